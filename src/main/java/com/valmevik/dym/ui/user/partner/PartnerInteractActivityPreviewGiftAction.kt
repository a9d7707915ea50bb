/*
 * Forwards a gift-preview tap on a record to the activity's onPreviewPartnerGift; it takes only
 * the record, no position.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo

internal class PartnerInteractActivityPreviewGiftAction(
    private val activity: PartnerInteractActivity
) : (PartnerInteractRecordInfo) -> Unit {
    override fun invoke(item: PartnerInteractRecordInfo) {
        activity.onPreviewPartnerGift(item)
    }
}
