package com.valmevik.dym.data.http.app

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 发送验证码请求回调数据信息数据模型类
 */
@Parcelize
data class SendVerifyCodeCallbackInfo(
    @SerializedName("key") val key: String? = null,
    @SerializedName("expired_at") val expiredAt: String? = null
) : Parcelable
