package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivityChatInteractLambda5(
    private val activity: PartnerInteractActivity
) : (Int, Long?) -> Unit {
    override fun invoke(position: Int, giftId: Long?) {
        // Forwards position and a possibly null giftId unchanged.
        activity.changeLoveGiftContent(position, giftId)
    }
}
