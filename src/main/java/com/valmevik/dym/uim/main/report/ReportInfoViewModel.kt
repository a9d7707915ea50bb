/*
 * Holds report totals and a list of report entries, filled by one remote call. A refresh calls
 * RecordApiRepo.getUserReportInfo. On success it sets the three counters and refills the list in
 * place. Either way, success and message then go to the caller's callback.
 */
package com.valmevik.dym.uim.main.report

import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.RecordApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.report.MensesReportInfo

import kotlinx.coroutines.Job

class ReportInfoViewModel : BaseViewModel() {
    val allDays = MutableLiveData(0)
    val dymPeriod = MutableLiveData(0)
    val dymContinue = MutableLiveData(0)
    private val mReportDataSource = MutableLiveData<MutableList<MensesReportInfo>>(mutableListOf())

    /**
     * Recreates an empty list if the LiveData was set to null. It returns the same list object
     * that a refresh refills.
     */
    fun getReportDataSource(): MutableList<MensesReportInfo> {
        if (mReportDataSource.value == null) {
            mReportDataSource.value = mutableListOf()
        }
        return mReportDataSource.value!!
    }

    fun onRefreshPeroidDataInfo(onResult: (success: Boolean, message: String?) -> Unit) {
        getUserReportInfo { success, message ->
            onResult(success, message)
        }
    }

    fun onLoadMorePeriodDataInfo() {

    }

    private fun getUserReportInfo(onResult: (success: Boolean, message: String?) -> Unit): Job {
        return RecordApiRepo.getUserReportInfo(this) { success, message, data ->
            if (success) {
                allDays.value = data?.all
                dymPeriod.value = data?.extraInfo?.dymPeriod
                dymContinue.value = data?.extraInfo?.dymContinueDays

                // The list is cleared and refilled, not reassigned, so observers of the LiveData
                // are not notified. A null data field leaves the list empty.
                mReportDataSource.value?.let {
                    it.clear()
                    it.addAll(data?.data ?: mutableListOf())
                }
            }
            onResult(success, message)
        }
    }
}
