package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.app.AppSysConfigInfo
import com.valmevik.dym.data.http.app.AppSystemNotifyInfo
import com.valmevik.dym.data.http.app.AppUserCountInfo
import com.valmevik.dym.data.http.app.AppVersionInfo
import com.valmevik.dym.data.http.app.GetAppMensesAliasApiCallback
import com.valmevik.dym.data.http.app.GetAppNewFutureCallbackInfo
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * APP相关接口服务
 */
interface AppApiService {

    /**
     * 记录APP启动次数是否大于等于3次
     */
    @GET("api/v1/start_app")
    suspend fun recordAppLaunchAtLeast3Times(): ApiResponseInfo<Any?>

    /**
     * 获取APP系统通知
     */
    @GET("api/v1/system_message")
    suspend fun getAppSysNotifyInfo(): ApiResponseInfo<AppSystemNotifyInfo>

    /**
     * 获取APP系统配置信息
     */
    @GET("api/v1/join_in_us")
    suspend fun getAppSysConfigInfo(): ApiResponseInfo<AppSysConfigInfo?>

    /**
     * 获取APP当前最新版本信息
     */
    @GET("api/v1/android_app_version")
    suspend fun getAppVersionInfo(): ApiResponseInfo<AppVersionInfo?>

    /**
     * 获取APP用户人数
     */
    @GET("api/v1/user_count")
    suspend fun getAppUserCountInfo(): ApiResponseInfo<AppUserCountInfo?>

    /**
     * 获取新功能期待调查
     */
    @GET("api/v1/expectation_module_survey_index")
    suspend fun getNewFutureRecommend(): ApiResponseInfo<GetAppNewFutureCallbackInfo>

    /**
     * 提交新功能期待调查选择
     */
    @FormUrlEncoded
    @POST("api/v1/expectation_module_survey_store")
    suspend fun submitNewFutureChoices(
        @Field("survey_list_id") newFutureId: Long?,
        @Field("result") choiceIdsJson: String?
    ): ApiResponseInfo<Any?>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/v1/feed_backs_store")
    suspend fun feedback(@Field("feedback_content") content: String?): ApiResponseInfo<Any?>

    /**
     * 关闭活动图标
     */
    @FormUrlEncoded
    @POST("api/v1/close_home_jump_config")
    suspend fun closeActivityIcon(@Field("home_jump_config_id") id: Long?): ApiResponseInfo<Any?>

    /**
     * 获取经期别名
     */
    @GET("api/v1/period_alias_index")
    suspend fun getAppMensesAliasNames(): ApiResponseInfo<GetAppMensesAliasApiCallback?>

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/v1/verifycation_code_store")
    suspend fun bindPhoneForPrivacyPassword(
        @Field("phone") phoneNumber: String?,
    ): ApiResponseInfo<SendVerifyCodeCallback?>

    /**
     * 设置隐私密码绑定的手机号
     */
    @FormUrlEncoded
    @POST("api/v1/privacy_pwd_phone_store")
    suspend fun submitPrivacyPasswordBindInfo(
        @Field("verification_key") verifyKey: String?,
        @Field("verification_code") verifyCode: String?
    ): ApiResponseInfo<Any?>

    /**
     * 找回隐私密码时发送手机验证码
     */
    @FormUrlEncoded
    @POST("api/v1/verifycation_code_store")
    suspend fun retrievePrivacyPasswordByPhone(
        @Field("phone") phoneNumber: String?,
    ): ApiResponseInfo<SendVerifyCodeCallback?>

    /**
     * 重置隐私密码
     */
    @FormUrlEncoded
    @POST("api/v1/reset_privacy_pwd")
    suspend fun retrievePrivacyPassword(
        @Field("verification_key") verifyKey: String?,
        @Field("verification_code") verifyCode: String?
    ): ApiResponseInfo<Any?>
}
