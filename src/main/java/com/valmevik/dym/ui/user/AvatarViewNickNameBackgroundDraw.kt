/*
 * Draws a translucent rounded backdrop behind the node's content, but only when a nickname is
 * present.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class AvatarViewNickNameBackgroundDraw(
    private val nickName: String?,
    private val dp55: Dp
) : (ContentDrawScope) -> Unit {
    override fun invoke(it: ContentDrawScope) {
        // Null and empty nicknames both skip the backdrop, and the content is still drawn.
        if (!nickName.isNullOrEmpty()) {
            it.drawRoundRect(
                color = Color(0x53585EB4),
                cornerRadius = CornerRadius(it.run { dp55.toPx() })
            )
        }
        it.drawContent()
    }
}
