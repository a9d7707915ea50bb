/*
 * Gson maps the record-query response here: code, msg and the MensesNoteEditResultInfo data meet
 * the IBasicResponseInfo contract, and an is_dym flag sits alongside.
 */
package com.valmevik.dym.data.http.record

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicResponseInfo

/**
 * 查询指定日期的记录信息接口返回的响应数据模型类
 */
data class ApiRespInfoForQueryRecordInfo(
    @SerializedName("code") override var code: Int = 0,
    @SerializedName("msg") override var message: String? = null,
    @SerializedName("data") override var data: MensesNoteEditResultInfo?,
    @SerializedName("is_dym") var isDym: Boolean? = null
) : IBasicResponseInfo<MensesNoteEditResultInfo> {

    /**
     * Any code from 200 to 299 counts as success, so the default code of 0 fails.
     */
    override fun isSuccessful() = code in 200..299

}
