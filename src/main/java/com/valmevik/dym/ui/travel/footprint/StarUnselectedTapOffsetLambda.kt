/*
 * Tap callback that ignores the Offset and calls onClick with the index bound at construction.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.geometry.Offset

class StarUnselectedTapOffsetLambda(
    private val onClick: (Int) -> Unit,
    private val index: Int
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onClick(index)
    }
}
