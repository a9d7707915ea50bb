/*
 * Holds one calendar cell's date, its CalendarDayType and mutable selection and extra data; only
 * CurrentMonthDay counts as the current month, and dates print as year-MM-dd with zero-padded
 * month and day.
 */
package com.valmevik.dym.core.widget.calendar

import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.padStart

open class CalendarDayInfo(
        val year: Int,
        val month: Int,
        val date: Int,
        val type: CalendarDayType,
        var extra: Any? = null,
        var isSelected: Boolean = false
) {
    val belongToCurMonth: Boolean
        get() = type == CalendarDayType.CurrentMonthDay

    fun isToday(): Boolean = DateTimeUtils.isToday(year, month, date)

    fun getDateStr(): String = "${year}-${month.padStart(2, '0')}-${date.padStart(2, '0')}"

    override fun toString(): String = getDateStr()
}
