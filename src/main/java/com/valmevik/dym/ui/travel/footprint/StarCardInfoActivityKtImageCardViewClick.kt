/*
 * Adapts a no-argument callback to an Offset handler, ignoring the tapped position entirely.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.geometry.Offset

internal class StarCardInfoActivityKtImageCardViewClick(private val onImageClick: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onImageClick()
    }
}
