package com.valmevik.dym.ui.widget.drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Describe：桌面小部件样式
 */
interface IMiniWidgetStyle : IWidgetStyle {

    /**
     * 背景图片ID
     */
    @get:DrawableRes
    val bgDrawableId: Int

    /**
     * 印章图片ID
     */
    @get:DrawableRes
    val stampDrawableId: Int

    /**
     * 文本字体颜色
     */
    @get:ColorInt
    val textColor: Int

}
