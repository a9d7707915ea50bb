/*
 * Adapts a tap callback that receives an Offset into the editor click action, ignoring where the
 * tap landed.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.geometry.Offset

internal class MoodNoteSecondEditorClick(
    private val onEditorClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onEditorClick()
    }
}
