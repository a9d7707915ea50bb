/*
 * Gson fills this login reply. data has no default and must be passed when it is built in Kotlin,
 * while user and access_token are optional extra fields.
 */
package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicResponseInfo

data class ApiResponseLoginCallback(
    @SerializedName("code")
    override var code: Int = 0,
    @SerializedName("msg")
    override var message: String? = null,
    @SerializedName("data")
    override var data: UserLoginCallbackInfo?,
    @SerializedName("user")
    var userInfo: UserLoginCallbackInfo? = null,
    @SerializedName("access_token")
    var accessToken: String? = null
) : IBasicResponseInfo<UserLoginCallbackInfo> {
    /**
     * This is the same inclusive 200 to 299 test as a range check.
     */
    override fun isSuccessful(): Boolean = 200 <= code && code <= 299
}
