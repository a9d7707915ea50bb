/*
 * Tap handler that ignores the offset and passes the fixed index it was built with to onClick.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.geometry.Offset

private class StarIndicatorTapBlock(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = onClick(index)
}
