/*
 * Tells whether a cell falls in the previous, current or next month.
 */
package com.valmevik.dym.core.widget.calendar

enum class CalendarDayType {

    PreMonthDay,
    CurrentMonthDay,
    NextMonthDay
}
