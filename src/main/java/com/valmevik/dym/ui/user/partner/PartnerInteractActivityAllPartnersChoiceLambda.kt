/*
 * Handles a chosen partner profile by storing it as the view model's current interact partner,
 * recording that choice, then preparing to send a love heart.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.UserOnlineProfileInfo

internal class PartnerInteractActivityAllPartnersChoiceLambda(
    private val activity: PartnerInteractActivity
) : (UserOnlineProfileInfo) -> Unit {
    override fun invoke(partnerInfo: UserOnlineProfileInfo) {
        activity.viewModel.currentInteractPartnerInfoValue = partnerInfo
        activity.trackRecordChooseObj(activity.viewModel.currentInteractPartnerInfoValue)
        activity.prepareSendLoveHeart()
    }
}
