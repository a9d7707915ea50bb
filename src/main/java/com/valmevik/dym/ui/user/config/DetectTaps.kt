/*
 * Detects taps on the element and hands each one to TapIgnore, which does nothing with it.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.detectTaps() {
    detectTapGestures(onTap = TapIgnore)
}
