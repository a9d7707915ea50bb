/*
 * Keeps one UserRecordInfo per calendar day in an ObjectBox box and builds calendar views from
 * those records. Every lookup first turns a date into its calendar entity through
 * CalendarDateInfoQuery, then finds the record whose dateId matches that entity's id. Every write
 * loads the record for the date, changes it if found, or else creates one with the app's unique
 * uid and a link to the calendar entity, and then puts it. Read methods pair each calendar date
 * with its optional record into CalendarDateRecordInfo, and month views group those into
 * CalendarMonthRecordInfo. Callers reach the class only through singleton().
 */
package com.valmevik.dym.data.obx.query

import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.http.record.MensesDateSignTagInfo
import com.valmevik.dym.data.http.record.MensesExpectDatePeriodInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.entity.CalendarDateRecordInfo
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.data.obx.table.CalendarDateType
import com.valmevik.dym.data.obx.table.UserRecordInfo
import com.valmevik.dym.data.obx.table.UserRecordInfo_
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.base.toDateTime
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import io.objectbox.kotlin.notEqual
import io.objectbox.kotlin.query
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import java.util.Date

/**
 * 用户记录元数据操作集Query
 */
class UserNoteRecordInfoQuery private constructor() {
    /**
     * boxFor runs on the first method call that touches box, not when the singleton is built, so
     * ObjectBox only has to be ready by the first read or write.
     */
    private val box by lazy {
        ObjectBox.boxFor(UserRecordInfo::class.java)
    }

    companion object {
        /**
         * The getter builds the instance on first read. It checks for null both before and inside
         * a lock on the class object, so concurrent first reads still create only one instance.
         */
        private var instance: UserNoteRecordInfoQuery? = null
            get() {
                if (null == field) {
                    synchronized(UserNoteRecordInfoQuery::class.java) {
                        if (null == field) {
                            field = UserNoteRecordInfoQuery()
                        }
                    }
                }
                return field
            }

        /**
         * The lazy getter always assigns the field before returning it, so the !! here always sees
         * a value.
         */
        @JvmStatic
        fun singleton(): UserNoteRecordInfoQuery = instance!!
    }

    /**
     * Returns the id that ObjectBox reports for the stored entity, which is newly assigned when
     * the entity had no id.
     */
    fun put(info: UserRecordInfo): Long {
        return box.put(info)
    }

    fun put(vararg infos: UserRecordInfo) {
        box.put(*infos)
    }

    /**
     * 保存记录信息
     * @param[hasMensesTag] 是否标记为经期
     */
    fun put(recordTime: DateTime,
            hasMensesTag: Int?,
            noteData: String? = null,
            expectType: String? = null): Long {
        // One timestamp serves both createTime and updateTime, so a newly created record starts
        // with equal values.
        val currentTimeMillis = Date().time
        // On an existing record all three fields are overwritten, including with null, so omitting
        // noteData clears a stored note.
        var infoEntity = getRecordInfoByDate(recordTime)?.also {
            it.hasMensesTag = hasMensesTag
            it.expectType = expectType
            it.noteData = noteData
            it.updateTime = currentTimeMillis
        }
        //如果需要保存的记录已经存在，则应该是更新数据内容
        if (infoEntity == null) {
            infoEntity = UserRecordInfo(
                    uniqueUid = AppGlobalConfig.appUniqueUid,
                    createTime = currentTimeMillis,
                    updateTime = currentTimeMillis,
                    hasMensesTag = hasMensesTag,
                    expectType = expectType,
                    noteData = noteData
            )
            // Only new records need the date link. Records found above already carry it, since
            // they were matched by dateId.
            infoEntity.date.target = CalendarDateInfoQuery.singleton().getByDateTime(recordTime)
        }

        return put(infoEntity)
    }

    /**
     * 根据日期获取日记记录
     *
     * @param dateTime [org.joda.time.DateTime] 需要获取的日期
     */
    fun getRecordInfoByDate(dateTime: DateTime): UserRecordInfo? {
        // Returns null without running a record query when the date has no calendar entity.
        val recordDateInfoId = CalendarDateInfoQuery.singleton().getByDateTime(dateTime)?.id
                ?: return null
        // Matches on both the current uid and the date, so records stored under another uid are
        // not returned.
        return box.query(UserRecordInfo_.uniqueUid.equal(AppGlobalConfig.appUniqueUid) and
                UserRecordInfo_.dateId.equal(recordDateInfoId))
                .build()
                .findFirst()
    }

