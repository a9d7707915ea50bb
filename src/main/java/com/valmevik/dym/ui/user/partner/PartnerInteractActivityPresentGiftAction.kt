/*
 * Forwards a gift-present choice to choosePresentLoveGift with the record and nullable gift id;
 * the position argument is dropped.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo

internal class PartnerInteractActivityPresentGiftAction(
    private val activity: PartnerInteractActivity
) : (Int, PartnerInteractRecordInfo, Long?) -> Unit {
    override fun invoke(
        position: Int,
        item: PartnerInteractRecordInfo,
        giftId: Long?
    ) {
        activity.choosePresentLoveGift(item, giftId)
    }
}
