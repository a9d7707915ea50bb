/*
 * Groups a year and month with that month's day entries.
 */
package com.valmevik.dym.core.widget.calendar

data class CalendarDataInfo<T: CalendarDayInfo>(
        var year: Int,
        var month: Int,
        var monthData: List<T>
)
