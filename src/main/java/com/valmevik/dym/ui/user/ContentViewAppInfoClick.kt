/*
 * Tap callback that ignores the tap position and only invokes onShowAppInfo.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.geometry.Offset

class ContentViewAppInfoClick(
    private val onShowAppInfo: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(msg: Offset) {
        onShowAppInfo()
    }
}
