/*
 * Forwards a write-own-content request, position and nullable gift id, to
 * prepareSendMySelfWroteGiftContent.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivityWriteLoveContentAction(
    private val activity: PartnerInteractActivity
) : (Int, Long?) -> Unit {
    override fun invoke(position: Int, giftId: Long?) {
        activity.prepareSendMySelfWroteGiftContent(position, giftId)
    }
}
