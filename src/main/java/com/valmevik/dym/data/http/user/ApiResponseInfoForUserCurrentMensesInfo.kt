/*
 * Gson fills this reply from code, msg, data and an optional question_form object that sits
 * outside the shared response interface.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicResponseInfo

data class ApiResponseInfoForUserCurrentMensesInfo(
    @SerializedName("code")
    override var code: Int = 0,
    @SerializedName("msg")
    override var message: String? = null,
    @SerializedName("data")
    override var data: UserCurrentMensesInfo? = null,
    @SerializedName("question_form")
    var questionnaireInfo: QuestionnaireInfo? = null
) : IBasicResponseInfo<UserCurrentMensesInfo> {
    /**
     * Both ends are inclusive, so 299 succeeds and 300 fails.
     */
    override fun isSuccessful(): Boolean = code in 200..299
}
