/*
 * Fills a corner tag shape above the diagonal from bottom-left to top-right of the draw area, then
 * strokes that diagonal.
 */
package com.valmevik.dym.ui.user.medals

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class MedalTagViewDrawLambda(val decorationTagColor: Int) : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
    // Triangle over the top-left half with a rounded top-left corner
    val path = Path()
    path.moveTo(0f, drawScope.size.height)
    path.lineTo(0f, drawScope.size.height / 4)
    // forceMoveTo starts a new contour at the arc start, so the filled outline begins at (0, h/8)
    // with a corner radius of h/8, e.g. 5 for a 40-high area.
    path.arcTo(Rect(0f, 0f, drawScope.size.height / 4, drawScope.size.height / 4), 180f, 90f, forceMoveTo = true)
    path.lineTo(drawScope.size.width / 4, 0f)
    path.lineTo(drawScope.size.width, 0f)
    path.lineTo(0f, drawScope.size.height)
    path.close()

    drawScope.drawPath(path, color = Color(decorationTagColor))

    drawScope.drawLine(
        color = Color(0xFF6D72AA),
        start = Offset(0f, drawScope.size.height),
        end = Offset(drawScope.size.width, 0f)
    )
  }
}
