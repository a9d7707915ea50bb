package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.habitus.GetSystemHabitusIconCallback
import com.valmevik.dym.data.http.habitus.GetSystemRecommendHabitusApiCallback
import com.valmevik.dym.data.http.habitus.GetUserAllHabitusCallback
import com.valmevik.dym.data.http.habitus.GetUserHabitusByDateApiCallback
import com.valmevik.dym.data.http.habitus.GetUserHabitusSignCalendarApiCallback
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback
import com.valmevik.dym.data.http.habitus.HabitusGuideStateInfo

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 习惯接口
 */
interface UserHabitusApiService {

    /**
     * 新增我的习惯记录
     */
    @FormUrlEncoded
    @POST("api/v1/user_custom_habit_store")
    suspend fun addMyHabitusRecord(
        @Field("habit")
        habitusName: String?,
        @Field("images_id")
        habitusIconId: Long?,
        @Field("days")
        targetDays: Int?,
        @FieldMap
        intervals: LinkedHashMap<String, Any?>
    ): ApiResponseInfo<Any?>

    /**
     * 编辑习惯记录
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_update")
    suspend fun editHabitus(
        @FieldMap
        params: LinkedHashMap<String, Any?>
    ): ApiResponseInfo<Any?>

    /**
     * 标记当日打卡
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_calendar_store")
    suspend fun addHabitusSign(
        @Field("date")
        signDate: String?,
        @Field("user_habit_id")
        habitusId: Long?
    ): ApiResponseInfo<Any?>

    /**
     * 取消打卡
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_calendar_delete")
    suspend fun deleteHabitusSignInfo(
        @Field("user_habit_calendar_id")
        signDateId: Long?,
        @Field("user_habit_id")
        habitusId: Long?
    ): ApiResponseInfo<Any?>

    /**
     * 获取所有我的习惯列表
     */
    @GET("api/v1/user_habit_index")
    suspend fun getMyAllHabitus(): ApiResponseInfo<GetUserAllHabitusCallback>

    /**
     * 删除习惯
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_multi_delete")
    suspend fun deleteHabitus(
        @Field("ids[]")
        ids: List<Long>
    ): ApiResponseInfo<Any?>

    /**
     * 获取用户习惯喜好表情
     */
    @GET("api/v1/habit_icon_index")
    suspend fun getSystemHabitusIcons(): ApiResponseInfo<GetSystemHabitusIconCallback>

    /**
     * 获取系统推荐习惯
     */
    @GET("api/v1/habits_index")
    suspend fun getSystemRecommendHabitus(): ApiResponseInfo<GetSystemRecommendHabitusApiCallback>

    /**
     * 获取用户推荐习惯
     */
    @GET("api/v1/user_habit_recommend")
    suspend fun getUserRecommendHabitus(): ApiResponseInfo<GetUserRecommendHabitusApiCallback>

    /**
     * 添加推荐习惯
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_store")
    suspend fun addMyHabitusRecordByRecommend(
        @Field("habit_ids[]")
        habitusIds: List<Long>?
    ): ApiResponseInfo<Any?>

    /**
     * 获取用户对应的习惯
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_by_date")
    suspend fun getMyHabitusRecords(
        @Field("date")
        queryDate: String
    ): ApiResponseInfo<GetUserHabitusByDateApiCallback>

    /**
     * 更新习惯排序序列
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_update_weigh")
    suspend fun updateHabitusSortOrder(
        @Field("habit_orders")
        orderJson: String?
    ): ApiResponseInfo<Any?>

    /**
     * 调取习惯任务打卡日历
     */
    @FormUrlEncoded
    @POST("api/v1/user_habit_calendar_by_date")
    suspend fun getHabitusSignCalendar(
        @Field("date[]")
        timeParams: List<Int>,
        @Field("user_habit_id")
        id: Long?
    ): ApiResponseInfo<GetUserHabitusSignCalendarApiCallback>

    /**
     * 获取主页指引状态
     */
    @GET("api/v1/habit_guide")
    suspend fun getHabitusGuideState(
    ): ApiResponseInfo<HabitusGuideStateInfo>
}
