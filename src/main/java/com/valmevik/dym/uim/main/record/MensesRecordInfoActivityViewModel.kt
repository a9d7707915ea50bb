/*
 * Backs a menstrual-calendar screen by holding the selected date, a list of calendar months read
 * from the local record database, and LiveData for the selected day's mood, status notes,
 * blood-volume level and menses tag. A refresh first calls the server for predicted period ranges
 * and notes, writes them into MensesRecordDb, then rebuilds the month list around the month after
 * the selected one. Paging prepends or appends one month at a time to the same list.
 * getCurrentDateMensesInfo turns the stored record for mCurChooseDate into the LiveData values, so
 * the selected date must be set before it is called. Toggling the menses-start tag goes to the
 * server first and changes the local database only when the server reports success.
 */
package com.valmevik.dym.uim.main.record

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.uim.BaseAndroidViewModel
import com.valmevik.dym.core.widget.calendar.CalendarDayInfo
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.http.resp.record.MensesExpectDatePeriodInfo
import com.valmevik.dym.data.http.resp.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.resp.record.MensesRecordInfo
import com.valmevik.dym.data.table.combine.MensesRecordInfoJoinResult
import com.valmevik.dym.utils.base.toDateStr
import com.valmevik.dym.utils.db.utils.app.AppConfigDb
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateInfoDb
import com.valmevik.dym.utils.db.utils.records.MensesRecordDb
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Date
import kotlin.properties.Delegates

class MensesRecordInfoActivityViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * The notNull delegates throw if read before assignment; init assigns all three from today's
     * date, so they are always set once construction finishes.
     */
    private var mCurYear: Int by Delegates.notNull()
    private var mCurMonth: Int by Delegates.notNull()
    private var mCurDay: Int  by Delegates.notNull()
    /**
     * Stays in the form produced by toDateStr; isFutureDate parses it with yyyy-MM-dd,
     * setChooseDate splits it on '-', and it is compared with each day's toString, so all of these
     * must agree.
     */
    private var mCurChooseDate: String = ""                                               // 当前选中日期

    val curChooseMonth: MutableLiveData<String> = MutableLiveData("")            // 当前选中月份
    /**
     * Months are kept in ascending order: addLast prepends at index 0 and addNext appends, so the
     * first and last entries are the paging edges.
     */
    private val mDataSource: MutableLiveData<MutableList<Triple<Int, Int, List<CalendarDayInfo>>>> =            // Triple 返回年、月份、日期数据集合
        MutableLiveData<MutableList<Triple<Int, Int, List<CalendarDayInfo>>>>(ArrayList())
    val selectedDateMensesState: MutableLiveData<Boolean> = MutableLiveData(false)            // 当前所选时间是否处于月经期状态
    val selectedDateHasNote: MutableLiveData<Boolean> = MutableLiveData(false)                // 当前所选时间是否有笔记
    val userMoodInfo: MutableLiveData<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo> = MutableLiveData()                       // 当前所选时间心情记录
    val userMensesStatusSource1: MutableLiveData<List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>> = MutableLiveData()// 当前所选时间月经状态记录
    val userMensesStatusSource2: MutableLiveData<List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>> = MutableLiveData()// 当前所选时间月经状态记录
    val userMensesBloodVolumeDataSource: MutableLiveData<List<Boolean>> = MutableLiveData()// 当前所选时间月经血量程度标记

    /**
     * True only when the selected record has a blood-volume level above zero.
     */
    var hasMensesBloodVolume = MutableLiveData(false)

    init {
        curChooseMonth.value = application.getString(R.string.app_name)
        CalendarUtils.getTodayDateNums().run {

            val year = get(0)
            val month = get(1)
            val day = get(2)

            // 当前年月日
            mCurYear = year
            mCurMonth = month
            mCurDay = day

            // 当前日期
            mCurChooseDate = toDateStr(year, month, day)
        }
        // Four flags, one per blood-volume step, all off until a record says otherwise.
        userMensesBloodVolumeDataSource.value = MutableList(4) { false }
    }

    val curChooseDate: String
        get() = mCurChooseDate

    fun isFutureDate(): Boolean {
        // 判断当前选中日期是否为未来日期
        CalendarUtils.getTodayDateNums().run {
            // Both sides are midnight in the default zone, so choosing today gives 0 and counts as
            // not future; only a later day gives a positive result.
            DateTime.parse(curChooseDate, DateTimeFormat.forPattern("yyyy-MM-dd"))
                .compareTo(DateTime(get(0), get(1), get(2), 0, 0))
        }.also {
            return it > 0
        }
    }

    /**
     * Returns the backing list itself, not a copy, so later clear or addAll calls on mDataSource
     * are visible through it.
     */
    fun getCalendarMonthDataSource() = if (mDataSource.value == null) ArrayList() else mDataSource.value!!
    fun getCalendarMonthCount() = mDataSource.value?.size ?: 0

    /**
     * 空心情图标
     */
    private var emptyMoodDrawable: Drawable? = null

    fun getEmptyMoodDrawable(): Drawable? = emptyMoodDrawable

    fun setEmptyMoodDrawable(emptyMoodDrawable: Drawable?) {
        this.emptyMoodDrawable = emptyMoodDrawable
    }

    /**
     * Formats the year and month of the page at index; it is null only when the LiveData holds no
     * list, and an index past the list's end throws from get.
     */
    private fun getYearMonthStr(index: Int): String? {
        mDataSource.value?.let { dataSource ->
            dataSource[index].let {
                return resources.getString(R.string.app_month_expression, it.first, it.second)
            }
        }
        return null
    }

    fun setTitleByCurrentChooseMonth(pageIndex: Int) {
        curChooseMonth.value = getYearMonthStr(pageIndex)
    }

    /**
     * 设置当前日期
     */
    fun setChooseDateNums(year: Int, month: Int, day: Int) {
        // The fields and the date string are set together so that the numbers and the string
        // always describe the same day.
        mCurYear = year
        mCurMonth = month
        mCurDay = day

        mCurChooseDate = toDateStr(year, month, day)
    }

    fun setChooseDate(dateStr: String) {
        // Each part is stripped of leading zeros before toInt, so a month part 03 becomes 3; a
        // part made only of zeros turns into an empty string and toInt throws, as does input with
        // fewer than three parts.
        dateStr.split("-").map { it.trimStart('0').toInt() }.run {
            mCurYear = this[0]
            mCurMonth = this[1]
            mCurDay = this[2]
        }
        mCurChooseDate = dateStr
    }

    // 查询所选时间有无记录
    fun setSelectedDateNoteRecord(): MensesRecordInfoJoinResult? {
        // The first day cell whose text matches the selected date gets the freshly loaded record
        // in extra and that record is returned, even when it is null; null is also returned when
        // no loaded month contains the date.
        mDataSource.value?.forEach { dataSource ->
            dataSource.third.forEach {
                if (it.toString() == mCurChooseDate) {
                    return MensesRecordDb.instance().getByDate(AppConfigDb.getAppUniqueUid(), mCurChooseDate).also { record ->
                        it.extra = record
                    }
                }
            }
        }
        return null
    }

    /**
     * Every branch sets every LiveData field from the stored record, so the screen never keeps
     * values from the previously selected day.
     */
    fun getCurrentDateMensesInfo(): MensesRecordInfoJoinResult? = MensesRecordDb.instance().getByDate(AppConfigDb.getAppUniqueUid(), mCurChooseDate).apply {
        // A missing row and a row without recordId are treated the same: all selection state is
        // reset to empty or false.
        if (this?.recordId == null) {
            userMoodInfo.value = null
            hasMensesBloodVolume.value = false
            userMensesStatusSource1.value = ArrayList()
            userMensesStatusSource2.value = ArrayList()
            userMensesBloodVolumeDataSource.value = MutableList(4) { false }
            selectedDateHasNote.value = false
            selectedDateMensesState.value = false
        } else {
            val allNotes = ArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>()
            var bloodLevel = 0
            // Cleared first, so the mood stays null unless a mood choice appears below.
            userMoodInfo.value = null
            this.noteRecords?.forEach { note ->
                when {
                    note.isMoodChoice -> {
                        userMoodInfo.value = note.infos?.firstOrNull()
                    }
                    note.isBloodVolumeChoice -> {
                        bloodLevel = note.infos?.firstOrNull()?.bloodVolume ?: 0
                        // The first bloodLevel flags are on; level 2 gives true, true, false,
                        // false, and any level of 4 or more turns on all four.
                        userMensesBloodVolumeDataSource.value = MutableList(4) { index ->
                            index < bloodLevel
                        }
                    }
                    else -> {
                        // Any choice that is neither mood nor blood volume counts as a status note
                        // shown in the two note rows.
                        allNotes.addAll(note.infos ?: mutableListOf())
                    }
                }
            }

            hasMensesBloodVolume.value = bloodLevel > 0

            // 显示不同的笔记
            if (allNotes.size <= 6) {
                // At most six notes go in the first row; with eight notes, indexes 0 to 5 fill row
                // one and 6 to 7 fill row two, and with six or fewer row two is null.
                userMensesStatusSource1.value = allNotes
                userMensesStatusSource2.value = null
            } else {
                userMensesStatusSource1.value = allNotes.subList(0, 6)
                userMensesStatusSource2.value = allNotes.subList(6, allNotes.size)
            }

            // 是否有笔记
            selectedDateHasNote.value = allNotes.size > 0

            // 是否表示月经期开始日
            selectedDateMensesState.value = this.hasMensesTag == 1
        }
    }

    /**
     * 刷新数据
     */
    fun onRefreshCalendar(onCompleted: (isSuccess: Boolean, msg: String?) -> Unit) {
        // The calendar is rebuilt only after the server data has been written locally, so the
        // month cells read the updated rows.
        getUserAllExpectDates { isSuccess, msg ->
            if (isSuccess) {
                var curYear = mCurYear
                var curMonth = mCurMonth
                // Steps to the month after the selected one, rolling December over to January of
                // the next year.
                if (curMonth == 12) {
                    curYear++
                    curMonth = 1
                } else {
                    curMonth++
                }
                // The list is changed in place without setting a new value, so observers of
                // mDataSource are not notified; callers read it through getCalendarMonthDataSource
                // and getCalendarMonthCount.
                mDataSource.value?.let { dataSource ->
                    dataSource.clear()
                    dataSource.addAll(getCalendarDataSource(curYear, curMonth))
                }
                // The return value is ignored; the call is made for its side effect of refreshing
                // the selected-day LiveData.
                getCurrentDateMensesInfo()
            }
            // Called on both success and failure so the caller can always end its loading state.
            onCompleted(isSuccess, msg)
        }
    }

    /**
     * 添加上一个月日期数据
     */
    fun addLastMonthCalendarDates(onCompleted: () -> Unit, onNoMore: () -> Unit) {
        // When the list is empty, or the LiveData holds null, neither callback runs.
        mDataSource.value?.let { dataSource ->
            dataSource.firstOrNull()?.let {
                var year = it.first
                var month = it.second
                if (month == 1) {
                    year -= 1
                    month = 12
                } else {
                    month -= 1
                }
                getCalendarDataSource(year, month, 1).also { temptList ->
                    if (temptList.size == 1 && temptList[0].third.size == 42) {
                        mDataSource.value?.addAll(0, temptList)
                        onCompleted.invoke()
                    } else {
                        onNoMore.invoke()
                    }
                }
            }
        }
    }

    /**
     * 添加下一个月的日期数据
     */
    fun addNextMonthCalendarDates(onCompleted: (itemInsertedPosition: Int, insertCount: Int) -> Unit, onNoMore: () -> Unit) {
        // Same guards as the backward case: with no months loaded, neither callback is called.
        mDataSource.value?.let { dataSource ->
            dataSource.lastOrNull()?.let {
                var year = it.first
                var month = it.second
                if (month == 12) {
                    year += 1
                    month = 1
                } else {
                    month += 1
                }
                getCalendarDataSource(year, month, 1).also { temptList ->
                    if (temptList.size == 1 && temptList[0].third.size == 42) {
                        mDataSource.value?.addAll(temptList)
                        // Reports the index of the new last month and a count of one, for an
                        // adapter insert notification.
                        onCompleted.invoke((mDataSource.value?.size ?: 0) - 1, 1)
                    } else {
                        onNoMore.invoke()
                    }
                }
            }
        }
    }

    /**
     * 获取用户所有月经期预测数据
     */
     private fun getUserAllExpectDates(onResult: (isSuccess: Boolean, msg: String?) -> Unit) {
        // The selected date is sent with the request, and a record for it may come back in
        // result.second.
        RecordApiRepo.getUserAllMensesExpectData(this, mCurChooseDate) { isSuccess, msg, result ->
            if (isSuccess) {
                val uid = AppConfigDb.getAppUniqueUid()
                MensesRecordDb.instance().let { db ->
                    // 清除所有月经期预测标签
                    db.updateExpectType(uid)

                    // 更新经期笔记数据 替换
                    result?.first?.data?.forEach {
                        // Server notes replace the local noteData of each date, creating rows
                        // where none exist.
                        syncNoteRecordDataToLocal(it)
                    }

                    // 更新月经期预测日期, 标签
                    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
                    result?.first?.plDates?.forEach {
                        // Each period is written day by day with its own tag value; one date can
                        // collect several tags because updateExpectTypeToLocal appends them rather
                        // than replacing them.
                        updateExpectTypeToLocal(it, formatter, uid, "4")
                    }

                    result?.first?.ycDates?.forEach {
                        updateExpectTypeToLocal(it, formatter, uid, "5")
                    }

                    result?.first?.yyDates?.forEach {
                        updateExpectTypeToLocal(it, formatter, uid, "3")
                    }

                    // 更新标记为月经期的日期 - 开始日
                    result?.first?.signInDates?.let {
                        db.updateDatesToHasMensesTag(uid, it)
                    }

                    result?.second?.run {
                        // Falls back to the selected date when the server sends no date, and to 0
                        // for private when third is null.
                        syncNoteRecordDataToLocal(MensesRecordInfo(date = date ?: mCurChooseDate, records = records, private = result?.third ?: 0))
                    }
                }
            }
            // 返回所有结果
            onResult(isSuccess, msg)
        }
    }

    /**
     * Walks from start to end inclusive, one day at a time; if start is after end the loop never
     * runs, and an unparsable start or end throws from DateTime.parse.
     */
    private fun updateExpectTypeToLocal(period: MensesExpectDatePeriodInfo, timeFormatter: DateTimeFormatter, appUniqueUid: String, newExpectType: String) {
        var startDate = DateTime.parse(period.start, timeFormatter)
        val endDate = DateTime.parse(period.end, timeFormatter)
        while (startDate <= endDate) {
            startDate.toString("yyyy-MM-dd").also { date ->
                MensesRecordDb.instance().run {
                    var recordInfo = getRecordInfoByDate(appUniqueUid, date)
                    if (recordInfo != null) {
                        // The check is a substring test on the comma-joined text, so a tag already
                        // present is not added twice.
                        if (recordInfo.expectType?.contains(newExpectType) != true) {
                            this.update(recordInfo.apply {
                                // trim removes the leading comma left when expectType was null:
                                // null plus 4 gives 4, while an existing 4 plus 5 gives 4,5.
                                expectType = ("${expectType ?: ""},$newExpectType").trim(',')
                            })
                        }
                    } else {
                        // A day with no row yet gets a new one carrying only this tag; dateId may
                        // be null when the calendar table has no entry for the date.
                        this.add(
                            com.valmevik.dym.data.table.MensesRecordInfo(
                                uniqueUid = appUniqueUid,
                                type = 1L,
                                hasMensesTag = 0,
                                expectType = newExpectType,
                                dateId = CalendarDateInfoDb.instance().getCalendarDateInfo(date)?.id,
                                createTime = Date().time,
                            )
                        )
                    }
                }
            }
            startDate = startDate.plusDays(1)
        }
    }

    /**
     * 同步笔记数据到本地
     */
    private fun syncNoteRecordDataToLocal(data: MensesRecordInfo?) {
        // Null data, a null date or an empty date writes nothing.
        data?.date?.let { date ->
            if (date.isNotEmpty()) {
                val uid = AppConfigDb.getAppUniqueUid()
                MensesRecordDb.instance().run {
                    var recordInfo = getRecordInfoByDate(uid, date)
                    // A new row is inserted only when the calendar table knows the date; otherwise
                    // the elvis return leaves without inserting.
                    if (recordInfo?.id == null) {
                        this.add(
                            com.valmevik.dym.data.table.MensesRecordInfo(
                                uniqueUid = uid,
                                type = 1L,
                                hasMensesTag = 0,
                                noteData = data.records,
                                dateId = CalendarDateInfoDb.instance().getCalendarDateInfo(date)?.id ?: return,
                                createTime = Date().time,
                            )
                        )
                    } else {
                        // Existing rows keep every other field; only noteData is replaced, even
                        // with null.
                        recordInfo.noteData = data.records
                        this.update(recordInfo)
                    }
                }
            }
        }
    }

    /**
     * 添加或取消月经开始标识
     */
    fun addOrRemoveMensesVisitTag(onResult: (isSuccess: Boolean, msg: String?, isAddTag: Boolean?) -> Unit) {
        // Exactly one of these strings ends up holding the selected date, and the other stays
        // empty, which tells the server whether to add or remove.
        var addDates = ""
        var removeDates = ""

        // A row tagged 1 is untagged; a row with any other value, or no row at all, is tagged.
        MensesRecordDb.instance().getRecordInfoByDate(AppConfigDb.getAppUniqueUid(), mCurChooseDate)?.run {
            // 该记录是否已标记为月经期
            if (this.hasMensesTag == 1) {
                removeDates = mCurChooseDate
            } else {
                addDates = mCurChooseDate
            }
        } ?: run {
            addDates = mCurChooseDate
        }

        RecordApiRepo.addOrRemoveMensesVisitTag(this, removeDates, addDates) { isSuccess, msg, _ ->
            if (isSuccess) {
                // Local rows change only after the server accepts the change, so a failed request
                // leaves the database as it was.
                if (removeDates.isNotEmpty()) {
                    addOrRemoveMensesVisitTagLocally(listOf(removeDates), false)
                }
                if (addDates.isNotEmpty()) {
                    addOrRemoveMensesVisitTagLocally(listOf(addDates), true)
                }
                // isAddTag is true when the date was tagged, false when it was untagged, and null
                // when the request failed.
                onResult(isSuccess, msg, addDates.isNotEmpty())
            } else {
                onResult(isSuccess, msg, null)
            }
        }
    }

    /**
     * Unlike syncNoteRecordDataToLocal, a missing calendar entry does not block the insert; the
     * new row gets a null dateId.
     */
    private fun addOrRemoveMensesVisitTagLocally(dates: List<String>?, isAddTag: Boolean) {
        val uid = AppConfigDb.getAppUniqueUid()
        MensesRecordDb.instance().let { db ->
            dates?.forEach {
                db.getRecordInfoByDate(uid, it).let { record ->
                    if (record?.id == null) {
                        db.add(
                            com.valmevik.dym.data.table.MensesRecordInfo(
                                uniqueUid = uid,
                                type = 1L,
                                hasMensesTag = if (isAddTag) 1 else 0,
                                dateId = CalendarDateInfoDb.instance().getCalendarDateInfo(it)?.id,
                                createTime = Date().time,
                            )
                        )
                    } else {
                        // Only hasMensesTag changes on an existing row; notes and predicted tags
                        // stay as they were.
                        db.update(record.apply {
                            hasMensesTag = if (isAddTag) 1 else 0
                        })
                    }
                }
            }
        }
    }

    /**
     * 获取日历数据集合
     * @param year  年份数
     * @param month 月份数
     * @param monthPeriod 生成范围
     */
    private fun getCalendarDataSource(year: Int, month: Int, monthPeriod: Int = 6) = MensesRecordDb.instance().getCalendarMonthFullDatesByYM(AppConfigDb.getAppUniqueUid(), year, month, monthPeriod)

}
