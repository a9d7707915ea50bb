/*
 * Stores one record per user and calendar day in an ObjectBox box, linked to a calendar-date
 * entity, holding a menses tag, a note and a comma-joined expectation list. Each lookup first
 * turns a DateTime into a calendar date through CalendarDateInfoObx, then queries this box by
 * uniqueUid and that date's id. The month and period readers join every calendar date with its
 * optional record into CalendarDateRecordInfo values. The writers follow one pattern: find the
 * existing record for the user and day, change it or build a new one linked to the date, then put
 * it.
 */
package com.valmevik.dym.core.obx.tools

import com.valmevik.dym.core.obx.AppObx
import com.valmevik.dym.core.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.core.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.core.obx.table.CalendarDateType
import com.valmevik.dym.core.obx.table.UserRecordInfo
import com.valmevik.dym.core.obx.table.UserRecordInfo_
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.syst.UserTokenData
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime

import io.objectbox.Box
import io.objectbox.kotlin.query

import java.util.Date

import org.joda.time.DateTime

/**
 * 用户生理周期记录数据库
 **/
class UserRecordInfoObx private constructor() {

    //UserRecordInfo Box
    private val box: Box<UserRecordInfo> by lazy {
        // Opened on first use, so AppObx must be ready before any method here runs.
        AppObx.boxFor(UserRecordInfo::class.java)
    }

    fun put(info: UserRecordInfo): Long {
        return box.put(info)
    }

    fun put(vararg infos: UserRecordInfo) {
        box.put(*infos)
    }

    fun put(uniqueUid: String, dt: DateTime, hasMensesTag: Int?, noteData: String? = null, expectType: String? = null): Long {
        val millis = Date().time
        // When no calendar date matches, dateInfo is null and the record is saved with no date
        // link, so the date-based lookups here cannot find it.
        val dateInfo = CalendarDateInfoObx.instance().getByTime(dt)
        return put(
            UserRecordInfo(
                hasMensesTag = hasMensesTag,
                expectType = expectType,
                noteData = noteData,
                uniqueUid = uniqueUid,
                createTime = millis,
                updateTime = millis
            ).also { it.date.target = dateInfo }
        )
    }

    fun getRecordInfoByDate(uniqueUid: String, dateTime: DateTime): UserRecordInfo? {
        // A day with no calendar-date row gives null here, so the method returns null without
        // querying the box.
        val dateId = CalendarDateInfoObx.instance().getByTime(dateTime)?.id
        return if (dateId == null) {
            null
        } else {
            // findFirst means that if the same user and day have several records, only one of them
            // is returned.
            box.query().equal(UserRecordInfo_.uniqueUid, uniqueUid).and()
                .equal(UserRecordInfo_.dateId, dateId).build().findFirst()
        }
    }

    fun getRecordInfoByDate(uniqueUid: String, year: Int, month: Int, day: Int): UserRecordInfo? {
        return getRecordInfoByDate(uniqueUid, DateTime(year, month, day, 0, 0))
    }

    fun getRecordInfoByDate(uniqueUid: String, dateStr: String): UserRecordInfo? {
        return getRecordInfoByDate(uniqueUid, dateStr.toDateTime())
    }

    /**
     * 获取某时间段日期记录
     * @param uniqueUid
     * @param beginTime
     * @param endTime
     */
    fun getPeriodDateRecordInfos(uniqueUid: String, beginTime: DateTime, endTime: DateTime): MutableList<CalendarDateRecordInfo> {
        // Each date gets its own query, so a range of n days costs n lookups, and days without a
        // record still appear with null tag, note and type.
        return CalendarDateInfoObx.instance().getDates(beginTime, endTime).map {
            val recordInfo = box.query()
                .equal(UserRecordInfo_.uniqueUid, uniqueUid).and()
                .equal(UserRecordInfo_.dateId, it.id)
                .build().findFirst()
            val dateTime = DateTime(it.dateTime)
            CalendarDateRecordInfo(
                id = it.id,
                year = dateTime.year,
                month = dateTime.monthOfYear,
                day = dateTime.dayOfMonth,
                dateStr = it.dateStr,
                timeStamp = it.dateTime,
                createTime = it.createTime,
                datePosition = CalendarDateType.Current,
                calendarMonthId = it.id,
                hasMensesTag = recordInfo?.hasMensesTag,
                noteData = recordInfo?.noteData,
                expectType = recordInfo?.expectType,
                uniqueUid = recordInfo?.uniqueUid
            )
        }.toMutableList()
    }

