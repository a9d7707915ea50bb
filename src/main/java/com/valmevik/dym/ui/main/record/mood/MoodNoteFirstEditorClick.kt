/*
 * Adapts a tap callback that receives an Offset into the editor click action, discarding the tap
 * position.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.geometry.Offset

internal class MoodNoteFirstEditorClick(
    private val onEditorClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onEditorClick()
    }
}
