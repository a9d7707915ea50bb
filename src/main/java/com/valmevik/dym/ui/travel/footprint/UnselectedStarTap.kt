/*
 * Reports each tap on an unselected star as onClick(index), binding the index through
 * StarUnselectedTapOffsetLambda.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.unselectedStarTap(
    onClick: (Int) -> Unit,
    index: Int
) {
    detectTapGestures(onTap = StarUnselectedTapOffsetLambda(onClick, index))
}
