/*
 * Turns each tap into a call to onClick, dropping the tap position through
 * StarItemTapOffsetLambda.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.starItemTap(onClick: () -> Unit) {
    detectTapGestures(onTap = StarItemTapOffsetLambda(onClick))
}
