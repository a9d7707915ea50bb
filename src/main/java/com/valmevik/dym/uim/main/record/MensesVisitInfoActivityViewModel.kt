/*
 * Shows a month-split calendar of menses visit tags backed by the local MensesRecordDb. The first
 * call to onRefreshCalendar downloads all tag records from the server and merges them into the
 * local table. It then fills mDataSource from local data, and onLoadMoreCalendar prepends earlier
 * months in front of the earliest loaded entry. Tag edits are sent by addOrRemoveMensesVisitTag
 * and stored by addOrRemoveMensesVisitTagLocally. Neither calls the other, so the caller decides
 * their order. mIsInitEnabled limits the server sync to the first successful refresh.
 */
package com.valmevik.dym.uim.main.record

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.core.widget.calendar.CalendarDayInfo
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.http.resp.record.MensesTagRecordInfo
import com.valmevik.dym.data.table.MensesRecordInfo
import com.valmevik.dym.utils.db.utils.app.AppConfigDb
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateInfoDb
import com.valmevik.dym.utils.db.utils.records.MensesRecordDb
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * Description: MensesVisitInfoActivity 对应的 VM
 */
class MensesVisitInfoActivityViewModel : BaseObservableViewModel() {

    /** 支持日历初始化 */
    private var mIsInitEnabled = AtomicBoolean(true)

    /** 初始化展示日历的年份 */
    private var mCurYear by Delegates.notNull<Int>()

    /** 月份（从 1 开始） */
    private var mCurMonth by Delegates.notNull<Int>()

    /** 日历控件按月分割的数据源 */
    private val mDataSource = ObservableArrayList<Triple<Int, Int, List<CalendarDayInfo>>>()

    /** 快速回到当月按钮是否可见 */
    val isTodayBtnVisible = MutableLiveData<Boolean>(false)

    /** 保存按钮是否可见 */
    val isSaveBtnVisible = MutableLiveData<Boolean>(false)

    /** 获取日历数据源 */
    val calendarMonthDataSource: ObservableArrayList<Triple<Int, Int, List<CalendarDayInfo>>>
        get() = mDataSource

    /**
     * mCurYear and mCurMonth are notNull delegates, so they must be set here before
     * onRefreshCalendar reads them; index 0 is read as the year and index 1 as the month.
     */
    init {
        // 取出当前年月之默认值
        val dates = CalendarUtils.getTodayDateNums()
        mCurYear = dates[0]
        mCurMonth = dates[1]
    }

    /**
     * 设置保存按钮是否可见
     */
    fun setSaveButtonVisible(isVisible: Boolean) {
        isSaveBtnVisible.value = isVisible
    }

    /**
     * 获取用户所有月经标记记录信息，并同步到本地
     */
    private fun getUserAllMensesTagRecords(onResult: (success: Boolean, msg: String?) -> Unit) =
        RecordApiRepo.getUserAllMensesTagRecords(this) { success, msg, result ->
            if (success && !result.isNullOrEmpty()) {
                // The merge runs only on success with a non-empty result; a failure or an empty
                // list skips straight to onResult.
                result.forEach {
                    if (!it.recordDate.isNullOrEmpty()) {
                        // An existing record for this user and date is updated, not duplicated.
                        val mensesRecordInfo = MensesRecordDb.instance().getRecordInfoByDate(
                            AppConfigDb.appUniqueUid,
                            it.recordDate!!
                        )
                        // Insert or update mensesRecordInfo
                        if (null == mensesRecordInfo) {
                            val calendarDateInfo =
                                CalendarDateInfoDb.instance().getCalendarDateInfo(it.recordDate!!)
                            val calendarDateId = calendarDateInfo?.id
                            // With no calendar date row for the date, this server record is
                            // dropped, whereas the local path inserts one with a null
                            // calendarDate.
                            if (null != calendarDateId) {
                                MensesRecordDb.instance().add(
                                    MensesRecordInfo(
                                        recordType = 1L,
                                        userUid = AppConfigDb.appUniqueUid,
                                        calendarDate = calendarDateId,
                                        hasMensesTag = 1,
                                        createTime = Date().time
                                    )
                                )
                            }
                        } else {
                            // The merge only ever sets the tag; local records whose dates are
                            // absent from the result keep their value.
                            mensesRecordInfo.hasMensesTag = 1
                            MensesRecordDb.instance().update(mensesRecordInfo)
                        }
                    }
                }
            }
            // onResult is called after every merged record has been written.
            onResult(success, msg)
        }

