/*
 * Backs a calendar of menses tag records, keeping the viewed year and month taken from today's
 * date. The first refresh pulls every tag record from the server and writes its dates into the
 * local ObjectBox store. After that, calendar month lists are built only from local queries.
 * Paging prepends earlier months to the same list that calendarMonthSource holds. Adding or
 * removing tags calls the server first, then mirrors the change locally.
 */
package com.valmevik.dym.uim.main.record

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.data.obx.entity.CalendarMonthRecordInfo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.http.record.MensesTagRecordInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.utils.base.DateTimeUtils
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import org.joda.time.DurationFieldType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class MensesVisitInfoViewModel: BaseObservableViewModel() {

    /**
     * Stays true until a remote fetch succeeds, so a failed first refresh retries the server on
     * the next call.
     */
    private var mIsInitEnabled = AtomicBoolean(true)

    private var mCurYear by Delegates.notNull<Int>()
    private var mCurMonth by Delegates.notNull<Int>()

    val calendarMonthSource = MutableLiveData<List<CalendarMonthRecordInfo>?>()
    val isTodayBtnVisible = MutableLiveData(false)
    val isSaveBtnVisible = MutableLiveData(false)


    /**
     * Elements 0 and 1 of today's date numbers are taken as year and month.
     */
    init {
        DateTimeUtils.getTodayDateNums().let {
            mCurYear = it[0]
            mCurMonth = it[1]
        }
    }

    /**
     * The cast makes callers that add to the result change the list that the LiveData currently
     * holds.
     */
    fun getCalendarMonthDataSource() = (calendarMonthSource.value ?: mutableListOf()) as MutableList<CalendarMonthRecordInfo>

    fun setSaveButtonVisible(isVisible: Boolean) {
        isSaveBtnVisible.value = isVisible
    }

    private fun getUserAllMensesTagRecords(
        onResult: (isSuccess: Boolean, msg: String?) -> Unit
    ) = RecordApiRepo.getUserAllMensesTagRecords(this) { success, err_msg, data ->
        if (success && !data.isNullOrEmpty()) {
            // Entries without a date are dropped, and local sync runs only if any dates remain;
            // onResult still gets the server's own success flag.
            val recordDates = data.mapNotNull { it.recordDate }.toList()
            if (recordDates.isNotEmpty())
                syncMensesVisitTagLocally(recordDates, true)
        }
        onResult(success, err_msg)
    }

    fun onRefreshCalendar(
        onCompleted: (success: Boolean, msg: String?) -> Unit
    ): Unit {

        val curDate = DateTime(mCurYear, mCurMonth, 1, 0, 0)
        // The month add rolls over the year, so month 12 becomes month 1 of the next year.
        val nextMonth = curDate.withFieldAdded(DurationFieldType.months(), 1)

        if (mIsInitEnabled.get()) {
            /**拉取所有经期打卡记录*/
            getUserAllMensesTagRecords { success, msg ->
                if (success) {
                    // The flag is cleared only here, so every later refresh takes the local
                    // branch.
                    mIsInitEnabled.set(false)
                    calendarMonthSource.value = getCalendarDataSource(nextMonth.year, nextMonth.monthOfYear)
                    isTodayBtnVisible.value = true
                    onCompleted(true, msg)
                } else {
                    mIsInitEnabled.set(true)
                    isTodayBtnVisible.value = false
                    onCompleted(false, msg)
                }
            }

        } else {
            /**本地数据初始化日历*/
            calendarMonthSource.value = getCalendarDataSource(nextMonth.year, nextMonth.monthOfYear)
            // Unlike the remote branch, onCompleted runs here before the today button is shown.
            onCompleted(true, null)
            isTodayBtnVisible.value = true
        }
    }

    fun onLoadMoreCalendar(
        onCompleted: () -> Unit,
        onNoMore: () -> Unit
    ) {

        // Because pages are prepended, the first entry is the earliest month loaded.
        val earliestMonthDate = getCalendarMonthDataSource().firstOrNull()

        // An empty list, or an entry whose isNaN() is true, ends paging and reports both
        // completion and no more data.
        if (earliestMonthDate == null || earliestMonthDate.isNaN()) {
            onCompleted()
            onNoMore()
            return
        }

        val earliestMillis = DateTime(earliestMonthDate.year!!, earliestMonthDate.month!!, 1, 0, 0)
        // An earliest month of 1 steps back to month 12 of the previous year.
        val lastMonth = earliestMillis.withFieldAdded(DurationFieldType.months(), -1)
        val data = getCalendarDataSource(lastMonth.year, lastMonth.monthOfYear)

        // In this branch only onNoMore is called, not onCompleted.
        if (data.isEmpty()) {
            onNoMore()
        } else {
            // Reassigning value after the in-place insert makes observers get the grown list.
            calendarMonthSource.value = getCalendarMonthDataSource().apply { addAll(0, data) }
            onCompleted()
        }

    }

    /**
     * Each list is joined with commas, and a null list is sent as an empty string.
     */
    fun addOrRemoveMensesVisitTag(
        tagsDates: List<String>?,
        noTagsDates: List<String>?,
        onResult: (success: Boolean, msg: String?, data: List<MensesTagRecordInfo>? ) -> Unit
    ) = RecordApiRepo.addOrRemoveMensesVisitTags(this, tagsDates.orEmpty().joinToString(","), noTagsDates.orEmpty().joinToString(",")) { success, err_msg, data ->
        if (success) {
            // Both local updates share one transaction and run only after the server reports
            // success.
            ObjectBox.getBoxStore().runInTx {
                if (!tagsDates.isNullOrEmpty()) syncMensesVisitTagLocally(tagsDates, true)
                if (!noTagsDates.isNullOrEmpty()) syncMensesVisitTagLocally(noTagsDates, false)
            }
        }
        onResult(success, err_msg, data)
    }

    /**添加或移除经期记录*/
    private fun syncMensesVisitTagLocally(recordDates: List<String>, isAddTag: Boolean) {
        // The flag passed is 1 for adding a tag and 0 for removing one.
        UserNoteRecordInfoQuery.singleton().addOrUpdateDatesToHasMensesTag(recordDates, if (isAddTag) 1 else 0)
    }


    /**
     * Reads only the local store and never calls the server.
     */
    private fun getCalendarDataSource(year: Int, month: Int) = UserNoteRecordInfoQuery.singleton().getCalendarMonthRecordInfos(
        year,
        month,
        6,
        true)

}
