package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.travel.GetAppIndexTravelInfoApiCallback
import com.valmevik.dym.data.http.travel.GetStagingPostGoodsListApiCallback
import com.valmevik.dym.data.http.travel.GetStorehouseSthListApiCallback
import com.valmevik.dym.data.http.travel.GetTravelIndexApiCallback
import com.valmevik.dym.data.http.travel.GetTravelPassengerApiCallback
import com.valmevik.dym.data.http.travel.GetTravelSpaceShipLogApiCallback
import com.valmevik.dym.data.http.travel.GetTravelStarApiCallback
import com.valmevik.dym.data.http.travel.GetTravelTaskApiCallback
import com.valmevik.dym.data.http.travel.GetTravelTaskCoinApiCallback
import com.valmevik.dym.data.http.travel.TravelStarCardSharePwdInfo
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 旅行相关接口服务
 */
interface TravelApiService {

    /**
     * 获取前往旅行引导信息
     */
    @GET("api/v1/user_travel_home_page_guide")
    suspend fun getAppIndexTravelInfo(): ApiResponseInfo<GetAppIndexTravelInfoApiCallback?>

    /**
     * 获取旅行信息
     */
    @GET("api/v1/user_travel_index")
    suspend fun getIndexInfo(): ApiResponseInfo<GetTravelIndexApiCallback?>

    /**
     * 获取旅行信息（同步）
     */
    @GET("api/v1/user_travel_index")
    fun getIndexInfoSync(): Call<ApiResponseInfo<GetTravelIndexApiCallback?>?>

    /**
     * 领取星星
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_gold_store")
    suspend fun fetchStars(
        @Field("star") starTag: Int?,
        @Field("nums") nums: Int?,
        @Field("next_pick_at") nextPickAt: String?
    ): ApiResponseInfo<GetTravelIndexApiCallback?>

    /**
     * 领取旅行任务金币
     */
    @FormUrlEncoded
    @POST("api/v1/travel_gold_job_receive")
    suspend fun getTravelTaskCoin(@Field("travel_gold_job_id") taskId: Long?): ApiResponseInfo<GetTravelTaskCoinApiCallback?>

    /**
     * 获取星球信息
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_star_show")
    suspend fun getTravelStarInfo(@Field("travel_star_id") starId: Long?): ApiResponseInfo<GetTravelStarApiCallback?>

    /**
     * 完成星球旅行
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_star_complete")
    suspend fun travelStarComplete(@Field("travel_star_id") starId: Long?): ApiResponseInfo<GetTravelStarApiCallback?>

    /**
     * 获取旅行任务列表
     */
    @FormUrlEncoded
    @POST("api/v1/travel_gold_job_index")
    suspend fun getTravelTask(@Field("type") taskType: String?): ApiResponseInfo<GetTravelTaskApiCallback?>

    /**
     * 点击首页人物操作记录
     */
    @GET("api/v1/click_home_page_menu")
    suspend fun travelTaskToClickRoles(): ApiResponseInfo<Any?>

    /**
     * 点击首页通知设置记录
     */
    @GET("api/v1/click_notify_set")
    suspend fun travelTaskToClickNotifySettings(): ApiResponseInfo<Any?>

    /**
     * 点击首页分享操作记录
     */
    @GET("api/v1/click_share_app")
    suspend fun travelTaskToClickShareApp(): ApiResponseInfo<Any?>

    /**
     * 点击首页旅行操作记录
     */
    @GET("api/v1/click_travel_menu")
    suspend fun travelTaskToClickTravelEnter(): ApiResponseInfo<Any?>

    /**
     * 获取预备哨所商品列表
     */
    @FormUrlEncoded
    @POST("api/v1/travel_goods_index")
    suspend fun getStagingPostGoodsList(@Field("travel_goods_type") goodsType: String?): ApiResponseInfo<GetStagingPostGoodsListApiCallback?>

    /**
     * 乘客列表
     */
    @GET("api/v1/user_travel_partners_index")
    suspend fun getTravelPassengers(): ApiResponseInfo<GetTravelPassengerApiCallback?>

    /**
     * 仓库信息
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_store_house_index")
    suspend fun getStoreHouseSthList(@Field("travel_goods_type") goodsType: String?): ApiResponseInfo<GetStorehouseSthListApiCallback?>

    /**
     * 购买商品
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_store_house_store")
    suspend fun buyGoods(
        @Field("travel_goods_id") goodsId: Long?,
        @Field("nums") nums: Int?
    ): ApiResponseInfo<Any?>

    /**
     * 飞船启动
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_log_store")
    suspend fun spaceShipStartOff(
        @Field("travel_air_ship_id") travelAirShipId: Long?,
        @Field("travel_partner_id") travelPassengerId: Long?,
        @Field("foods_id") foodId: Long?,
        @Field("fuel_id") fuelId: Long?,
        @Field("mascot_id") mascotId: Long?
    ): ApiResponseInfo<GetTravelSpaceShipLogApiCallback?>

    /**
     * 生成分享口令
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_star_card_share_pwd")
    suspend fun generateSharePwd(
        @Field("travel_star_id") starId: Long?,
        @Field("travel_star_card_id") starCardId: Long?
    ): ApiResponseInfo<TravelStarCardSharePwdInfo?>

    /**
     * 解析分享口令
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_star_card_share_pwd_decode")
    suspend fun analyseSharePwd(@Field("share_pwd") sharePwd: String?): ApiResponseInfo<Any?>

    /**
     * 解析分享口令（同步）
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_star_card_share_pwd_decode")
    fun analyseSharePwdSync(@Field("share_pwd") sharePwd: String?): Call<ApiResponseInfo<Any?>?>

    /**
     * 标记已读卡片
     */
    @FormUrlEncoded
    @POST("api/v1/user_travel_star_card_cancle_new")
    suspend fun setStarCardNotNew(@Field("travel_star_card_id") cardId: Long?): ApiResponseInfo<Any?>

}
