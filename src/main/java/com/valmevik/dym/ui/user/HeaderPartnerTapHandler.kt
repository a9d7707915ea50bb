/*
 * Tap handler that drops the tap offset and runs the partner callback.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.geometry.Offset

internal class HeaderPartnerTapHandler(
    private val onShowMyPartnerClick: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onShowMyPartnerClick()
    }
}