    /**
     * 获取某月月历日期记录
     * @param uniqueUid 唯一标识符
     * @param year 年
     * @param month 月
     * @param isDense 是否为密集排版,默认false
     * */
    fun getCalendarMonthRecordInfo(uniqueUid: String, year: Int, month: Int, isDense: Boolean = false): CalendarMonthRecordInfo? {
        // The dates come from the calendar grid region, which may include days of the months
        // before and after.
        val (beginTime, endTime) = DateTimeUtils.getDateRegionInCalendar(year, month, isDense)
        val dates = CalendarDateInfoObx.instance().getDates(beginTime, endTime)
        // A non-dense grid must hold exactly 42 days, six rows of seven. A dense one must hold
        // exactly the days of the month. If any calendar-date rows are missing, the whole month is
        // null rather than partly filled.
        if (isDense.not() && dates.size != 42) {
            return null
        } else if (isDense && dates.size != DateTimeUtils.getMonthDayCount(year, month)) {
            return null
        }
        return CalendarMonthRecordInfo(
            year = year,
            month = month,
            calendarDateList = dates.map {
                val recordInfo = box.query()
                    .equal(UserRecordInfo_.uniqueUid, uniqueUid).and()
                    .equal(UserRecordInfo_.dateId, it.id)
                    .build().findFirst()
                val dateTime = DateTime(it.dateTime)
                CalendarDateRecordInfo(
                    id = it.id,
                    year = dateTime.year,
                    month = dateTime.monthOfYear,
                    day = dateTime.dayOfMonth,
                    dateStr = it.dateStr,
                    timeStamp = it.dateTime,
                    createTime = it.createTime,
                    datePosition = when {
                        // For month 3, a cell in month 3 of the same year is Current, a cell in
                        // month 2 is Before, a cell in month 12 of the prior year is Before
                        // because its year is smaller, and a cell in month 4 is Future.
                        dateTime.year == year && dateTime.monthOfYear == month -> CalendarDateType.Current
                        dateTime.year <= year && (dateTime.year != year || dateTime.monthOfYear <= month) -> CalendarDateType.Before
                        else -> CalendarDateType.Future
                    },
                    calendarMonthId = it.id,
                    hasMensesTag = recordInfo?.hasMensesTag,
                    noteData = recordInfo?.noteData,
                    expectType = recordInfo?.expectType,
                    uniqueUid = recordInfo?.uniqueUid
                )
            }.toMutableList()
        )
    }

    fun getCalendarMonthRecordInfos(uniqueUid: String, year: Int, month: Int, passMonthNum: Int = 6, isDense: Boolean = false): MutableList<CalendarMonthRecordInfo> {
        val list = mutableListOf<CalendarMonthRecordInfo>()
        var tmpTime = DateTime(year, month, 1, 0, 0)
        // All the month queries run in one read transaction, so they read a single consistent view
        // of the store.
        AppObx.boxStore.runInReadTx {
            // Walks back one month per step: with month 6 and passMonthNum 3, months 6, 5 and 4
            // are read.
            repeat(passMonthNum) {
                getCalendarMonthRecordInfo(uniqueUid, tmpTime.year, tmpTime.monthOfYear, isDense)?.let {
                    // Inserting at index 0 leaves the oldest month first, here 4, 5, 6. A month
                    // that returns null is left out, so the list can be shorter than passMonthNum.
                    list.add(0, it)
                }
                tmpTime = tmpTime.minusMonths(1)
            }
        }
        return list
    }

    /**
     * 添加记录笔记
     * */
    fun addOrUpdateRecordNote(uniqueUid: String, time: DateTime, noteContent: String?, mensesTag: Boolean? = null) {
        val byTime = CalendarDateInfoObx.instance().getByTime(time)
        if (byTime != null) {
            (getRecordInfoByDate(uniqueUid, time)?.also {
                it.noteData = noteContent
                if (mensesTag != null) {
                    it.hasMensesTag = if (mensesTag) 1 else 0
                }
            } ?: UserRecordInfo(noteData = noteContent, uniqueUid = uniqueUid).also {
                it.date.target = byTime
                if (mensesTag != null) {
                    it.hasMensesTag = if (mensesTag) 1 else 0
                }
            }).let { box.put(it) }
        }
    }

    /**
     * 添加、更新日期标签
     * */
    fun addOrUpdateDatesToHasMensesTag(uniqueUid: String, dates: List<String>?, tagState: Int = 1) {
        if (dates.isNullOrEmpty()) {
            return
        }
        // Records are only built for the calendar dates this lookup returns.
        val dateInfos = CalendarDateInfoObx.instance().getDatesInfos(*dates.toTypedArray())
        // Existing records get tagState. Missing ones are created with it, and all of them are
        // saved in one batch put.
        val recordInfos = dateInfos.map {
            box.query()
                .equal(UserRecordInfo_.dateId, it.id).and()
                .equal(UserRecordInfo_.uniqueUid, uniqueUid)
                .build().findFirst()?.also { r ->
                    r.hasMensesTag = tagState
                } ?: UserRecordInfo(
                hasMensesTag = tagState,
                uniqueUid = uniqueUid
            ).also { r ->
                r.date.target = it
            }
        }
        box.put(recordInfos)
    }

