package com.valmevik.dym.data.http.travel

import com.google.gson.annotations.SerializedName

/**
 * FileName: GetTravelSpaceShipLogApiCallback
 * Profile: 获取飞行报告
 */
data class GetTravelSpaceShipLogApiCallback(
    @SerializedName("userTravelLog")
    val userTravelLog: TravelSpaceShipLogInfo? = null
)
