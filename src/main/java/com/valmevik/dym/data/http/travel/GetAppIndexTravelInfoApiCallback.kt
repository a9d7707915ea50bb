/*
 * Gson wrapper whose travelGoods list stays null when that key is missing.
 */
package com.valmevik.dym.data.http.travel

import com.google.gson.annotations.SerializedName

data class GetAppIndexTravelInfoApiCallback(
    @SerializedName("travelGoods")
    val travelGoods: List<AppIndexTravelInfo>? = null
)
