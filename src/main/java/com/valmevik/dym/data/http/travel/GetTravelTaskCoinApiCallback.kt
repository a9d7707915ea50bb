package com.valmevik.dym.data.http.travel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * FileName: GetTravelTaskCoinApiCallback
 * Profile: 获取穿越星空任务奖励响应
 */
@Parcelize
data class GetTravelTaskCoinApiCallback(
    @SerializedName("travelGoldJobs")
    val travelGoldJobs: TravelTaskInfo? = null
) : Parcelable
