/*
 * Listens for taps in a pointer-input scope and runs the partner callback on each tap, whatever
 * its position.
 */
package com.valmevik.dym.ui.user

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectPartnerTaps(onShowMyPartnerClick: () -> Unit) {
    detectTapGestures(onTap = HeaderPartnerTapHandler(onShowMyPartnerClick))
}