    /**
     * 请求服务器添加 / 移除月经来访标记
     */
    fun addOrRemoveMensesVisitTag(
        tagsDates: String?,
        noTagsDates: String?,
        onResult: (success: Boolean, msg: String?, data: List<MensesTagRecordInfo>?) -> Unit
    ) =
        RecordApiRepo.addOrRemoveMensesVisitTag(
            this,
            tagsDates,
            noTagsDates
        ) { success, msg, data ->
            onResult(success, msg, data)
        }

    /**
     * 在本地添加 / 移除月经来访标记
     */
    fun addOrRemoveMensesVisitTagLocally(dates: List<String>, isAddTag: Boolean) {
        val appUniqueUid = AppConfigDb.appUniqueUid
        dates.forEach {
            val mensesRecordInfo = MensesRecordDb.instance().getRecordInfoByDate(
                appUniqueUid,
                it
            )
            // Insert or update mensesRecordInfo
            if (mensesRecordInfo?.id == null) {
                // calendarDateInfo may be null, in which case the new row stores a null
                // calendarDate.
                val calendarDateInfo =
                    CalendarDateInfoDb.instance().getCalendarDateInfo(it)
                MensesRecordDb.instance().add(
                    MensesRecordInfo(
                        recordType = 1L,
                        userUid = appUniqueUid,
                        calendarDate = calendarDateInfo?.id,
                        hasMensesTag = if (isAddTag) 1 else 0,
                        createTime = Date().time
                    )
                )
            } else {
                // Removing a tag stores 0; the row itself is kept.
                mensesRecordInfo.hasMensesTag = if (isAddTag) 1 else 0
                MensesRecordDb.instance().update(mensesRecordInfo)
            }
        }
    }

    /**
     * 刷新日历数据（首次刷新时先同步服务器上的月经标记记录）
     */
    fun onRefreshCalendar(onCompleted: (success: Boolean, msg: String?) -> Unit) {
        // The query uses the month after the current one, wrapping the year, e.g. December 2024
        // becomes January 2025.
        var year = mCurYear
        var month = mCurMonth

        if (month != 12) {
            month++
        } else {
            month = 1
            year++
        }

        // The flag is cleared only after a successful sync, so later refreshes read the local
        // table alone and a failed sync is retried on the next refresh.
        if (mIsInitEnabled.get()) {
            getUserAllMensesTagRecords { success, msg ->
                if (success) {
                    mIsInitEnabled.set(false)

                    // Clearing first makes a refresh replace the list rather than append to it.
                    mDataSource.clear()
                    mDataSource += getCalendarDataSource(year, month)

                    isTodayBtnVisible.value = true

                    onCompleted(true, msg)
                } else {
                    mIsInitEnabled.set(true)

                    // On failure the list is left untouched and only the today button is hidden.
                    isTodayBtnVisible.value = false

                    onCompleted(false, msg)
                }
            }
        } else {
            mDataSource.clear()
            mDataSource += getCalendarDataSource(year, month)

            // Here onCompleted runs before isTodayBtnVisible is set, the reverse of the sync
            // branch.
            onCompleted(true, null)

            isTodayBtnVisible.value = true
        }
    }

    /**
     * 加载更多日历数据
     */
    fun onLoadMoreCalendar(onNoMore: () -> Unit, onCompleted: (pos: Int, count: Int) -> Unit) {
        // An empty source reports (0, 0) without calling onNoMore.
        val first = mDataSource.firstOrNull()
        if (first == null) {
            onCompleted(0, 0)
            return
        }
        // The first entry is the earliest loaded month, because older months are always inserted
        // at index 0.
        val (year, month) = first
        var newYear = year
        var newMonth = month

        // Steps one month back, wrapping the year, e.g. January 2025 becomes December 2024.
        if (newMonth - 1 == 0) {
            newMonth = 12
            newYear--
        } else {
            newMonth--
        }

        val data = getCalendarDataSource(newYear, newMonth)

        // An empty query result ends paging; the list stays unchanged.
        if (data.isEmpty()) {
            onNoMore()
            return
        }

        // The callback receives the insert position 0 and the number of prepended entries, so the
        // list view can update just that range.
        mDataSource.addAll(0, data)
        onCompleted(0, data.size)
    }

    /**
     * 从本地数据库获取日历数据（用户月经标记记录）
     */
    private fun getCalendarDataSource(year: Int, month: Int) =
        MensesRecordDb.instance()
            .getMensesCameRecordDatesByTimeGroup(
                AppConfigDb.appUniqueUid,
                year,
                month
            )
}
