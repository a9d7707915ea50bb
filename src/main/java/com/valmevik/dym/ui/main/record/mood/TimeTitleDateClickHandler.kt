/*
 * Forwards a tap to the supplied onDateClick callback, ignoring the tap's Offset.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.geometry.Offset

internal class TimeTitleDateClickHandler(
    private val onDateClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onDateClick()
    }
}
