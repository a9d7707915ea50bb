/*
 * Suspending step that acts only while the field is focused: it waits 500 ms, then animates the
 * scroll to half of maxValue.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.delay

internal class ScrollToCenterOnFocus(
    private val focusState: FocusState,
    private val scrollState: ScrollState,
) {
    suspend fun run() {
        if (!focusState.isFocused) {
            return
        }
        delay(500)
        // maxValue is read after the wait, so any layout change made during the wait counts.
        // Integer division sends maxValue 801 to 400.
        scrollState.animateScrollTo(scrollState.maxValue / 2)
    }
}
