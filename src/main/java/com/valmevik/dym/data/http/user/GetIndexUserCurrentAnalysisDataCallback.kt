package com.valmevik.dym.data.http.user

import com.google.gson.annotations.SerializedName
import com.valmevik.dym.data.http.app.AppActivityInfo

/**
 * 描述：大姨妈首页数据接口响应数据
 */

data class GetIndexUserCurrentAnalysisDataCallback constructor(
    @SerializedName("home_analysis") var data: UserCurrentMensesInfo? = null,
    @SerializedName("h5") var dynamicInfo: AppActivityInfo? = null,
    @SerializedName("not_read_notify") var hasNewEnvelope: Int? = null,
    @SerializedName("receive_love") val receiveLove: List<ReceivedLoveGiftInfo>? = null
)
