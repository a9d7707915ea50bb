package com.valmevik.dym.core.obx.entity

import com.valmevik.dym.core.obx.table.CalendarDateInfo

/**
 * 月份数据
 *
 * @property year Int 年份
 * @property month Int 月份
 * @property dates List<CalendarDateInfo> 所有日期
 */
data class CalendarMonthInfo(
    var year: Int,
    var month: Int,
    var dates: List<CalendarDateInfo>? = null
)
