/*
 * Adapts a plain callback into a tap handler that ignores the tap position entirely.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.geometry.Offset

/**
 * 头像点击事件
 */
private class AvatarTapAction(
    private val onUserAvatarClick: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onUserAvatarClick()
    }
}
