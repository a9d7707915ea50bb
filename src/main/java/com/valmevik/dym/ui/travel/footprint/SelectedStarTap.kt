/*
 * Reports each tap on the selected star as onClick(index), suspending while the pointer input
 * runs.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.selectedStarTap(
    onClick: (Int) -> Unit,
    index: Int
) {
    detectTapGestures {
        onClick(index)
    }
}
