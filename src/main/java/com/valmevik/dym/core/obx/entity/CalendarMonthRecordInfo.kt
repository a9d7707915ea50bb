/*
 * Groups a month's record days and derives the month's length and first weekday from year and
 * month, with -1 as the result whenever either is null.
 */
package com.valmevik.dym.core.obx.entity

import com.valmevik.dym.utils.base.DateTimeUtils

/**
 * 月份数据
 *
 * @property year Int 年份
 * @property month Int 月份
 * @property dates List<CalendarDateRecordInfo> 所有日期
 */
data class CalendarMonthRecordInfo(
    var year: Int? = null,
    var month: Int? = null,
    var dates: List<CalendarDateRecordInfo>? = null
) {
    /**
     * 是否无效
     */
    fun isNaN() : Boolean {
        return year == null || month == null
    }

    /**
     * 当月天数，无效时返回 -1
     */
    fun getDayCount() : Int {
        if (year != null && month != null) {
            // The properties are mutable vars, so smart casts don't apply and !! is used after the
            // null check.
            return DateTimeUtils.getMonthDayCount(year!!, month!!)
        }
        return -1
    }

    /**
     * 当月第一天是星期几，无效时返回 -1
     */
    fun getFirstDayWeek() : Int {
        if (year != null && month != null) {
            return DateTimeUtils.getWeekday(year!!, month!!, 1)
        }
        return -1
    }
}
