package com.valmevik.dym.data.http.travel

import com.google.gson.annotations.SerializedName

/**
 * FileName: GetTravelIndexApiCallback
 * Profile: 获取穿越星空首页响应
 */
data class GetTravelIndexApiCallback(
    @SerializedName("userPickGold")
    var userPickGold: StarLightInfo? = null,
    @SerializedName("airShip")
    val airShip: Int? = null,
    @SerializedName("airShipBackTip")
    val airShipBackTip: Int? = null
)