    /**
     * 根据日期获取日记记录
     *
     * @param year
     * @param month
     * @param day
     */
    fun getRecordInfoByDate(year: Int, month: Int, day: Int): UserRecordInfo? {
        // Builds midnight in the app's default zone. Joda months run 1 to 12, so month is passed
        // through unchanged.
        return getRecordInfoByDate(
                DateTime(year, month, day, 0, 0, AppConstants.defaultJodaTimeZone)
        )
    }

    /**
     * 根据日期获取日记记录
     *
     * @param dateStr 需要获取的日期(yyyy-MM-dd)
     */
    fun getRecordInfoByDate(dateStr: String): UserRecordInfo? {
        // The string is expected in the yyyy-MM-dd form that toDateTime parses.
        return getRecordInfoByDate(dateStr.toDateTime())
    }

    /**
     * 根据给定时间区间获取记录数据
     */
    fun getPeriodDateRecordInfos(beginTime: DateTime, endTime: DateTime):
            MutableList<CalendarDateRecordInfo> {
        // Produces one result per calendar date in the range and runs one record query per date.
        // Because this is a sequence, the queries only run when toMutableList consumes it.
        val recordResults = CalendarDateInfoQuery.singleton()
                .getDates(beginTime, endTime)
                .asSequence()
                .map { dateInfo ->
                    //日期所属的记录数据信息
                    val dateRecord = box.query(UserRecordInfo_.uniqueUid.equal(AppGlobalConfig.appUniqueUid) and
                            UserRecordInfo_.dateId.equal(dateInfo.id))
                            .build()
                            .findFirst()

                    // Year, month and day are derived from the stored millis in the default zone
                    // here, while the month view uses the entity's own year, month and day fields.
                    val currentDate = DateTime(dateInfo.dateTime, AppConstants.defaultJodaTimeZone)
                    // Every date is tagged Current. The flags are true only when the stored value
                    // equals 1, so a missing record or a null value reads as false.
                    CalendarDateRecordInfo(
                            id = dateInfo.id,
                            year = currentDate.year,
                            month = currentDate.monthOfYear,
                            day = currentDate.dayOfMonth,
                            dateStr = dateInfo.dateStr,
                            dateTime = dateInfo.dateTime,
                            createTime = dateInfo.createTime,
                            dateType = CalendarDateType.Current,
                            recordId = dateRecord?.id,
                            signType = dateRecord?.dateSignType,
                            hasMensesTag = dateRecord?.hasMensesTag == 1,
                            hasNoteRecord = dateRecord?.hasNoteData == 1,
                            hasMiniMensesTag = dateRecord?.hasMiniMensesTag ?: false,
                            noteData = dateRecord?.noteData,
                            expectType = dateRecord?.expectType,
                            uniqueUid = dateRecord?.uniqueUid
                    )
                }

        return recordResults.toMutableList()
    }

    /**
     * 根据给定日期获取整个月的日期数据信息
     */
    fun getCalendarMonthRecordInfo(year: Int,
                                   month: Int,
                                   isDense: Boolean = false): CalendarMonthRecordInfo? {
        //获取日历区间并进行数量检查
        DateTimeUtils.getDateRegionInCalendar(year, month, isDense).let { region ->
            val calendarDates = CalendarDateInfoQuery.singleton()
                    .getDates(region[0], region[1])
            // The size check below compares this count with the number of cells the view needs.
            val calendarDatesSize = calendarDates.size

            // The full grid needs 42 cells (six weeks of seven days). The dense form needs exactly
            // the month's day count, for example 30 for a 30-day month. Any shortfall in the
            // calendar table makes the whole month return null.
            when {
                !isDense && calendarDatesSize != 42 -> return null
                isDense && DateTimeUtils.getDayCountInMonth(year, month) != calendarDatesSize -> return null
            }

            val recordInfo = calendarDates.map { dateCalendar ->
                val dateRecord = box.query {
                    // This query filters only by dateId, not by uid as getRecordInfoByDate does,
                    // so a record under any uid can be returned.
                    equal(UserRecordInfo_.dateId, dateCalendar.id)
                }.findFirst()

                // For a request with month 3 of year Y: a cell in month 3 of Y is Current; a cell
                // in month 2 of Y, or month 12 of Y-1, is Before (an earlier year always counts as
                // Before); a cell in month 4 of Y is Future.
                val dateType = when {
                    dateCalendar.year == year && dateCalendar.month == month -> {
                        CalendarDateType.Current
                    }
                    dateCalendar.year <= year && (dateCalendar.year != year || dateCalendar.month <= month) -> {
                        CalendarDateType.Before
                    }
                    else -> {
                        CalendarDateType.Future
                    }
                }

                CalendarDateRecordInfo(
                        id = dateCalendar.id,
                        year = dateCalendar.year,
                        month = dateCalendar.month,
                        day = dateCalendar.day,
                        dateStr = dateCalendar.dateStr,
                        dateTime = dateCalendar.dateTime,
                        createTime = dateCalendar.createTime,
                        dateType = dateType,
                        recordId = dateRecord?.id,
                        signType = dateRecord?.dateSignType,
                        hasMensesTag = dateRecord?.hasMensesTag == 1,
                        hasNoteRecord = dateRecord?.hasNoteData == 1,
                        hasMiniMensesTag = dateRecord?.hasMiniMensesTag ?: false,
                        noteData = dateRecord?.noteData,
                        expectType = dateRecord?.expectType,
                        uniqueUid = dateRecord?.uniqueUid
                )
            }.toMutableList()

            return CalendarMonthRecordInfo(
                    year = year,
                    month = month,
                    dates = recordInfo
            )
        }
    }

