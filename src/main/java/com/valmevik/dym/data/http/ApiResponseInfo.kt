package com.valmevik.dym.data.http

import com.google.gson.annotations.SerializedName
import com.telvilia.api.resp.IBasicRespInfo

/**
 * 接口统一返回的数据信息 {code, msg, data}；code 在 200..299 之间为成功。
 * 接口声明为 ApiResponseInfo<X?> 时，它也是调用方使用的 IBasicRespInfo<X>（data 仍可能为 null）。
 */
data class ApiResponseInfo<T>(
    @SerializedName("code") override var code: Int,
    @SerializedName("msg") override var message: String?,
    @SerializedName("data") override var data: T & Any
) : IBasicRespInfo<T & Any> {
    override val isSuccessful: Boolean
        get() = code in 200..299
}
