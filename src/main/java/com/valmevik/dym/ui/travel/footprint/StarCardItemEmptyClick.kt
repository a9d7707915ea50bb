package com.valmevik.dym.ui.travel.footprint

/**
 * 星级卡片列表项的单击空函数
 */
private val StarCardItemEmptyClick = { }
