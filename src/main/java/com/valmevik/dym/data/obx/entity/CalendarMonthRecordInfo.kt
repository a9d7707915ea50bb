/*
 * Wraps one month's mutable list of date records with lookups by index and by date string. It also
 * derives the day count and the weekday of the 1st from year and month through DateTimeUtils.
 */
package com.valmevik.dym.data.obx.entity

import com.valmevik.dym.utils.base.DateTimeUtils

data class CalendarMonthRecordInfo(
    var year: Int? = null,
    var month: Int? = null,
    var dates: MutableList<CalendarDateRecordInfo>? = null,
) {
    operator fun get(dateIndex: Int): CalendarDateRecordInfo? {
        return dates?.getOrNull(dateIndex)
    }

    /**
     * An index out of range or a null list leaves the data unchanged, so the list never grows
     * here.
     */
    fun setDate(dateIndex: Int, dateInfo: CalendarDateRecordInfo) {
        dates?.apply {
            if (dateIndex in 0..<size) {
                this[dateIndex] = dateInfo
            }
        }
    }

    fun containsDate(dateStr: String?): Boolean {
        if (dateStr.isNullOrEmpty()) return false
        return dates?.any { it.dateStr == dateStr } ?: false
    }

    /**
     * Returns -1 for a null or empty key, a null list, or no matching date.
     */
    fun indexOfFirst(dateStr: String?): Int {
        if (dateStr.isNullOrEmpty()) return -1
        return dates?.indexOfFirst { it.dateStr == dateStr } ?: -1
    }

    fun isNaN(): Boolean = year == null || month == null

    /**
     * -1 stands for a missing year or month, not a real day count.
     */
    fun getDayCount(): Int {
        return if (year != null && month != null) {
            DateTimeUtils.getDayCountInMonth(year!!, month!!)
        } else -1
    }

    fun getFirstDayWeek(): Int {
        return if (year != null && month != null) {
            DateTimeUtils.getWeekday(year!!, month!!, 1)
        } else -1
    }
}
