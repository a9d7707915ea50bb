/*
 * Calendar-day record holding year, month, day and a midnight timestamp, open so subclasses can
 * override its properties. dateType is marked Transient, so ObjectBox does not persist it and it
 * starts as Current. The companion factories build the day at midnight in the app's default Joda
 * time zone and derive dateStr and dateTime from that instant.
 */
package com.valmevik.dym.data.obx.table

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.utils.base.DateTimeUtils
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Date
import org.joda.time.DateTime

open class CalendarDateInfo(
    @Id
    open var id: Long = 0,
    open var year: Int = 0, // 年
    open var month: Int = 0, // 月
    open var day: Int = 0, // 日
    open var dateStr: String = "", // 日期字符串 yyyy-MM-dd
    open var dateTime: Long = 0, // 时间戳
    open var createTime: Long = 0, // 创建时间
    @Transient
    open var dateType: CalendarDateType = CalendarDateType.Current,
) {
    /**
     * A year or month of zero or less marks a placeholder, such as a default-constructed instance.
     */
    fun isNaN() = year <= 0 || month <= 0

    /**
     * Placeholders are never today, so DateTimeUtils is not called for them.
     */
    fun isToday() = if (!isNaN()) DateTimeUtils.isToday(year, month, day) else false

    /**
     * True only when dateType is Current.
     */
    val belongToCurMonth get() = dateType == CalendarDateType.Current

    override fun toString(): String {
        return dateStr
    }

    companion object {

        @JvmStatic
        fun newCalendarDateInfoWithoutId(dt: DateTime): CalendarDateInfo = newCalendarDateInfoWithoutId(dt.year, dt.monthOfYear, dt.dayOfMonth)

        @JvmStatic
        fun newCalendarDateInfoWithoutId(year: Int, month: Int, day: Int): CalendarDateInfo = CalendarDateInfo(
            year = year,
            month = month,
            day = day,
            dateStr = DateTime(year, month, day, 0, 0, AppConstants.defaultJodaTimeZone).toString("yyyy-MM-dd"),
            dateTime = DateTime(year, month, day, 0, 0, AppConstants.defaultJodaTimeZone).millis,
            createTime = Date().time,
        )
    }
}
