/*
 * Wraps a no-argument click as a tap handler that ignores the tap offset.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.geometry.Offset

private class StarCardItemTapBlock(
    private val onClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = onClick()
}
