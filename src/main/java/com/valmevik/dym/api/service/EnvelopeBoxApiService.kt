package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.ebox.GetEnvelopeMessageListApiCallback
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 信封箱接口服务
 */
interface EnvelopeBoxApiService {

    /**
     * 获取信封列表
     */
    @FormUrlEncoded
    @POST("api/v1/user_notify_lists_index")
    suspend fun getEnvelopeList(
        @Field("type") type: String?,
        @Field("page") page: Int?,
        @Field("perPage") perPage: Int?
    ): ApiResponseInfo<GetEnvelopeMessageListApiCallback?>

    /**
     * 设置信件已读
     */
    @FormUrlEncoded
    @POST("api/v1/user_notify_lists_read")
    suspend fun setEnvelopeRead(@Field("notify_id") id: Long?): ApiResponseInfo<Any?>

    /**
     * 删除信件
     */
    @FormUrlEncoded
    @POST("api/v1/user_notify_lists_delete")
    suspend fun deleteEnvelope(@Field("notify_id") id: Long?): ApiResponseInfo<Any?>

    /**
     * 提交评价
     */
    @FormUrlEncoded
    @POST("api/v1/user_notify_lists_review")
    suspend fun submitEvaluation(
        @Field("notify_id") id: Long?,
        @Field("review_type") reviewType: String?,
        @Field("review") reviewContent: String?
    ): ApiResponseInfo<Any?>

}
