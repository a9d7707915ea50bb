package com.valmevik.dym.ui.travel.footprint

/**
 * 星级卡片列表的选中某项的回调空函数
 */
private val StarCardIndexNoOp = { _: Int -> }
