/*
 * Tap handler that ignores the tap offset and only fires onDateClick.
 */
package com.valmevik.dym.ui.main.record

import androidx.compose.ui.geometry.Offset

internal class HeaderDateClickHandler(
    private val onDateClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onDateClick()
    }
}
