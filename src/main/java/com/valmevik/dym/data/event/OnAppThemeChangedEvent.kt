package com.valmevik.dym.data.event

/**
 * 主题更改后的事件通知
 * @param themeValue 主题值
 */
data class OnAppThemeChangedEvent(var themeValue: Int, val themeId:Int)
