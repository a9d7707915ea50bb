package com.valmevik.dym.data.http.travel

import com.google.gson.annotations.SerializedName

/**
 * FileName: GetTravelStarApiCallback
 * Profile: 获取探测星球响应
 */
data class GetTravelStarApiCallback(
    @SerializedName("travelStars")
    var travelStars: List<TravelStarInfo>? = null,
    @SerializedName("travelStar")
    val travelStar: TravelStarInfo? = null,
)
