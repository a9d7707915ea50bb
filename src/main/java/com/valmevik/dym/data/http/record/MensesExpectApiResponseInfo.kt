/*
 * Gson maps the menses prediction response here: the MensesRecordInfo list is the
 * IBasicResponseInfo payload, and the pl_date, yc_date, yy_date period lists and sign-in date
 * strings sit beside it, each null when absent.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicResponseInfo

/**
 * 月经期预测信息接口请求返回接口数据信息数据模型类
 */
data class MensesExpectApiResponseInfo(
    @SerializedName("code") override var code: Int = 0,
    @SerializedName("msg") override var message: String? = null,
    @SerializedName("data") override var data: List<MensesRecordInfo>? = null,
    @SerializedName("pl_date") var plDates: List<MensesExpectDatePeriodInfo>? = null,
    @SerializedName("yc_date") var ycDates: List<MensesExpectDatePeriodInfo>? = null,
    @SerializedName("yy_date") var yyDates: List<MensesExpectDatePeriodInfo>? = null,
    @SerializedName("sign_in_dates") var signInDates: List<String>? = null
) : IBasicResponseInfo<List<MensesRecordInfo>> {
    /**
     * Success means a code from 200 to 299 inclusive, so 299 passes and 300 fails.
     */
    override fun isSuccessful() = code in 200..299
}
