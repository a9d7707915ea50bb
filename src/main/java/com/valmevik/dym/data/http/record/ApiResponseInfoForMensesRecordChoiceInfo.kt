/*
 * Wraps an API response whose payload is a list of MensesRecordChoiceInfo and adds extra top-level
 * fields beside code, msg and data, while reporting success through the IBasicRespInfo contract.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicRespInfo

data class ApiResponseInfoForMensesRecordChoiceInfo(
    @SerializedName("code") override var code: Int = 0,
    @SerializedName("msg") override var message: String? = null,
    @SerializedName("data") override var data: List<MensesRecordChoiceInfo>? = null,
    @SerializedName("all_day") var all: Int? = null,
    @SerializedName("bubbles") val messages: List<MensesChoiceMessageInfo>? = null,
    @SerializedName("period_type") val periodType: Int? = 0
) : IBasicRespInfo<List<MensesRecordChoiceInfo>?> {

    override val isSuccessful: Boolean
        get() {
            // Any 2xx code counts as success; the default code of 0 does not.
            return code in 200 until 300
        }

}
