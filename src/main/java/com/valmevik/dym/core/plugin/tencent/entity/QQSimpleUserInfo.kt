/*
 * Holds the fields of a QQ user-info response as a data class that Gson fills from the JSON keys
 * named in each SerializedName, and that Parcelize makes passable between Android components.
 */
package com.valmevik.dym.core.plugin.tencent.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class QQSimpleUserInfo(
    @SerializedName("ret") val ret: Int? = null,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("is_yellow_vip") val isYellowVip: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("level") val level: String? = null,
    @SerializedName("figureurl_2") val figureurl2: String? = null,
    @SerializedName("figureurl_1") val figureurl1: String? = null,
    @SerializedName("is_yellow_year_vip") val isYellowYearVip: String? = null,
    @SerializedName("figureurl") val figureurl: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("yellow_vip_level") val yellowVipLevel: String? = null,
    @SerializedName("figureurl_qq_1") val figureurlQq1: String? = null,
    @SerializedName("vip") val vip: String? = null,
    @SerializedName("figureurl_qq_2") val figureurlQq2: String? = null
) : Parcelable
