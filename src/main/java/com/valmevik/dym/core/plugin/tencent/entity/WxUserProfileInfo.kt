/*
 * Holds a user profile response that Gson fills from the JSON keys named in each @SerializedName,
 * and that @Parcelize lets travel inside an Intent or Bundle.
 */
package com.valmevik.dym.core.plugin.tencent.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so keys missing from the JSON stay null. errcode and errmsg go up
 * to WxBaseCallbackInfo, so one instance can carry either a profile or an error.
 */
@Keep
@Parcelize
data class WxUserProfileInfo(
    @SerializedName("country") val country: String? = null,
    @SerializedName("unionid") val unionid: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("openid") val openid: String? = null,
    @SerializedName("sex") val sex: Int? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("headimgurl") val headimgurl: String? = null,
    @SerializedName("privilege") val privilege: List<String>? = null,
    @SerializedName("errcode") override val errCode: Int? = null,
    @SerializedName("errmsg") override val errMsg: String? = null
) : WxBaseCallbackInfo(errCode, errMsg), Parcelable
