/*
 * Loads one day's sleep report and turns the server's averages into display strings held in
 * LiveData. getUserSleepReportInfo formats queryDate as yyyy-MM-dd and calls UserRecordApiRepo. On
 * success it fills the three averages and the sleep record list; on any other result it sets all
 * four to null. The caller's onResult runs only after that, so it can read hasReportData and
 * reportDataValue at once. queryDate must hold a value before the request, because queryDataValue
 * unwraps it with !!.
 */
package com.valmevik.dym.uim.main.report

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.record.SleepStateRecordInfo
import com.valmevik.dym.data.http.report.SleepStateReportInfo
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job
import org.joda.time.DateTime

class ReportSleepInfoViewModel : BaseViewModel() {

    /**
     * 目标日期
     */
    val queryDate = MutableLiveData(DateTime.now(AppConstants.defaultJodaTimeZone))

    /**
     * 记录日期
     */
    private val queryDataValue: String
        get() = queryDate.value!!.toString("yyyy-MM-dd")

    /**
     * 睡眠记录数据
     */
    private val reportData = MutableLiveData<List<SleepStateRecordInfo>?>()

    val reportDataValue: List<SleepStateRecordInfo>?
        get() = reportData.value

    /**
     * 含有睡眠数据
     */
    val hasReportData: Boolean
        get() = !reportDataValue.isNullOrEmpty()

    /**
     * 平均入睡时间
     */
    val avgSleepTime = MutableLiveData<String?>()

    /**
     * 平均起床时间
     */
    val avgWakeupTime = MutableLiveData<String?>()

    /**
     * 平均睡眠时长
     */
    val avgDurationTime = MutableLiveData<String?>()

    /**
     * 请求睡眠报表数据
     */
    fun getUserSleepReportInfo(type: String?, onResult: (result: ApiCallback<*>) -> Unit): Job =
        UserRecordApiRepo.getUserSleepReportInfo(this, type, queryDataValue) { result ->
            if (result is ApiCallback.Success) {
                // Only a ":00" at the very end is removed, so "23:30:00" becomes "23:30" and
                // "23:00" becomes "23".
                avgSleepTime.value = result.dataResult?.startAvg?.replace(Regex(":00$"), "")
                avgWakeupTime.value = result.dataResult?.endAvg?.replace(Regex(":00$"), "")
                // sleepAvg is split on ':' and leading zeros are trimmed from the hour and minute
                // parts. For example, "07:05" gives "7小时5分钟", "00:30" gives "30分钟" and "08:00"
                // gives "8小时". A part made only of zeros trims to empty and is dropped, so "00:00"
                // gives "".
                avgDurationTime.value = result.dataResult?.sleepAvg
                    ?.split(":")
                    ?.let {
                        // 格式不完整时显示为空串
                        if (it.isEmpty() || it.size < 2) {
                            // Fewer than two parts, such as "7", yields an empty pair, so the
                            // result is "".
                            return@let "" to ""
                        }
                        it[0].trimStart('0') to it[1].trimStart('0')
                    }
                    ?.let {
                        val hStr = if (it.first.isNotEmpty()) {
                            "${it.first}小时"
                        } else {
                            ""
                        }
                        val mStr = if (it.second.isNotEmpty()) {
                            "${it.second}分钟"
                        } else {
                            ""
                        }
                        "$hStr$mStr"
                    }
                // The list is set after the averages, so an observer of reportData sees the
                // averages already updated.
                reportData.value = result.dataResult?.userSleeps
            } else {
                avgSleepTime.value = null
                avgWakeupTime.value = null
                avgDurationTime.value = null
                reportData.value = null
            }
            onResult(result)
        }

}
