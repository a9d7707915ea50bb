/*
 * Loads the monthly mood report list from the server into an observable list that a bound view can
 * watch. Each response replaces the list's contents, and hasReportList reflects whether anything
 * was returned.
 */
package com.valmevik.dym.uim.main.report

import androidx.databinding.ObservableArrayList
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.report.EveryMonthMoodReportInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class ReportMoodInfoViewModel : BaseViewModel() {

    /**
     * 数据源
     */
    val reportList = ObservableArrayList<EveryMonthMoodReportInfo>()

    /**
     * 是否有 报告数据
     */
    val hasReportList: Boolean get() = reportList.isNotEmpty()

    fun getUserMoodReportInfo(
        onResult: (success: Boolean, errorMessage: String?) -> Unit,
    ): Job {
        return UserRecordApiRepo.getUserMoodReportInfo(this) { resp ->
            if (resp is ApiCallback.Success) {
                // A Success with null data becomes an empty list, so the old contents are still
                // cleared.
                val dataList = resp.dataResult?.toMutableList() ?: mutableListOf()
                reportList.clear()
                reportList.addAll(dataList)
                onResult(true, resp.message)
            } else {
                // A failed request also clears the list, so stale reports from an earlier load are
                // never shown.
                reportList.clear()
                onResult(false, resp.message)
            }
        }
    }
}
