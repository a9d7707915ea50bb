/*
 * Adapts an item's option-button click to the activity, passing only the option and button texts,
 * either possibly null.
 */
package com.valmevik.dym.ui.user.partner

import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo

internal class PartnerInteractActivityOptionButtonAction(
    private val activity: PartnerInteractActivity
) : (Int, PartnerInteractRecordInfo, String?, String?) -> Unit {
    override fun invoke(
        position: Int,
        item: PartnerInteractRecordInfo,
        optionText: String?,
        btnText: String?
    ) {
        // Position and item are dropped, so the handler gets no record to act on.
        activity.onItemOptionButtonClick(optionText, btnText)
    }
}