    /**
     * 获取当前月历之前的日历月份数据集
     *
     * @param passMonthNum 之前的月份月份数量，默认为6个月，含当前月历
     */
    fun getCalendarMonthRecordInfos(year: Int,
                                    month: Int,
                                    passMonthNum: Int = 6,
                                    isDense: Boolean = false): MutableList<CalendarMonthRecordInfo> {
        val resultList = mutableListOf<CalendarMonthRecordInfo>()
        // Starts on the first day of the requested month so that stepping back whole months never
        // lands on a missing day.
        var currentDate = DateTime(year, month, 1, 0, 0, AppConstants.defaultJodaTimeZone)
        // The requested month counts as one of the passMonthNum months. A value of 0 or less
        // returns an empty list.
        for (i in 1..passMonthNum) {
            //若没有获得具体的日历日期信息，则跳过该月
            getCalendarMonthRecordInfo(currentDate.year, currentDate.monthOfYear, isDense)?.let {
                // The loop walks backwards and inserts at the front, so the list ends up oldest
                // first. For example, month 6 with 3 months gives months 4, 5 and 6.
                resultList.add(0, it)
            }
            // Subtracting a month carries into the year, so January steps to December of the
            // previous year.
            currentDate = currentDate.withFieldAdded(DurationFieldType.months(), -1)
        }
        return resultList
    }

    /**
     * 添加或者更新记录便签信息
     *
     * @param time  //需要处理的时间
     * @param noteContent 备注内容
     * @param mensesTag 是否记录为经期
     */
    fun addOrUpdateRecordNote(time: DateTime, noteContent: String?, mensesTag: Boolean? = null) {
        // Nothing is saved when the date has no calendar entity.
        val calendarDate = CalendarDateInfoQuery.singleton().getByDateTime(time) ?: return
        // An existing record always gets the new note but changes its menses tag only when
        // mensesTag is non-null. A new record gets the uid and note here, and no create or update
        // time.
        box.put(box.query {
            equal(UserRecordInfo_.dateId, calendarDate.id)
        }.findFirst()?.also {
            it.noteData = noteContent
            if (null != mensesTag) {
                // The Boolean is stored as the Int flag the read methods compare with 1.
                it.hasMensesTag = if (mensesTag) 1 else 0
            }
        } ?: UserRecordInfo(
                uniqueUid = AppGlobalConfig.appUniqueUid,
                noteData = noteContent
        ).also {
            it.date.target = calendarDate

            if (null != mensesTag) {
                it.hasMensesTag = if (mensesTag) 1 else 0
            }
        })
    }

    /**
     * 设置指定日期记录为已经发生的经期
     *
     * @param dates 相应日期的yyyy-MM-dd集合
     */
    fun addOrUpdateDatesToHasMensesTag(dates: List<String>?, tagState: Int = 1) {
        // A null or empty list returns before any calendar lookup or write.
        if (dates.isNullOrEmpty()) {
            return
        }

        val currentUniqueUid = AppGlobalConfig.appUniqueUid
        // Builds the changed or new record for every returned calendar date, then writes them all
        // with one put of the list.
        CalendarDateInfoQuery.singleton().getDates(*dates.toTypedArray()).map { dateInfo ->
            (box.query { equal(UserRecordInfo_.dateId, dateInfo.id) }.findFirst()?.also {
                it.hasMensesTag = tagState
                // The sign type follows the tag: tagState 1 gives 1, and any other value gives 0.
                // Clearing the tag therefore also overwrites a sign type of 2 or 3 set by
                // addOrUpdateSignType.
                it.dateSignType = if (tagState == 1) 1 else 0
            } ?: UserRecordInfo(
                    uniqueUid = currentUniqueUid,
                    dateSignType = if (tagState == 1) 1 else 0,
                    hasMensesTag = tagState
            ).also {
                it.date.target = dateInfo
            })
        }.let {
            box.put(it)
        }
    }

