package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.geometry.Offset

/**
 * Adapts a no-argument edit callback to the (Offset) -> Unit shape tap handlers take.
 */
private class CategoryItemEditClick(
    private val onEditClick: () -> Unit
) : (Offset) -> Unit {
    // The tap position is ignored; any tap triggers the edit callback.
    override fun invoke(offset: Offset) {
        onEditClick()
    }
}
