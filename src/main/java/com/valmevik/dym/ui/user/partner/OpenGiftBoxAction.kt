/*
 * Handles a click on the gift box. A known gift type opens the box and marks it openable; Unknown
 * triggers the separate unknown-gift callback.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.runtime.MutableState

import com.valmevik.dym.data.enums.PartnerGiftType

internal class OpenGiftBoxAction(
    private val giftType: PartnerGiftType,
    private val onOpenGiftBox: () -> Unit,
    private val onUnknownGift: () -> Unit,
    private val isBoxOpenable: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (giftType != PartnerGiftType.Unknown) {
            // The callback runs before the flag is set, so during it isBoxOpenable still holds its
            // earlier value.
            onOpenGiftBox()
            isBoxOpenable.value = true
        } else {
            onUnknownGift()
        }
    }
}
