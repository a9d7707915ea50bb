/*
 * Suspends handling taps in this pointer scope, passing each to a callback that does nothing.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectTapNoop(): Unit = detectTapGestures(onTap = TapNoopLambda)
