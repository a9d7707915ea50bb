/*
 * Tap callback that ignores the Offset and just calls onClick.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.geometry.Offset

class StarItemTapOffsetLambda(
    private val onClick: () -> Unit
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        onClick()
    }
}
