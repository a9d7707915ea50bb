/*
 * Pages through a user's mood notes by month and keeps them in one list that is sorted by date and
 * holds one note per date, for the detail page to bind to. A mode 0 load replaces the list and
 * sets both page cursors from the server's current page. Mode -1 then loads earlier pages from the
 * first record's date, and mode 1 loads later pages from the last record's date. Each direction
 * sets a message in the callback when a load adds no new dates. The index helpers edit the same
 * list that later loads merge into.
 */
package com.valmevik.dym.uim.main.record

import androidx.databinding.ObservableArrayList
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.report.MoodReportReportLogInfo
import com.valmevik.dym.data.http.report.PerMonthMoodReportInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job
import org.joda.time.DateTime

class MoodNoteDetailInfoViewModel : BaseViewModel() {

    // 查询日期，初始化值也是页面展示的日期
    var queryDate: String? = DateTime.now(AppConstants.defaultJodaTimeZone).toString("yyyy-MM")
    // 用来保持记录对应的页码，onUp 查询则对应往前，onDown 则对应往后，创建时则为初始页码
    private var queryUpPage: Int? = null
    /**
     * Both cursors stay null until a mode 0 load succeeds, and while a cursor is null, paging in
     * that direction sends a null page.
     */
    private var queryDownPage: Int? = null
    // 记录展示的集合
    val moodRecords = ObservableArrayList<MoodReportReportLogInfo>()
    // 是否有数据
    val hasMoodRecords: Boolean
        get() = moodRecords.isNotEmpty()
    // 数据的数量
    private val moodRecordsCount: Int
        get() = moodRecords.size

    /**
     * Returns -1 for a null or empty date, or when no record's date string equals it exactly.
     */
    fun findIndexByDate(date: String? = queryDate): Int {
        if (date.isNullOrEmpty()) return -1
        return moodRecords.indexOfFirst { date == it.date }
    }

    fun updateMoodRecord(index: Int, recordInfo: MoodReportReportLogInfo) {
        // The index must come from findIndexByDate and be valid; the observable list notifies
        // bound views of the replacement.
        moodRecords[index] = recordInfo
    }

    fun removeMoodRecordAt(index: Int): MoodReportReportLogInfo {
        return moodRecords.removeAt(index)
    }

    /*
    获取对应月份的的心情笔记列表
    queryMode：-1 向前加载，0 初始化加载，1 向后加载
     */
    fun getPerMonthMoodRecords(queryMode: Int, onResult: (Boolean, String?) -> Unit): Job {

        // Mode 1 asks for queryDownPage + 1 and mode -1 for queryUpPage - 1, and any other mode
        // sends null. A negative page becomes null: with queryUpPage 1, mode -1 sends 0, and with
        // 0 it sends null.
        val queryPage =  when (queryMode) {
            1 -> {
                if (hasMoodRecords) {
                    // 刚创建时，queryDate 是当前日期，当发生过查询，queryDate 是对应选择的日期
                    queryDate = moodRecords.last().date
                }
                queryDownPage?.plus(1)
            }
            -1 -> {
                if (hasMoodRecords) {
                    // 刚创建时，queryDate 是当前日期，当发生过查询，queryDate 是对应选择的日期
                    queryDate = moodRecords.first().date
                }
                queryUpPage?.minus(1)
            }
            else -> null
        }?.let {
            if (it >= 0) it else null
        }

        return UserRecordApiRepo.getUserMoodPerMonthReportInfo(this, queryDate, queryPage) {
            if (it is ApiCallback.Success) {
                it.dataResult?.let { moodReportInfo ->
                    val logs = moodReportInfo.logs ?: emptyList()

                    // The size before merging is used below to tell whether the load added any new
                    // dates.
                    val tempTotal = moodRecords.size
                    // 初始化加载时清除原有数据
                    if (queryMode == 0) {
                        moodRecords.clear()
                    }
                    moodRecords.addAll(logs)
                    // 按日期排序
                    if (moodRecords.size > 1) moodRecords.sortBy { note -> note.date }
                    // 日期去重
                    val distinctRecords = moodRecords.distinctBy { note -> note.date }.toMutableList()
                    moodRecords.clear()
                    moodRecords.addAll(distinctRecords)

                    when (queryMode) {
                        -1 -> {
                            queryUpPage = moodReportInfo.currentPage
                            // The start message is set only when the server reports page 1 and the
                            // count did not grow. For example, 10 records before and 10 after on
                            // page 1 gives the message.
                            if (queryUpPage == 1 && tempTotal == moodRecordsCount) {
                                it.message = "已经到头啦~"
                            } else {
                                it.message = null
                            }
                        }
                        0 -> {
                            queryUpPage = moodReportInfo.currentPage
                            queryDownPage = moodReportInfo.currentPage
                        }
                        else -> {
                            queryDownPage = moodReportInfo.currentPage
                            // The end message is set when nothing new was merged or the page held
                            // no logs.
                            if (tempTotal == moodRecordsCount || logs.isEmpty()) {
                                it.message = "已经到底啦~"
                            } else {
                                it.message = null
                            }
                        }
                    }

                    onResult(true, it.message)
                    return@getUserMoodPerMonthReportInfo
                }
            }
            // This is reached on failure or when a success carries no data, and the API message is
            // passed through.
            onResult(false, it.message)
        }
    }

    /**
     * This only reports the server result and does not remove the note from moodRecords; callers
     * use removeMoodRecordAt for that.
     */
    fun deleteMoodNoteRecord(date: String?, onResult: (Boolean, String?) -> Unit) = UserRecordApiRepo.deleteUserMoodNote(
        this,
        date
    ) {
        onResult(it is ApiCallback.Success, it.message)
    }

}
