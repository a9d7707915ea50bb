/*
 * Draws a rounded bottom strip in the given colour.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class RoundRectDrawLambda(val subTitleBottomColor: Int) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
    // Without a size, the rect runs from topLeft to the far corner: full width, 20 tall, e.g. y 80
    // to 100 in a 100-high area.
    drawScope.drawRoundRect(
        color = Color(subTitleBottomColor),
        topLeft = Offset(0f, drawScope.size.height - 20),
        cornerRadius = CornerRadius(20f, 20f)
    )
  }
}
