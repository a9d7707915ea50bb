/*
 * Forwards a switch-to-audio request, position and nullable gift id, to switchToAudioGiftContent
 * on the activity.
 */
package com.valmevik.dym.ui.user.partner

internal class PartnerInteractActivitySwitchAudioLoveAction(
    private val activity: PartnerInteractActivity
) : (Int, Long?) -> Unit {
    override fun invoke(position: Int, giftId: Long?) {
        activity.switchToAudioGiftContent(position, giftId)
    }
}
