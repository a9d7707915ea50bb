/*
 * Accepts a tap only in a band of the pointer area, with x between 35% and 60% of width inclusive
 * and y below 70% of height.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 风铃区域点击实现
 */
private class BellTapHitAction(
    private val scope: PointerInputScope,
    private val isAnimationEnabled: Boolean,
    private val onTap: () -> Unit,
    private val touched: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Example: a 200x100 area accepts x from 70 to 120 with y strictly above 70.
        if (offset.x >= scope.size.width * 0.35f &&
            offset.x <= scope.size.width * 0.6f &&
            offset.y > scope.size.height * 0.7f
        ) {
            if (isAnimationEnabled) {
                touched.value = true
            }
            onTap()
        }
    }
}
