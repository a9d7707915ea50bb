/*
 * Wraps a no-argument click callback as an Offset handler and ignores the position.
 */
package com.valmevik.dym.ui.travel.startoff

import androidx.compose.ui.geometry.Offset

internal class ItemViewOffsetClickLambda(
    private val onClick: () -> Unit
) : Function1<Offset, Unit> {

    override fun invoke(offset: Offset) {
        onClick()
    }
}
