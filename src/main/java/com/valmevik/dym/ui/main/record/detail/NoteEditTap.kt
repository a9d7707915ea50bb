/*
 * Suspends while it listens for input and calls onNoteEdit for every tap on the region.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.awaitNoteEditTap(
    onNoteEdit: () -> Unit
) {
    detectTapGestures {
        onNoteEdit()
    }
}