    /**
     * 添加预测期望笔记
     * */
    fun addOrUpdateExpectType(startTime: DateTime?, endTime: DateTime?, type: ExpectDateType) {
        // The user is always UserTokenData.appUniqueUid, not a parameter.
        if (startTime == null || endTime == null) {
            return
        }
        var time: DateTime = startTime
        val recordInfos = mutableListOf<UserRecordInfo>()
        // Both ends are included, so a start and end three days apart touch four days.
        while (time <= endTime) {
            val byTime = CalendarDateInfoObx.instance().getByTime(time)
            if (byTime != null) {
                val r = box.query()
                    .equal(UserRecordInfo_.uniqueUid, UserTokenData.appUniqueUid).and()
                    .equal(UserRecordInfo_.dateId, byTime.id).build().findFirst()
                // Days whose record already contains this type are skipped, so running this twice
                // on the same range adds nothing.
                if (r?.containsExpectType(type) != true) {
                    val millis = DateTime.now().millis
                    (r?.also {
                        // The new value goes in front. With an existing "2" and a type value of 1,
                        // the result is "1,2".
                        it.expectType = if (it.expectType.isNullOrEmpty()) type.value.toString() else "${type.value},${it.expectType}"
                        it.updateTime = millis
                    } ?: UserRecordInfo(
                        expectType = type.value.toString(),
                        uniqueUid = UserTokenData.appUniqueUid,
                        createTime = millis, updateTime = millis
                    ).also {
                        it.date.target = byTime
                    }).also {
                        recordInfos += it
                    }
                }
            }
            time = time.plusDays(1)
        }
        // Every changed or new record in the range is written in one batch.
        box.put(recordInfos)
    }

    /**
     * 添加或更新记录笔记详情
     * */
    fun putRecordNoteData(time: DateTime, noteRecordData: String?) {
        // The date's record is updated or created for UserTokenData.appUniqueUid, and a day with
        // no calendar date is ignored.
        val byTime = CalendarDateInfoObx.instance().getByTime(time)
        if (byTime != null) {
            val r = box.query()
                .equal(UserRecordInfo_.uniqueUid, UserTokenData.appUniqueUid).and()
                .equal(UserRecordInfo_.dateId, byTime.id).build().findFirst()
            val millis = DateTime.now().millis
            (r?.also {
                it.noteData = noteRecordData
                it.updateTime = millis
            } ?: UserRecordInfo(
                noteData = noteRecordData,
                uniqueUid = UserTokenData.appUniqueUid,
                createTime = millis, updateTime = millis
            ).also {
                it.date.target = byTime
            }).also {
                box.put(it)
            }
        }
    }

    fun delete(info: UserRecordInfo): Boolean {
        return box.remove(info)
    }

    fun deleteAllWithExpectTypes() {
        // This removes whole records, so notes and tags on those days are lost too.
        // clearAllWithExpectTypes only blanks the field.
        box.remove(box.query { notEqual(UserRecordInfo_.expectType, "") }.find())
    }

    fun clearAllWithExpectTypes() {
        // The records stay. Only expectType is set to the empty string, so this query will not
        // match them again.
        box.put(box.query { notEqual(UserRecordInfo_.expectType, "") }.find().map {
            it.apply {
                expectType = ""
            }
        })
    }

    fun clearAllNoteData() {
        box.put(box.query { notEqual(UserRecordInfo_.noteData, "") }.find().map {
            it.apply {
                noteData = ""
            }
        })
    }

    fun clearAllWithMensesStateTags() {
        //0:无标签 1:有标签
        box.put(box.query { equal(UserRecordInfo_.hasMensesTag, 1) }.find().map {
            it.apply {
                hasMensesTag = 0
            }
        })
    }

    fun deleteAll() {
        box.removeAll()
    }

    /**
     * 获取所有笔记数据数量
     * */
    fun allCountOfRecordsLen(): Long {
        // Counts records whose noteData is not the empty string, for every user and not only the
        // current one.
        return box.query { notEqual(UserRecordInfo_.noteData, "") }.count()
    }

    companion object {
        private var instance: UserRecordInfoObx? = null

        @JvmStatic
        fun instance(): UserRecordInfoObx {
            // Double-checked creation under the class lock, so callers share one instance.
            if (instance == null) {
                synchronized(UserRecordInfoObx::class.java) {
                    if (instance == null) instance = UserRecordInfoObx()
                }
            }
            return instance!!
        }
    }
}
