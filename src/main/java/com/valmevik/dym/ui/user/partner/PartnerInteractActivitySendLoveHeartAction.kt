/*
 * Sends a love heart for the tapped record through the activity, ignoring the position the caller
 * supplies.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo

internal class PartnerInteractActivitySendLoveHeartAction(
    private val activity: PartnerInteractActivity
) : (Int, PartnerInteractRecordInfo) -> Unit {
    override fun invoke(position: Int, item: PartnerInteractRecordInfo) {
        activity.sendLoveHeart(item)
    }
}
