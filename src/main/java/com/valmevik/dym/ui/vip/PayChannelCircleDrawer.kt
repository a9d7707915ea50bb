/*
 * Draw lambda that paints a white circle, then draws the item's own content, so the circle sits
 * behind it.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

private object PayChannelCircleDrawer:(ContentDrawScope) -> Unit{
    override fun invoke(scope: ContentDrawScope) {
        scope.drawCircle(Color.White)
        scope.drawContent()
    }

}
