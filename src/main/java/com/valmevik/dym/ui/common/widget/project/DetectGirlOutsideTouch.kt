/*
 * Forwards every tap that detectTapGestures recognises in this pointer input scope to
 * onOutsideTouch.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectGirlOutsideTouch(onOutsideTouch: () -> Unit) {
    detectTapGestures(onTap = { onOutsideTouch() })
}
