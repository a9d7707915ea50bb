/*
 * Draws a day-count caption centred horizontally on the canvas, using a platform Paint through the
 * native canvas because the text is drawn with android.graphics APIs.
 */
package com.valmevik.dym.ui.user

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize

class HeaderViewProtectionDayDraw(
    private val protectionDayCount: Int?,
    private val context: Context
) : (DrawScope) -> Unit {
    override fun invoke(it: DrawScope) {
        //绘制计数器
        val paint = Paint().apply {
            isAntiAlias = true
            typeface = Typeface.SERIF
            // The text size is read from a dimension resource through the context, already in
            // pixels.
            textSize = DensityUtils.getPxDimensionById(context, R.dimen.sp_12)
            color = 0xffffffff.toInt()
        }
        // A null count falls back to 0, so the caption is still drawn.
        val count = protectionDayCount ?: 0
        val hint = "彼此已呵护${count}天"
        val textPaintSize = paint.getTextPaintSize(hint)
        // For example, a 300 px wide canvas with 120 px of text gives startX = 90.
        val startX = (it.size.width - textPaintSize.width) / 2f
        // The baseline sits at a fixed fraction of the height, so a height of 100 px gives y ≈
        // 25.9.
        val startY = it.size.height * 0.2588997f
        it.drawContext.canvas.nativeCanvas.drawText(hint, startX, startY, paint)
    }
}
