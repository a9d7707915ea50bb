/*
 * Holds the menses report response as Gson parses it, adding the all_day total and the user_info
 * extras to the IBasicResponseInfo code, message and data.
 */
package com.valmevik.dym.data.http.resp.report

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicResponseInfo

data class ApiResponseInfoForMensesReportInfo(
    @SerializedName("code")
    override var code: Int = 0,
    @SerializedName("msg")
    override var message: String? = null,
    @SerializedName("data")
    override var data: List<MensesReportInfo>? = null,
    // 统计总天数
    @SerializedName("all_day")
    var all: Int? = null,
    @SerializedName("user_info")
    val extraInfo: MensesReportExtraInfo? = null
) : IBasicResponseInfo<List<MensesReportInfo>> {
    /**
     * Success means a code of exactly 200, so a response without a code keeps the default 0 and
     * counts as failed.
     */
    override fun isSuccessful(): Boolean {
        return code == 200
    }
}
