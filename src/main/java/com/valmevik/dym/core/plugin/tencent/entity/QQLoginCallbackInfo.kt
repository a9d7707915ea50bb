package com.valmevik.dym.core.plugin.tencent.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * description:QQ登录成功后返回数据
 */
@Keep
@Parcelize
data class QQLoginCallbackInfo(
    @SerializedName("ret") val ret: Int? = null,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("pfkey") val pfkey: String? = null,
    @SerializedName("pay_token") val payToken: String? = null,
    @SerializedName("pf") val pf: String? = null,
    @SerializedName("openid") val openid: String? = null,
    @SerializedName("expires_in") val expiresIn: String? = null
) : Parcelable