    /**
     * 设置指定日期为已经记录发生的日记
     *
     * @param dates 日期字符串yyyy-MM-dd模式
     */
    fun addOrUpdateDatesToHasMensesNoteTag(dates: List<String>?, tagState: Int = 1) {
        if (dates.isNullOrEmpty()) {
            return
        }

        val currentUniqueUid = AppGlobalConfig.appUniqueUid
        CalendarDateInfoQuery.singleton()
                .getDates(*dates.toTypedArray())
                .map { dateInfo ->
                    (box.query {
                        equal(UserRecordInfo_.dateId, dateInfo.id)
                    }.findFirst()?.also {
                        // Only the hasNoteData flag changes. The stored noteData text is left as
                        // it was.
                        it.hasNoteData = tagState
                    } ?: UserRecordInfo(
                            uniqueUid = currentUniqueUid,
                            hasNoteData = tagState
                    ).also {
                        it.date.target = dateInfo
                    })
                }.let {
                    box.put(it)
                }
    }

    /**
     * 添加或者更新那些日期是否具有拓展性的经期记录
     *
     * @param dates 相应日期的yyyy-MM-dd集合
     * @param miniMensesTag 是否具有拓展性的经期标记
     */
    fun addOrUpdateDatesToHasMiniMensesNoteTag(dates: List<String>?,
                                               miniMensesTag: Boolean = true) {
        if (dates.isNullOrEmpty()) {
            return
        }

        val currentUniqueUid = AppGlobalConfig.appUniqueUid
        CalendarDateInfoQuery.singleton().getDates(*dates.toTypedArray())
                .map { dateInfo ->
                    (box.query {
                        equal(UserRecordInfo_.dateId, dateInfo.id)
                    }.findFirst()?.also {
                        // Only the extra menses flag changes, and the other fields keep their
                        // values.
                        it.hasMiniMensesTag = miniMensesTag
                    } ?: UserRecordInfo(
                            uniqueUid = currentUniqueUid,
                            hasMiniMensesTag = miniMensesTag
                    ).also {
                        it.date.target = dateInfo
                    })
                }.let {
                    box.put(it)
                }
    }

    /**
     * 添加经期预测标记，若某日期已经存在该预测，则跳过该日期
     *
     * @param startTime
     * @param endTime
     */
    private fun addOrUpdateExpectType(startTime: DateTime,
                                      endTime: DateTime,
                                      type: ExpectDateType) {
        // Changed and new records are gathered here so the whole range is written in one put.
        val updatedRecordList = mutableListOf<UserRecordInfo>()
        var currentTime = startTime
        // Both ends are inclusive, and the loop moves one day at a time. When startTime is after
        // endTime the loop body never runs.
        while (currentTime <= endTime) {
            // Days with no calendar entity are skipped without creating a record.
            CalendarDateInfoQuery.singleton().getByDateTime(currentTime)?.let { calendarInfo ->
                val recordInfo = box.query {
                    equal(UserRecordInfo_.dateId, calendarInfo.id)
                }.findFirst()

                //判断是否已经存在该预测标记
                val isExists = recordInfo?.containsExpectType(type) ?: false

                if (!isExists) {
                    // Each day in the range reads the clock again, so timestamps can differ
                    // between days of one call.
                    val currentTimestamp = DateTime.now(AppConstants.defaultJodaTimeZone).millis
                    updatedRecordList.add(recordInfo?.also {
                        // expectType is kept as a comma-separated list with the newest value
                        // first. For example, a stored "1" with a type value of 2 becomes "2,1".
                        it.expectType = it.expectType?.let { old -> "${type.value},$old" } ?: type.value.toString()
                        it.updateTime = currentTimestamp
                    } ?: UserRecordInfo(
                            uniqueUid = AppGlobalConfig.appUniqueUid,
                            expectType = type.value.toString(),
                            createTime = currentTimestamp,
                            updateTime = currentTimestamp
                    ).also {
                        it.date.target = calendarInfo
                    })
                }
            }
            currentTime = currentTime.plusDays(1)
        }

        // Skips the database write when every day already had the mark or had no calendar entity.
        if (updatedRecordList.isNotEmpty()) {
            box.put(updatedRecordList)
        }
    }

