/*
 * Accepts a tap only inside a circle centred on the pointer area, then optionally flags touched
 * and runs the callback.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 风铃整体区域点击实现
 */
private class BellCircleTapAction(
    private val scope: PointerInputScope,
    private val isAnimationEnabled: Boolean,
    private val onTap: () -> Unit,
    private val touched: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Half the larger side serves as both radius and centre coordinate: a 200x100 area gives
        // radius 100 and centre (100,100).
        val radius = max(scope.size.width, scope.size.height) / 2f
        val d = sqrt(
            (offset.x.toDouble() - radius).pow(2.0) +
            (offset.y.toDouble() - radius).pow(2.0)
        )

        // Boundary points count as hits, and misses do nothing.
        if (d <= radius) {
            if (isAnimationEnabled) {
                touched.value = true
            }
            onTap()
        }
    }
}
