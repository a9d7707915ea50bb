/*
 * Keeps per-day report texts as UserReportStatusInfo rows linked to calendar rows from
 * CalendarDateInfoQuery, and reads them back by date. Writes and reads both resolve a DateTime or
 * date string to a CalendarDateInfo first, and that row's id is the dateId the report rows are
 * queried by. putRecordReportData fills one of four report fields per call on the day's row,
 * creating the row when absent. getReportStatusInfo joins a range of calendar days with their
 * reports.
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarReportStatusInfo
import com.valmevik.dym.data.obx.table.UserReportStatusInfo
import com.valmevik.dym.data.obx.table.UserReportStatusInfo_

import io.objectbox.Box

import org.joda.time.DateTime

class UserReportStatusInfoQuery private constructor() {
    /**
     * Opened on first use, like the shared instance itself.
     */
    private val box: Box<UserReportStatusInfo> by lazy { ObjectBox.boxFor(UserReportStatusInfo::class.java) }
    companion object {

        private var instance: UserReportStatusInfoQuery? = null

        fun singleton(): UserReportStatusInfoQuery {
            if (instance == null) {
                synchronized(UserReportStatusInfoQuery::class.java) {
                    if (instance == null) {
                        instance = UserReportStatusInfoQuery()
                    }
                }
            }
            return instance!!
        }

    }

    /**
     * 保存单条用户信息
     */
    fun put(info: UserReportStatusInfo) = box.put(info)

    /**
     * type picks the field: 1 status, 2 mood, 3 life, 4 body. Any other number changes no field,
     * but the row is still saved with a fresh updateTime. A time with no calendar row is ignored.
     */
    fun putRecordReportData(time: DateTime, data: String?, type: Int) {
        val dateInfo = CalendarDateInfoQuery.singleton().getByDateTime(time)
        if (dateInfo != null) {
            var info = box.query().equal(UserReportStatusInfo_.dateId, dateInfo.id)
                .build()
                .findFirst()
            // Millis are epoch based, so the Joda zone does not change the value. An existing row
            // gets only a new updateTime, while a new row gets the same value for both createTime
            // and updateTime.
            val currentTime = DateTime.now(AppConstants.defaultJodaTimeZone).millis
            info?.updateTime = currentTime
            if (info == null) {
                // The new row is linked to the calendar date through the date relation; lookups
                // here match on dateId.
                info = UserReportStatusInfo(createTime = currentTime, updateTime = currentTime).also {
                    it.date.target = dateInfo
                }
            }
            when (type) {
                1 -> {
                    info.reportOfStatus = data
                }
                2 -> {
                    info.reportOfMood = data
                }
                3 -> {
                    info.reportOfLife = data
                }
                4 -> {
                    info.reportOfBody = data
                }
            }
            put(info)
        }
    }

    /**
     * Yields one entry for each calendar date that getDates returns for the range, so days without
     * a report still appear with null report id, texts and times. It runs one query per day.
     */
    fun getReportStatusInfo(begin: DateTime, end: DateTime): MutableList<CalendarReportStatusInfo> {
        return CalendarDateInfoQuery.singleton().getDates(begin, end).map { dateInfo ->
            val info = box.query().equal(UserReportStatusInfo_.dateId, dateInfo.id)
                .build()
                .findFirst()
            // The report values after dateTime are passed by position, so their order must follow
            // the CalendarReportStatusInfo constructor.
            CalendarReportStatusInfo(
                dateId = dateInfo.id,
                year = dateInfo.year,
                month = dateInfo.month,
                day = dateInfo.day,
                dateStr = dateInfo.dateStr,
                dateTime = dateInfo.dateTime,
                info?.id,
                info?.reportOfStatus,
                info?.reportOfMood,
                info?.reportOfLife,
                info?.reportOfBody,
                info?.createTime,
                info?.updateTime
            )
        }.toMutableList()
    }

    fun getById(id: Long): UserReportStatusInfo? {
        return box.get(id)
    }

    /**
     * A null or empty date, or a string with no calendar row, gives null; otherwise the result is
     * the first report row for that day.
     */
    fun getByDate(date: String?): UserReportStatusInfo? {
        if (date.isNullOrEmpty()) {
            return null
        }
        return CalendarDateInfoQuery.singleton().getByDateStr(date)?.let {
            box.query().equal(UserReportStatusInfo_.dateId, it.id)
                .build()
                .findFirst()
        }
    }

    /**
     * Counterpart of the string overload, resolved through getByDateTime.
     */
    fun getByDate(time: DateTime?): UserReportStatusInfo? {
        if (time == null) {
            return null
        }
        return CalendarDateInfoQuery.singleton().getByDateTime(time)?.let {
            box.query().equal(UserReportStatusInfo_.dateId, it.id)
                .build()
                .findFirst()
        }
    }

    /**
     * Removes all report rows; calendar rows stay, since only this box is touched.
     */
    fun deleteAll() {
        box.removeAll()
    }
}
