/*
 * Tap handler that drops the tap offset and runs onShowMensesKnowledge.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.geometry.Offset

private class MensesKnowledgeTapHandler(
    private val onShowMensesKnowledge: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onShowMensesKnowledge()
    }
}
