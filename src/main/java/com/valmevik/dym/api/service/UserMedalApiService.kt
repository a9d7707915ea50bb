package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetUserMedalsApiCallback

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 勋章商城接口
 */
interface UserMedalApiService {

    /**
     * 获取用户勋章列表
     */
    @FormUrlEncoded
    @POST("api/v1/user_medal_index")
    suspend fun getUserMedals(
        @Field("page")
        page: Int?,
        @Field("perPage")
        perPage: Int?
    ): ApiResponseInfo<GetUserMedalsApiCallback>

    /**
     * 穿戴勋章
     * @param medalId 勋章id
     */
    @FormUrlEncoded
    @POST("api/v1/user_medal_wear")
    suspend fun useModel(@Field("medal_id") medalId: Long?): ApiResponseInfo<Any?>
}
