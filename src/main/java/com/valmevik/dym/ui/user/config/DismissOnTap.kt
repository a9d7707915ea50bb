/*
 * Tap callback adapter that ignores the tap position and only calls onDismiss.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.ui.geometry.Offset

// 轻点时关闭弹窗
private class DismissOnTap(
    private val onDismiss: (() -> Unit)
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        onDismiss()
    }
}
