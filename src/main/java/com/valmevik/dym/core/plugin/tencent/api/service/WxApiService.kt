package com.valmevik.dym.core.plugin.tencent.api.service

import com.valmevik.dym.core.plugin.tencent.entity.WxAccessTokenCallbackInfo
import com.valmevik.dym.core.plugin.tencent.entity.WxBaseCallbackInfo
import com.valmevik.dym.core.plugin.tencent.entity.WxRefreshTokenCallbackInfo
import com.valmevik.dym.core.plugin.tencent.entity.WxUserProfileInfo

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * description:微信相关接口，都以https://api.weixin.qq.com为根域名
 */
interface WxApiService {
    /**
     * description:获取微信accessToken
     * @param appId String
     * @param secret String
     * @param code String
     * @param grantType String
     * @return WxAccessTokenCallbackInfo
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    suspend fun getWxAccessToken(
        @Query("appid") appId: String,  /*appid*/
        @Query("secret") secret: String,  /*appsecret*/
        @Query("code") code: String?,  /*授权码*/
        @Query("grant_type") grantType: String
    ): WxAccessTokenCallbackInfo

    /**
     * description:校验accessToken是否有效
     * @param accessToken String
     * @param openId String
     * @return WxBaseCallbackInfo
     */
    @GET("https://api.weixin.qq.com/sns/auth")
    suspend fun validAccessToken(
        @Query("access_token") accessToken: String,
        @Query("openid") openId: String
    ): WxBaseCallbackInfo

    /**
     * description:刷新access_token
     * @param appId String
     * @param grantType String
     * @param refreshToken String
     * @return WxRefreshTokenCallbackInfo
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/refresh_token")
    suspend fun refreshWxToken(
        @Query("appid") appId: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String
    ): WxRefreshTokenCallbackInfo

    /**
     * description:获取用户个人信息
     * @param accessToken String
     * @param openId String
     * @param lang String
     * @return WxUserProfileInfo
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    suspend fun getUserProfileInfo(
        @Query("access_token") accessToken: String?,
        @Query("openid") openId: String?,
        @Query("lang") lang: String
    ): WxUserProfileInfo
}
