/*
 * Loads a weight and BMI report for the date in queryDate and keeps the result and two formatted
 * averages in LiveData. getUserWeightStatureReportInfo sends queryDate as yyyy-MM-dd to
 * UserRecordApiRepo, so queryDate must not be null. On success it fills avgWeight, avgBMI and
 * reportData; on any other result all three become null. onResult is called only after these
 * updates.
 */
package com.valmevik.dym.uim.main.report

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.report.WeightStatureReportInfo
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.number.stripTrailingZeros
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import java.math.BigDecimal

class ReportWeightInfoViewModel : BaseViewModel() {

    /**
     * 目标日期
     */
    val queryDate = MutableLiveData(DateTime.now(AppConstants.defaultJodaTimeZone))

    /**
     * 体重、BMI 报表数据
     */
    val reportData = MutableLiveData<WeightStatureReportInfo>()

    /**
     * 获取成功的体重和 BMI 报表数据
     */
    val reportDataValue: WeightStatureReportInfo?
        get() = reportData.value

    /**
     * 存在体重与 BMI 数据
     */
    val hasReportData: Boolean
        get() = !reportDataValue?.userHeightWeights.isNullOrEmpty()

    /**
     * 平均体重
     */
    val avgWeight = MutableLiveData<String?>()

    /**
     * 平均 BMI
     */
    val avgBMI = MutableLiveData<String?>()

    /**
     * 请求体重与 BMI 报表数据
     */
    fun getUserWeightStatureReportInfo(type: String?, onResult: (result: ApiCallback<*>) -> Unit): Job =
        UserRecordApiRepo.getUserWeightStatureReportInfo(
            this,
            type,
            queryDate.value!!.toString("yyyy-MM-dd")
        ) { result ->
            if (result is ApiCallback.Success) {
                // weightAvg is divided by 1000 exactly: "65500" and "65500.0" both give 65.5.
                // A value that does not parse gives null.
                avgWeight.value =
                    result.dataResult
                        ?.weightAvg
                        ?.toBigDecimalOrNull()
                        ?.divide(BigDecimal(1000.0.toString()))
                        ?.stripTrailingZeros(1)
                // Unlike weightAvg, bmiAvg is not parsed or divided; it goes straight to
                // stripTrailingZeros.
                avgBMI.value = result.dataResult
                    ?.bmiAvg
                    ?.stripTrailingZeros(1)
                // The whole result is stored even when userHeightWeights is empty. In that case
                // reportData can be non-null while hasReportData is false.
                reportData.value = result.dataResult
            } else {
                // Clearing on failure means the screen never shows averages left over from an
                // earlier date.
                avgWeight.value = null
                avgBMI.value = null
                reportData.value = null
            }
            onResult(result)
        }

}
