/*
 * Turns every tap detected in this pointer input region into a call to onOutsideTouch.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectOutsideTouch(onOutsideTouch: () -> Unit) {
    detectTapGestures(onTap = { onOutsideTouch() })
}
