package com.valmevik.dym.data.http.user

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 描述：获取用户勋章墙信息接口响应数据
 */
@Parcelize
data class GetUserMedalsApiCallback constructor(
    @SerializedName("userMedals") val userMedals: UserMedalPaginationInfo? = null
) : Parcelable
