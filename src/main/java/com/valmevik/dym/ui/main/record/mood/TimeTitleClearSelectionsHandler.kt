/*
 * Forwards a tap to the supplied onClearSelections callback, ignoring where the tap landed.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.geometry.Offset

internal class TimeTitleClearSelectionsHandler(
    private val onClearSelections: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClearSelections()
    }
}
