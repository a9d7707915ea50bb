/*
 * Zero-argument callback that opens the activity's manage dialog for the Valentine relation
 * through showManageDialog.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.enums.UserRelationType

internal class ValentineManageAction(
    private val activity: PartnerCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showManageDialog(UserRelationType.Valentine)
    }
}
