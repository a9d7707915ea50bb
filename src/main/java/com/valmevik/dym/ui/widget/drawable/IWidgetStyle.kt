package com.valmevik.dym.ui.widget.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect

/**
 * Describe：桌面小部件绘制
 */
interface IWidgetStyle {

    /**
     * 将内容绘制到画布上
     * @param canvas 画布
     * @param bounds 边界
     */
    fun drawBitmap(canvas: Canvas, bounds: Rect)

    /**
     * 设置透明度
     */
    fun setAlpha(alpha: Int)

    /**
     * 设置颜色滤镜
     */
    fun setColorFilter(colorFilter: ColorFilter?)

}
