/*
 * Tap handler that drops the tap offset and runs the onClick callback.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.geometry.Offset

private class MensesSettingItemTapHandler(
    private val onClick: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick()
    }
}
