/*
 * Carries the server's order-creation reply: the order and two payment parameter strings, which
 * Gson fills from snake_case keys. Only the WeChat string is parsed further here, on demand, by a
 * getter.
 */
package com.valmevik.dym.data.http.trade

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zenvotec.onepay.pay.WechatPayParams
import kotlinx.parcelize.Parcelize

data class CreateOrderCallbackInfo(
    @SerializedName("order")
    val order: OrderInfo? = null,
    @SerializedName("ali_pay_params")
    val aliPayParams: String? = null,
    @SerializedName("wechat_pay_params")
    val wechatPayParams: String? = null,
) {
    @Parcelize
    data class OrderInfo(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("no")
        val no: String? = null,
        @SerializedName("total_amount")
        val totalAmount: String? = null,
        @SerializedName("remark")
        val remark: String? = null,
        @SerializedName("user_id")
        val userId: Long? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
    ) : Parcelable

    /**
     * WeChat pay parameters parsed from the JSON in [wechatPayParams], or null when it is empty.
     */
    val wechatPayData: WechatPayParams?
        get() = if (!wechatPayParams.isNullOrEmpty()) {
            // A new Gson parses the string again on every read. In a Map<String, Any> Gson turns
            // JSON numbers into Double, and malformed JSON throws from the getter.
            val data = Gson().fromJson<Map<String, Any>>(
                wechatPayParams, object : TypeToken<Map<String, Any>>() {}.type
            )
            WechatPayParams.fromMap(data)
        } else {
            // Reached for both a null and an empty string.
            null
        }
}
