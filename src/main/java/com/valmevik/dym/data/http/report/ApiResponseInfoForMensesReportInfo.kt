/*
 * Gson fills this menses report response from JSON: "code", "msg" and "data" back the
 * IBasicRespInfo fields, while "all_day" and "user_info" hold an extra count and a
 * MensesReportExtraInfo.
 */
package com.valmevik.dym.data.http.report

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicRespInfo

data class ApiResponseInfoForMensesReportInfo(
    @SerializedName("code")
    override var code: Int = 0,

    @SerializedName("msg")
    override var message: String? = null,

    @SerializedName("data")
    override var data: List<MensesReportInfo>? = null,

    @SerializedName("all_day")
    var all: Int? = null,

    @SerializedName("user_info")
    val extraInfo: MensesReportExtraInfo? = null
) : IBasicRespInfo<List<MensesReportInfo>?> {

    /**
     * Any code from 200 through 299 counts as success, so the default 0 reads as failure.
     */
    override val isSuccessful: Boolean
        get() = code in 200..299
}
