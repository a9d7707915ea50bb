/*
 * Declares Retrofit suspend calls for menstrual expectations, visit tags, reports and daily note
 * records. Each call suspends until the body is parsed into its declared return type.
 * @FormUrlEncoded is what allows @Field and @FieldMap, whose values travel as form fields.
 * submitNoteRecord takes a LinkedHashMap, so its fields go out in insertion order. The two
 * jlydatas_news calls send no body.
 */
package com.valmevik.dym.api.service

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.record.ApiRespInfoForQueryRecordInfo
import com.valmevik.dym.data.http.record.ApiResponseInfoForMensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.MensesExpectApiResponseInfo
import com.valmevik.dym.data.http.record.MensesNoteEditResultInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.MensesTagRecordInfo
import com.valmevik.dym.data.http.report.ApiResponseInfoForMensesReportInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Two pairs of methods share an endpoint. The three-argument tag call adds a type field and parses
 * a MensesExpectApiResponseInfo, and the WithMessage choice call parses a different wrapper, so
 * pick the method by the response shape you need.
 */
interface RecordApiService {

  /** 获取所有经期预期时间信息 */
  @GET("api/v2/yl")
  suspend fun getUserAllMensesExpectDates(): MensesExpectApiResponseInfo

  /** 批量添加或去除用户指定日期的经期访问标签 */
  @FormUrlEncoded
  @POST("api/v2/sign_in_datas")
  suspend fun addOrRemoveMensesVisitTags(
      @Field("noTagsDates") noTagsDates: String,
      @Field("tagsDates") tagsDates: String
  ): ApiResponseInfo<List<MensesTagRecordInfo>>

  /** 批量添加或去除用户指定日期的经期访问标签 */
  @FormUrlEncoded
  @POST("api/v2/sign_in_datas")
  suspend fun addOrRemoveMensesVisitTags(
      @Field("noTagsDates") noTagsDates: String,
      @Field("tagsDates") tagsDates: String,
      @Field("type") type: Int
  ): MensesExpectApiResponseInfo

  /** 获取用户所有的经期被访问标签记录 */
  @GET("api/v2/sign_in_datas")
  suspend fun getUserAllMensesTagRecords(): ApiResponseInfo<List<MensesTagRecordInfo>>

  /** 获取用户报告的信息 */
  @GET("api/v2/bgs") suspend fun getUserReportInfo(): ApiResponseInfoForMensesReportInfo

  /** 根据日期获取记录信息 */
  @FormUrlEncoded
  @POST("api/v2/jlydata")
  suspend fun getNoteRecordByDate(@Field("date") queryDate: String): ApiRespInfoForQueryRecordInfo

  /** 提交文本笔记所有记录字段 */
  @FormUrlEncoded
  @POST("api/v2/jlydatas/push")
  suspend fun submitNoteRecord(
      @FieldMap params: LinkedHashMap<String, Any?>
  ): ApiResponseInfo<MensesNoteEditResultInfo?>

  /** 获取记录列表显示顺序 */
  @POST("api/v2/jlydatas_news")
  suspend fun getRecordMensesInfoOrderChoices(): ApiResponseInfo<List<MensesRecordChoiceInfo>>

  /** 获取记录列表显示顺序 */
  @POST("api/v2/jlydatas_news")
  suspend fun getRecordMensesInfoOrderChoicesWithMessage():
      ApiResponseInfoForMensesRecordChoiceInfo
}
