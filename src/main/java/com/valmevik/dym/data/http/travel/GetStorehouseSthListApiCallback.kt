/*
 * Reads the same travel_goods key into a mutable var, but as StorehouseStagingPostInfo items.
 */
package com.valmevik.dym.data.http.travel

import com.google.gson.annotations.SerializedName

data class GetStorehouseSthListApiCallback(
    @SerializedName("travel_goods")
    var travelGoods: List<StorehouseStagingPostInfo>? = null
)
