/*
 * Zero-argument callback that calls the activity's onShareRelationCode with
 * UserRelationType.Confidante, so the confidante relation code is shared.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.enums.UserRelationType

internal class ConfidanteShareAction(
    private val activity: PartnerCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onShareRelationCode(UserRelationType.Confidante)
    }
}
