package com.valmevik.dym.data.http.travel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * FileName: GetTravelPassengerApiCallback
 * Profile: 获取旅伴列表响应
 */
@Parcelize
data class GetTravelPassengerApiCallback(
    @SerializedName("travelPartners")
    var travelPartners: List<TravelPassengerInfo>? = null
) : Parcelable
