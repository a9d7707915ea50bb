package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.data.http.record.GetMensesDateExpectApiCallback
import com.valmevik.dym.data.http.record.GetUserSleepInfoApiCallback
import com.valmevik.dym.data.http.record.GetUserWeightStatureInfoApiCallback
import com.valmevik.dym.data.http.record.MensesNoteRecordApiCallback
import com.valmevik.dym.data.http.record.MensesStateInfo
import com.valmevik.dym.data.http.record.SubmitNoteRecordApiCallback
import com.valmevik.dym.data.http.report.EveryMonthMoodReportInfo
import com.valmevik.dym.data.http.report.GetMensesReportInfoApiCallback
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.data.http.report.PerMonthMoodReportInfo
import com.valmevik.dym.data.http.report.SleepStateReportInfo
import com.valmevik.dym.data.http.report.WeightStatureReportInfo

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 用户记录相关接口
 */
interface UserRecordApiService {

    /**
     * 获取用户的所有经期预测日期
     */
    @GET("api/v1/yl")
    suspend fun getUserAllMensesExpectDates(): ApiResponseInfo<GetMensesDateExpectApiCallback?>

    /**
     * 获取用户的情绪报告
     */
    @GET("api/v1/bgs_mood")
    suspend fun getUserMoodReportInfo(): ApiResponseInfo<List<EveryMonthMoodReportInfo>?>

    /**
     * 获取用户的情绪按月报告
     */
    @FormUrlEncoded
    @POST("api/v1/bgs_mood_diary")
    suspend fun getUserMoodPerMonthReportInfo(@FieldMap fieldParams: LinkedHashMap<String, Any?>): ApiResponseInfo<PerMonthMoodReportInfo?>

    /**
     * 提交记录
     */
    @FormUrlEncoded
    @POST("api/v1/jly_store_or_update")
    suspend fun submitNoteRecord(@FieldMap params: LinkedHashMap<String, Any?>): ApiResponseInfo<SubmitNoteRecordApiCallback?>

    /**
     * 获取某天的记录
     */
    @FormUrlEncoded
    @POST("api/v1/jly_show")
    suspend fun getNoteRecordByDate(@Field("date") queryDate: String?): ApiResponseInfo<MensesNoteRecordApiCallback?>

    /**
     * 获取体重身高记录
     */
    @FormUrlEncoded
    @POST("api/v1/user_weight_height_show")
    suspend fun getUserWeightStatureRecordInfo(@Field("date") date: String?): ApiResponseInfo<GetUserWeightStatureInfoApiCallback?>

    /**
     * 获取体重身高最后记录
     */
    @GET("api/v1/user_weight_height_last")
    suspend fun getUserRecentWeightStatureRecordInfo(): ApiResponseInfo<GetUserWeightStatureInfoApiCallback?>

    /**
     * 保存体重身高记录
     */
    @FormUrlEncoded
    @POST("api/v1/user_weight_height")
    suspend fun recordUserWeightStatureInfo(
        @Field("date") date: String?,
        @Field("weight") weight: String?,
        @Field("height") stature: String?
    ): ApiResponseInfo<GetUserWeightStatureInfoApiCallback?>

    /**
     * 获取体重与身高阶段数据
     */
    @FormUrlEncoded
    @POST("api/v1/bgs_weight")
    suspend fun getUserWeightStatureReportInfo(
        @Field("type") type: String?,
        @Field("date") date: String?
    ): ApiResponseInfo<WeightStatureReportInfo?>

    /**
     * 获取睡眠记录
     */
    @FormUrlEncoded
    @POST("api/v1/user_sleep_show")
    suspend fun getUserSleepRecordInfo(@Field("date") date: String?): ApiResponseInfo<GetUserSleepInfoApiCallback?>

    /**
     * 保存睡眠记录
     */
    @FormUrlEncoded
    @POST("api/v1/user_sleep")
    suspend fun recordUserSleepInfo(
        @Field("date") date: String?, @Field("start") startTime: String?,
        @Field("end") endTime: String?
    ): ApiResponseInfo<GetUserSleepInfoApiCallback?>

    /**
     * 获取记录的睡眠质量
     */
    @FormUrlEncoded
    @POST("api/v1/bgs_sleep")
    suspend fun getUserSleepReportInfo(
        @Field("type") type: String?,
        @Field("date") date: String?
    ): ApiResponseInfo<SleepStateReportInfo?>

    /**
     * 签到月经期日期
     */
    @FormUrlEncoded
    @POST("api/v1/sign_in_store")
    suspend fun signInMensesDate(@FieldMap params: LinkedHashMap<String, Any?>): ApiResponseInfo<GetMensesDateExpectApiCallback?>

    /**
     * 签到小月经期日期
     */
    @FormUrlEncoded
    @POST("api/v1/small_period_store")
    suspend fun signInMiniMensesDate(@Field("date") date: String?): ApiResponseInfo<Any?>

    /**
     * 删除小月经期日期
     */
    @FormUrlEncoded
    @POST("api/v1/small_period_delete")
    suspend fun deleteMiniMensesRecord(@Field("date") date: String?): ApiResponseInfo<Any?>

    /**
     * 获取小精灵显示数据
     */
    @GET("api/v1/xzj")
    suspend fun getAppWidgetsInfo(): ApiResponseInfo<AppWidgetMensesInfo?>

    /**
     * 获取小精灵显示数据
     */
    @GET("api/v1/xzj")
    fun getAppWidgetsInfo1(): Call<ApiResponseInfo<AppWidgetMensesInfo>>

    /**
     * 获取用户的经期状况报告
     */
    @GET("api/v1/bgs_jly")
    suspend fun getUserStatusReportInfo(): ApiResponseInfo<List<MensesStatusReportInfo>?>

    /**
     * 获取用户的经期报告
     */
    @GET("api/v1/bgs")
    suspend fun getUserReportInfo(): ApiResponseInfo<GetMensesReportInfoApiCallback?>

    /**
     * 抓取某天的经期数据
     */
    @FormUrlEncoded
    @POST("api/v1/jly_period_status")
    suspend fun getMensesStateInfo(@Field("date") date: String?): ApiResponseInfo<MensesStateInfo?>
}
