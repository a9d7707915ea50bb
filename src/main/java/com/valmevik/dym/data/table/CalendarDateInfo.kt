/*
 * Stores one calendar day with its yyyy-MM-dd text and epoch millis; the factory derives both.
 */
package com.valmevik.dym.data.table

import java.util.Date
import org.joda.time.DateTime

data class CalendarDateInfo(
    var id: Long? = null,
    var year: Int,
    var month: Int,
    var day: Int,
    var dateStr: String,
    var dateTime: Long,
    var createTime: Long = 0,
) {

    /**
     * Prints just the date text.
     */
    override fun toString(): String {
        return dateStr
    }
    companion object {
        @JvmStatic
        fun newCalendarDateInfoWithoutId(year: Int, month: Int, day: Int): CalendarDateInfo {
            // This is midnight in the default time zone, and the month is 1-based: 2024, 3, 5
            // gives 2024-03-05, and invalid fields throw.
            val dateTime = DateTime(year, month, day, 0, 0)
            return CalendarDateInfo(
                year = year,
                month = month,
                day = day,
                dateStr = dateTime.toString("yyyy-MM-dd"),
                dateTime = dateTime.millis,
                createTime = Date().time
            )
        }
    }
}
