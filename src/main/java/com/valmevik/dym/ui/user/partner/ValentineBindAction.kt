/*
 * Zero-argument callback that starts binding by passing UserRelationType.Valentine to the
 * activity's onBindRelation.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.enums.UserRelationType

internal class ValentineBindAction(
    private val activity: PartnerCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onBindRelation(UserRelationType.Valentine)
    }
}
