/*
 * Tap handler that ignores the tap position and always calls onTap.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.geometry.Offset

internal class RecordDuckTapHandler(
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onTap.invoke()
    }
}
