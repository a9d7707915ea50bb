/*
 * Waits for taps in a pointer-input block and runs the given callback on each one, whatever its
 * position.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectIntroTaps(onShowIntro: () -> Unit) {
    detectTapGestures(onTap = TitleTapHandler(onShowIntro))
}
