package com.valmevik.dym.data.http.travel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * FileName: GetTravelTaskApiCallback
 * Profile: 获取穿越星际任务列表响应
 */
@Parcelize
data class GetTravelTaskApiCallback(
    @SerializedName("travelGoldJobs")
    val travelGoldJobs: List<TravelTaskInfo>? = null
) : Parcelable
