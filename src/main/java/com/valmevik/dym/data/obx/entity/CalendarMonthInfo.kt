/*
 * Groups a year and a month with that month's optional list of calendar dates.
 */
package com.valmevik.dym.data.obx.entity

import com.valmevik.dym.data.obx.table.CalendarDateInfo

data class CalendarMonthInfo(
    var year: Int,
    var month: Int,
    var dates: List<CalendarDateInfo>? = null,
)
