/*
 * Tap callback that ignores where the tap landed and just runs onLoginDirectly.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.geometry.Offset

internal class NickNameEditorTapHandler(
    private val onLoginDirectly: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLoginDirectly()
    }
}
