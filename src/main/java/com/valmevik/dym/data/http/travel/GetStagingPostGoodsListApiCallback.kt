/*
 * Parcelable wrapper that maps the travel_goods key to goodsList, so the whole list can go into a
 * Bundle.
 */
package com.valmevik.dym.data.http.travel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetStagingPostGoodsListApiCallback(
    @SerializedName("travel_goods")
    val goodsList: List<StagingPostGoodsInfo>? = null
) : Parcelable
