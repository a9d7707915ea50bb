package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.advert.SplashAdvertConfigInfo
import retrofit2.http.GET

/**
 * 广告相关接口服务(开屏广告)
 */
interface AdvertApiService {

    /**
     * 获取开屏广告配置信息
     */
    @GET("api/v1/ad_conf")
    suspend fun getSplashAdvertConfig(): ApiResponseInfo<SplashAdvertConfigInfo>

}