    /**
     * 添加经期预测标记
     *
     * @param expects 经期预测时间数据信息集合
     */
    fun addOrUpdateExpectTypes(expects: List<MensesExpectDatePeriodInfo>?, type: ExpectDateType) {
        if (expects.isNullOrEmpty()) {
            return
        }

        // A period missing either bound is skipped. Each complete period is written as its own
        // batch.
        expects.forEach {
            val startTime = it.startTime
            val endTime = it.endTime
            if (null != startTime && null != endTime) {
                addOrUpdateExpectType(startTime, endTime, type)
            }
        }
    }

    /**
     * 添加或者更新记录便签信息
     *
     * @param time  //需要处理的时间
     * @param noteRecordData 日记内容信息
     */
    fun putRecordNoteData(time: DateTime, noteRecordData: String?) {
        CalendarDateInfoQuery.singleton().getByDateTime(time)?.let { calendarInfo ->
            box.query {
                equal(UserRecordInfo_.dateId, calendarInfo.id)
            }.findFirst().run {
                val currentTimestamp = DateTime.now(AppConstants.defaultJodaTimeZone).millis
                val singleNoteInfoBuilder = this?.also {
                    it.noteData = noteRecordData
                    it.updateTime = currentTimestamp
                } ?: UserRecordInfo(
                        uniqueUid = AppGlobalConfig.appUniqueUid,
                        noteData = noteRecordData,
                        createTime = currentTimestamp,
                        updateTime = currentTimestamp
                ).also {
                    it.date.target = calendarInfo
                }

                // Puts exactly one record: either the one just updated or the one just created.
                box.put(singleNoteInfoBuilder)
            }
        }
    }

    /**
     * 添加或者更新记录日期签到类型
     *
     * @param dateStr 需要添加的签到日期(yyyy-MM-dd)
     * @param signType 签到类型
     */
    private fun addOrUpdateSignTypeOnDate(dateStr: String, signType: Int) {
        // Looks the calendar entity up by its date string rather than by a DateTime.
        CalendarDateInfoQuery.singleton().getByDateStr(dateStr)?.let { calendarInfo ->
            box.query {
                equal(UserRecordInfo_.dateId, calendarInfo.id)
            }.findFirst().run {
                // On this path a new record gets only createTime, and updateTime is set only when
                // an existing record is changed.
                val currentTimestamp = Date().time
                val singleNoteInfoBuilder = this?.also {
                    it.dateSignType = signType
                    it.updateTime = currentTimestamp
                } ?: UserRecordInfo(
                        uniqueUid = AppGlobalConfig.appUniqueUid,
                        dateSignType = signType,
                        createTime = currentTimestamp
                ).also {
                    it.date.target = calendarInfo
                }

                box.put(singleNoteInfoBuilder)
            }
        }
    }

    /**
     * 添加或者更新签到记录日期
     *
     * @param signDateInfo 需要添加的签到日期时间数据信息
     */
    fun addOrUpdateSignType(signDateInfo: MensesDateSignTagInfo) {
        //问答签到
        val qaSignType = 0x2

        //经期日记签到
        val mensesSignType = 0x3

        // Each date is written by its own call. If startDate and goDate are the same day, the
        // second write runs last, so that day ends with sign type 0x3.
        signDateInfo.startDate?.let { sDate ->
            if (sDate.isNotEmpty()) {
                addOrUpdateSignTypeOnDate(sDate, qaSignType)
            }
        }
        signDateInfo.goDate?.let { goDate ->
            if (goDate.isNotEmpty()) {
                addOrUpdateSignTypeOnDate(goDate, mensesSignType)
            }
        }
    }

    /**
     * 添加或者更新签到记录日期
     *
     * @param signDateInfos 需要添加的签到日期时间数据信息集合
     */
    fun addOrUpdateSignTypes(signDateInfos: List<MensesDateSignTagInfo>?) {
        // A null list does nothing. The items are applied in order, so a later item can overwrite
        // the sign type an earlier one set on the same day.
        signDateInfos?.forEach {
            addOrUpdateSignType(it)
        }
    }

    /**
     * 删除对象信息
     * @param info [UserRecordInfo] 删除指定的对象
     * @return [Boolean] 判断此操作是否成功
     */
    fun delete(info: UserRecordInfo): Boolean {
        // Returns the result of box.remove, which reports whether an object with that id was
        // removed.
        return box.remove(info)
    }

    /**
     * 删除所有记录
     */
    fun deleteAll() {
        // Removes the records of every uid in this box, not just the current one.
        box.removeAll()
    }

    /**
     * 获取便签记录字符总数
     */
    fun allCountOfRecordsLen(): Long {
        // Returns the number of records whose noteData differs from the empty string, a record
        // count rather than a character total.
        return box.query(UserRecordInfo_.noteData.notEqual("")).build().count()
    }
}
