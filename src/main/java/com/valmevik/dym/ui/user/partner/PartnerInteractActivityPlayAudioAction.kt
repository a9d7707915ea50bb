/*
 * Forwards an item's audio-play tap, with its position and record, to the activity's
 * onTapItemAudioPlayClick unchanged.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo

internal class PartnerInteractActivityPlayAudioAction(
    private val activity: PartnerInteractActivity
) : (Int, PartnerInteractRecordInfo) -> Unit {
    override fun invoke(position: Int, item: PartnerInteractRecordInfo) {
        activity.onTapItemAudioPlayClick(position, item)
    }
}
