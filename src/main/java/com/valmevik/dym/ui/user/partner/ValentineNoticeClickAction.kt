/*
 * Index callback that passes the clicked notice index unchanged to the activity's onNoticeClick,
 * tagged with UserRelationType.Valentine.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.enums.UserRelationType

internal class ValentineNoticeClickAction(
    private val activity: PartnerCenterActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.onNoticeClick(UserRelationType.Valentine, index)
    }
}
