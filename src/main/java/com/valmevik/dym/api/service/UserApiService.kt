package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.data.http.settings.UserNotifyConfigApiCallback
import com.valmevik.dym.data.http.user.GetAppPartnersApiCallback
import com.valmevik.dym.data.http.user.GetIndexUserCurrentAnalysisDataCallback
import com.valmevik.dym.data.http.user.GetPartnerInteractRecordsApiCallback
import com.valmevik.dym.data.http.user.GetPartnerInviteCodeApiCallback
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.valmevik.dym.data.http.user.ProtectionCenterInfo
import com.valmevik.dym.data.http.user.SendPartnerInteractApiCallback
import com.valmevik.dym.data.http.user.UserAccountRiskOfMissingInfo
import com.valmevik.dym.data.http.user.UserBubbleMessageInfo
import com.valmevik.dym.data.http.user.UserReplaceBindAccountInfo

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * 用户中心接口
 */
interface UserApiService {

    /**
     * 更新用户信息
     */
    @POST("api/v1/user_update")
    suspend fun updateUserInfo(
        @Body body: RequestBody
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 更新用户信息
     */
    @POST("api/v1/user_update")
    suspend fun updateUserInfo(
        @Header("Authorization")
        accessToken: String,
        @Body
        body: RequestBody
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 移动手机登录
     */
    @FormUrlEncoded
    @POST
    suspend fun loginByPhone(
        @Url
        urlPath: String?,
        @Field("verification_key")
        verifyKey: String?,
        @Field("verification_code")
        verifyCode: String?
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * QQ登录
     */
    @FormUrlEncoded
    @POST
    suspend fun loginByQQ(
        @Url
        urlPath: String?,
        @Field("qq_openid")
        openId: String?,
        @Field("qq_access_token")
        accessToken: String?
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST
    suspend fun loginByWechat(
        @Url
        urlPath: String?,
        @Field("weixin_openid")
        openId: String?
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 用户离线登录
     */
    @FormUrlEncoded
    @POST("api/v1/login_by_client_uid")
    suspend fun offlineUserLogin(
        @Field("client_uid")
        uniqueId: String?
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 创建离线用户
     */
    @FormUrlEncoded
    @POST("api/v1/user_store")
    suspend fun createOfflineUser(
        @Field("mm_role")
        role: String?,
        @Field("nickname")
        nickName: String?,
        @Field("dym_period")
        mensesPeriod: Int?,
        @Field("age")
        age: String?,
        @Field("dym_continue_days")
        mensesDayCount: Int?,
        @Field("last_dym")
        lastMensesDate: String?,
        @Field("gender")
        gender: String?,
        @Field("is_period")
        isPeriod: Int?
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/v1/verifycation_code_store")
    suspend fun sendSmsCodeByPhoneLogin(
        @Field("phone")
        key: String?
    ): ApiResponseInfo<SendVerifyCodeCallback>

    /**
     * 获取服务器用户信息
     */
    @GET("api/v1/user_show")
    suspend fun getUserInfo(): ApiResponseInfo<GetUserProfileInfoApiCallback>

    /**
     * 获取用户当前月经期信息
     */
    @GET("api/v1/mmyl")
    suspend fun getUserCurrentMensesInfo(): ApiResponseInfo<GetIndexUserCurrentAnalysisDataCallback>

    /**
     * 获取服务器用户信息
     */
    @GET("api/v1/user_show")
    fun getUserInfoSync(): Call<ApiResponseInfo<GetUserProfileInfoApiCallback>>

    /**
     * 获取头顶气泡消息
     */
    @GET("api/v1/bubble_contents")
    suspend fun getUserBubbleMessages():
            ApiResponseInfo<List<UserBubbleMessageInfo>?>

    /**
     * 注销帐号
     */
    @POST("api/v1/user_delete")
    suspend fun unregisterAccount(): ApiResponseInfo<Any?>

    /**
     * 发送小手指戳
     */
    @GET("api/v1/bubble_content")
    suspend fun sendTouchTouch(): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 发送戳一戳
     */
    @GET("api/v1/click_send_love")
    suspend fun checkUserRelation(): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 全部闺蜜、红颜知己、交往男友
     */
    @GET("api/v1/get_boy_friend_confidante")
    suspend fun getAllPartners(): ApiResponseInfo<GetAppPartnersApiCallback?>

    /**
     * 换个暧昧
     */
    @FormUrlEncoded
    @POST("api/v1/rand_send_love_content")
    suspend fun changeLoveGiftContent(
        @FieldMap
        params: LinkedHashMap<String, Any?>
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 获取互动记录
     */
    @FormUrlEncoded
    @POST("api/v1/dialogue_index")
    suspend fun getPartnerInteractRecords(
        @FieldMap
        params: LinkedHashMap<String, Any>?
    ): ApiResponseInfo<GetPartnerInteractRecordsApiCallback?>

    /**
     * 发送爱心
     */
    @FormUrlEncoded
    @POST("api/v1/send_love_store")
    suspend fun sendLoveHeart(
        @Field("dialogue_log_id")
        dialogueLogId: Long?,
        @Field("is_send_love_audio")
        isSendLoveAudio: Int?,
        @Field("send_love_content")
        luckyText: String?
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 送她暖暖的关心
     */
    @FormUrlEncoded
    @POST("api/v1/send_love")
    suspend fun prepareSendLoveHeart(
        @Field("receive_user_id")
        receiveUserId: Long?,
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 接收礼物
     */
    @FormUrlEncoded
    @POST("api/v1/receive_gift")
    suspend fun receivePartnerGift(
        @Field("user_send_love_log_id")
        id: Long?
    ): ApiResponseInfo<Any?>

    /**
     * 自己写礼物
     */
    @FormUrlEncoded
    @POST("api/v1/custom_send_love_content")
    suspend fun prepareSendMySelfWroteGiftContent(
        @Field("dialogue_log_id")
        recordId: Long?,
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 切换为音频回复
     */
    @FormUrlEncoded
    @POST("api/v1/switch_send_love_choose_content")
    suspend fun switchToAudioGiftContent(
        @Field("dialogue_log_id")
        recordId: Long?,
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 选择送暧昧
     */
    @FormUrlEncoded
    @POST("api/v1/send_love_choose_gift_content_audio")
    suspend fun choosePresentLoveGift(
        @Field("dialogue_log_id")
        recordId: Long?,
        @Field("send_love_gift_id")
        giftId: Long?,
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 获取推文
     */
    @GET
    suspend fun sendPartnerInteractRequest(
        @Url
        urlPath: String?,
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 搜索文章
     */
    @FormUrlEncoded
    @POST("api/v1/search_popular_science_article")
    suspend fun sendArticleSearch(
        @Field("search")
        keywords: String?,
    ): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 换社交账号（微信，QQ）
     */
    @FormUrlEncoded
    @POST("api/v1/replace_social")
    suspend fun replaceSocialAccount(
        @FieldMap
        params: LinkedHashMap<String, Any?>
    ): ApiResponseInfo<UserReplaceBindAccountInfo>

    /**
     * 获取热门搜索问题
     */
    @GET("api/v1/rand_popular_science_article")
    suspend fun getHotSearchQuestion(): ApiResponseInfo<SendPartnerInteractApiCallback?>

    /**
     * 获取保护中心信息
     */
    @GET("api/v1/user_boy_friend_confidante_index")
    suspend fun getProtectionCenterInfo(): ApiResponseInfo<ProtectionCenterInfo?>

    /**
     * 生成闺蜜邀请码
     */
    @GET("api/v1/user_boy_friend_confidante_code_store")
    suspend fun generatePartnerInviteCode(): ApiResponseInfo<GetPartnerInviteCodeApiCallback?>

    /**
     * 开启守护
     */
    @FormUrlEncoded
    @POST("api/v1/user_boy_friend_confidante_mode_open")
    suspend fun setPartnerProtectEnabled(
        @Field("user_id") userId: Long?,
        @Field("bind_user_id") bindUserId: Long?
    ): ApiResponseInfo<ProtectionCenterInfo?>

    /**
     * 关闭守护
     */
    @FormUrlEncoded
    @POST("api/v1/user_boy_friend_confidante_mode_close")
    suspend fun setPartnerProtectDisabled(
        @Field("user_id") userId: Long?,
        @Field("bind_user_id") bindUserId: Long?
    ): ApiResponseInfo<ProtectionCenterInfo?>

    /**
     * 解绑
     */
    @FormUrlEncoded
    @POST("api/v1/user_boy_friend_confidante_code_cancle_bind")
    suspend fun unbindPartnerRelation(
        @Field("user_id") userId: Long?,
        @Field("bind_user_id") bindUserId: Long?
    ): ApiResponseInfo<ProtectionCenterInfo?>

    /**
     * 绑定
     */
    @FormUrlEncoded
    @POST("api/v1/user_boy_friend_confidante_code_bind")
    suspend fun bindPartnerRelation(
        @Field("mode") mode: Int?,
        @Field("code") inviteCode: String,
    ): ApiResponseInfo<ProtectionCenterInfo?>

    /**
     * 更新守护权限
     */
    @FormUrlEncoded
    @POST("api/v1/user_boy_friend_confidante_permission_update")
    suspend fun changePartnerPermissions(
        @Field("pivot_id")
        pivotId: Long? = null,
        @FieldMap
        permissionParams: LinkedHashMap<String, Any>
    ): ApiResponseInfo<ProtectionCenterInfo?>

    /**
     * 绑定 fd
     */
    @FormUrlEncoded
    @POST("api/v1/swoole_register")
    fun bindSocketClientId(
        @Field("fd") socketFd: Long?
    ): Call<ApiResponseInfo<Any?>>

    /**
     * 检查账号丢失风险
     */
    @GET("api/v1/check_bind")
    suspend fun checkAccountRiskOfMissing(): ApiResponseInfo<UserAccountRiskOfMissingInfo?>

    /**
     * 获取算进提醒设置
     */
    @GET("api/v1/user_notify_show")
    suspend fun getNotificationConfigs(): ApiResponseInfo<UserNotifyConfigApiCallback>

    /**
     * 设置算进提醒设置
     */
    @FormUrlEncoded
    @POST("api/v1/user_notify_store_or_update")
    suspend fun setNotificationConfigs(
        @FieldMap
        params: LinkedHashMap<String, Any>
    ): ApiResponseInfo<UserNotifyConfigApiCallback>

    /**
     * 更换潮汐手机号
     */
    @FormUrlEncoded
    @POST("api/v1/replace_phone")
    suspend fun changeAccountMobile(
        @Field("verification_key")
        verifyKey: String?,
        @Field("verification_code")
        verifyCode: String?,
    ): ApiResponseInfo<UserReplaceBindAccountInfo>

    /**
     * 更换用户头像
     */
    @Multipart
    @POST("api/v1/user_avatar_store")
    suspend fun changeUserAvatar(
        @Part avatar: MultipartBody.Part
    ): ApiResponseInfo<GetUserProfileInfoApiCallback>
}
