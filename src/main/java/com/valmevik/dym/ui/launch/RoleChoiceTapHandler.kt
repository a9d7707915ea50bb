/*
 * Tap callback that discards the tap offset and only calls onTap.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.geometry.Offset

internal class RoleChoiceTapHandler(
    private val onTap: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onTap()
    }
}
