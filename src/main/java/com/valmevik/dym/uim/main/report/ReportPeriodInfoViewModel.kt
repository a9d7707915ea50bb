/*
 * Loads period statistics and their analysis rows into an observable list, putting a summary row
 * first. It also fetches status reports and stores them in ObjectBox. The three private counters
 * only feed that summary row. Saving wipes the local report table and rebuilds it inside one
 * transaction, so local data always mirrors the last successful response.
 */
package com.valmevik.dym.uim.main.report

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.report.MensesReportListInfo
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.query.UserReportStatusInfoQuery
import com.valmevik.dym.data.obx.table.UserReportStatusInfo
import com.valmevik.dym.utils.base.toDateTime
import kotlinx.coroutines.Job

class ReportPeriodInfoViewModel : BaseViewModel() {


    /**
     * 总次数
     */
    private val allDays = MutableLiveData(0)

    /**
     * 规律天数
     */
    private val dymPeriod = MutableLiveData(0)

    /**
     * 持续天数
     */
    private val dymContinue = MutableLiveData(0)

    /**
     * 数据源
     */
    val reportDataSource = ObservableArrayList<MensesReportListInfo>()


    /**
     * 是否有 报告数据
     */
    val hasReportDataSource: Boolean get() = reportDataSource.isNotEmpty()

    fun onLoadMorePeriodDataInfo() {

    }

    /**
     * On failure the existing list is left unchanged and only the callback reports the error.
     */
    fun onRefreshPeriodDataInfo(onResult: (success: Boolean, errorMessage: String?) -> Unit): Job {
        return UserRecordApiRepo.getUserReportInfo(this) { success, errorMessage, resp ->
            if (success) {
                allDays.value = resp?.periodCount ?: 0
                dymPeriod.value = resp?.avgPeriodDayCount ?: 0
                dymContinue.value = resp?.avgContinueDayCount ?: 0
                val listData = resp?.analysisData?.toMutableList() ?: mutableListOf()
                // The summary row is added only when there are analysis rows, so an empty response
                // leaves the list empty and hasReportDataSource false.
                if (listData.isNotEmpty()) {
                    // The header row holds only extraData: period count, average cycle length and
                    // average duration, in that order.
                    listData.add(
                        0, MensesReportListInfo(
                            extraData = Triple(
                                allDays.value ?: 0,
                                dymPeriod.value ?: 0,
                                dymContinue.value ?: 0
                            )
                        )
                    )
                }
                reportDataSource.clear()
                reportDataSource.addAll(listData)
            }
            onResult(success, errorMessage)
        }
    }

    /**
     * 获取用户 健康 诊断报告
     *
     * @param onResult 回调
     * @return [Job]
     */
    fun getUserStatusReportInfo(onResult: (success: Boolean, errorMessage: String?,) -> Unit): Job {
        return UserRecordApiRepo.getUserStatusReportInfo(this) { success, errorMessage, list ->
            if (success) {
                // A successful response with a null list still reaches the save, which then just
                // empties the local table.
                saveReportDataToLocal(list)
            }
            onResult(success, errorMessage)
        }
    }

    /**
     * 保存 数据到本地
     */
    private fun saveReportDataToLocal(data: List<MensesStatusReportInfo>?) {
        // Running inside one transaction makes the delete and all puts commit together, so readers
        // never see a half-rebuilt table.
        ObjectBox.getBoxStore().runInTx {
            val query = UserReportStatusInfoQuery.singleton().apply {
                // Every stored report is removed first, so dates missing from this response are
                // dropped from local storage.
                deleteAll()
            }

            data?.forEach {
                // Entries whose date is null or does not convert to a date-time are skipped.
                val dateTime = it.date?.toDateTime() ?: return@forEach
                val calendarDateInfo = CalendarDateInfoQuery.singleton().getByDateTime(dateTime)

                val gson = Gson()
                // After deleteAll, this lookup finds only rows put earlier in this loop, so
                // repeated dates overwrite one row. Otherwise a new entity is made with id 0,
                // which ObjectBox treats as new.
                val reportStatus = query.getByDate(it.date)
                    ?: UserReportStatusInfo(0)
                reportStatus.apply {
                    reportOfStatus = gson.toJson(it.menses)
                    reportOfMood = gson.toJson(it.mood)
                    reportOfLife = gson.toJson(it.life)
                    reportOfBody = gson.toJson(it.body)
                }
                // The calendar row is looked up by date-time and linked as is, so it may be null
                // when no such row exists.
                reportStatus.date.target = calendarDateInfo
                query.put(reportStatus)
            }
        }
    }
}
