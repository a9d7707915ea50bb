/*
 * Adapts a callback that receives a tap offset to a no-argument edit action; the offset itself is
 * discarded.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.compose.ui.geometry.Offset

internal class BottomInfoOffsetHandler(
    private val onEditHeight: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = onEditHeight()
}
