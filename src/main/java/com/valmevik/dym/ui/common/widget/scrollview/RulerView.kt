package com.valmevik.dym.ui.common.widget.scrollview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The weight ruler of the weight record layout: a horizontal scale with a tick every tenth of
 * the width, the middle tick the longest. The layout only places it; no caller sets it up.
 */
class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        for (i in 0..10) {
            val x = paddingLeft + w * i / 10f
            val len = when (i) {
                5 -> h.toFloat()
                0, 10 -> h * 0.75f
                else -> h * 0.5f
            }
            canvas.drawLine(x, paddingTop.toFloat(), x, paddingTop + len, tickPaint)
        }
    }
}
