/*
 * Forwards a gift-change callback's position and nullable gift id unchanged to the activity's
 * changeLoveGiftContent.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivityChangeLoveGiftAction(
    private val activity: PartnerInteractActivity
) : (Int, Long?) -> Unit {
    override fun invoke(position: Int, giftId: Long?) {
        activity.changeLoveGiftContent(position, giftId)
    }
}
