/*
 * Loads the user's report summary from the server and exposes it to the screen as three integer
 * totals plus a list of report entries. onRefresh runs the private fetch. On success, the fetch
 * overwrites the totals and empties and refills the existing list object. The caller's callback
 * then runs whatever the outcome. The list instance is never replaced, so the one returned by
 * getReportDataSource stays current across refreshes.
 */
package com.valmevik.dym.uim.main.report

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.report.ApiResponseInfoForMensesReportInfo
import com.valmevik.dym.data.http.report.MensesReportInfo
import kotlinx.coroutines.Job

class ReportInfoActivityViewModel : BaseViewModel() {
    /**
     * The totals start at 0. After a successful fetch they can become null, because each value is
     * assigned through safe calls.
     */
    val allDays = MutableLiveData<Int>(0)
    val dymPeriod = MutableLiveData<Int>(0)
    val dymContinue = MutableLiveData<Int>(0)

    private val mReportDataSource = MutableLiveData<MutableList<MensesReportInfo>>(mutableListOf())

    /**
     * If the value was cleared, this puts back an empty list, so callers always get a non-null
     * list they can hand to an adapter.
     */
    fun getReportDataSource(): MutableList<MensesReportInfo> {
        if (mReportDataSource.value == null) {
            mReportDataSource.value = mutableListOf()
        }
        return mReportDataSource.value!!
    }

    fun onRefresh(onResult: (isSuccess: Boolean, errorMessage: String?) -> Unit) {
        getUserReportInfo { isSuccess, errorMessage -> onResult(isSuccess, errorMessage) }
    }

    fun onLoadMore() {

    }

    private fun getUserReportInfo(onResult: (isSuccess: Boolean, errorMessage: String?) -> Unit): Job =
        RecordApiRepo.getUserReportInfo(this) { isSuccess, errorMessage, response: ApiResponseInfoForMensesReportInfo? ->
            if (isSuccess) {
                allDays.value = response?.all
                dymPeriod.value = response?.extraInfo?.dymPeriod
                dymContinue.value = response?.extraInfo?.dymContinueDays
                (mReportDataSource.value)?.let {
                    // Clearing before addAll replaces the entries rather than appending them. A
                    // null data field leaves the list empty.
                    it.clear()
                    it.addAll(response?.data ?: mutableListOf())
                }
            }
            // This runs after the state updates on both success and failure, so the caller already
            // sees the new values.
            onResult.invoke(isSuccess, errorMessage)
        }
}
