/*
 * Wraps the record service calls on ApiManager.recordService: the menses calendar, daily note
 * tags, sleep, weight and stature, and reports. Each call turns the server reply into a callback
 * for the caller. Most methods run in the given ViewModel's scope through doHttpApiRequest,
 * doApiHttpRegularRequest or launchInScope and return that Job, so the caller can cancel the
 * request. getAppWidgetsInfo1 differs: it needs no ViewModel and queues a Retrofit Call. Some
 * successful replies are also written to shared state, either AppGlobalConfig.appWidgetMensesInfo
 * or the ObjectBox calendar, before the callback runs. The tag methods merge a day's saved note
 * into choice objects taken from AppGlobalConfig.noteRecordChoicesData and change those objects
 * directly.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.MensesRecordChoiceType
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.data.http.record.GetMensesDateExpectApiCallback
import com.valmevik.dym.data.http.record.MensesNoteEditResultInfo
import com.valmevik.dym.data.http.record.MensesNoteRecordApiCallback
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceResultInfo
import com.valmevik.dym.data.http.record.MensesStateInfo
import com.valmevik.dym.data.http.record.SleepStateRecordInfo
import com.valmevik.dym.data.http.record.WeightStatureStateRecordInfo
import com.valmevik.dym.data.http.report.EveryMonthMoodReportInfo
import com.valmevik.dym.data.http.report.GetMensesReportInfoApiCallback
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.data.http.report.PerMonthMoodReportInfo
import com.valmevik.dym.data.http.report.SleepStateReportInfo
import com.valmevik.dym.data.http.report.WeightStatureReportInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.telvilia.api.core.doApiHttpRegularRequest
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.core.launchInScope
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.HiLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

object UserRecordApiRepo {

    /**
     * 获取Android全局小组件信息
     */
    @JvmStatic
    fun getAppWidgetsInfo(
        viewModel: ViewModel,
        onResult: (ApiCallback<AppWidgetMensesInfo>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        ApiManager.recordService.getAppWidgetsInfo()
    }) {
        // The widget info is cached only on Success, and before the caller is told, so a failed
        // request leaves the previously cached value in place.
        if (it is ApiCallback.Success) AppGlobalConfig.appWidgetMensesInfo = it.dataResult
        onResult(it)
    }
    /**
     * 获取Android全局小组件信息
     */
    @JvmStatic
    fun getAppWidgetsInfo1(
        onResult: (ApiCallback<AppWidgetMensesInfo>) -> Unit
    ) {
        // With no token, no request is sent; the Error with code -1 is delivered at once, on the
        // calling thread, before this method returns.
        if (UserGlobalConfig.token.isNullOrEmpty()) onResult(ApiCallback.Error(-1, "获取数据失败，请重试"))
        else {
            // enqueue runs the request asynchronously, and Retrofit on Android delivers onResponse
            // and onFailure on the main thread by default, so onResult may touch UI there.
            ApiManager.recordService.getAppWidgetsInfo1().enqueue(object : Callback<ApiResponseInfo<AppWidgetMensesInfo>> {

                override fun onResponse(
                    call: Call<ApiResponseInfo<AppWidgetMensesInfo>>,
                    response: Response<ApiResponseInfo<AppWidgetMensesInfo>>
                ) {
                    val info = response.body()
                    // Success needs three things: an HTTP 2xx status, a parsed body, and the
                    // body's own isSuccessful flag. On failure the code is always -1. The message
                    // is the body message, or else the HTTP reason phrase when the status was 2xx,
                    // and only the reason phrase otherwise.
                    if (response.isSuccessful && info != null && info.isSuccessful) {
                        // The server's own message wins; the HTTP reason phrase is used only when
                        // the body carries none.
                        val message = info.message ?: response.message()
                        AppGlobalConfig.appWidgetMensesInfo = info.data
                        // The Success code is fixed to HTTP_OK (200) rather than taken from the
                        // response body.
                        onResult(ApiCallback.Success(HttpURLConnection.HTTP_OK, message, info.data))
                    } else onResult(ApiCallback.Error(-1, if (response.isSuccessful) info?.message ?: response.message() else response.message()))
                }

                override fun onFailure(call: Call<ApiResponseInfo<AppWidgetMensesInfo>>, t: Throwable) {
                    // Network and conversion failures all collapse into the same fixed message;
                    // the Throwable is neither logged nor passed on.
                    onResult(ApiCallback.Error(-1, "获取数据失败，请重试"))
                }
            })
        }
    }

    /**
     * Fetches the expected menses dates and the note for queryDate, then reports them as a Pair.
     * Only a failure of the dates call yields Error. If the note call reports failure, the result
     * is still Success with the dates and a null second element.
     */
    @JvmStatic
    fun getUserAllMensesExpectData(
        viewModel: ViewModel, queryDate : String?,
        onResult: (ApiCallback<Pair<GetMensesDateExpectApiCallback?, MensesNoteRecordApiCallback?>>) -> Unit
    ): Job = viewModel.launchInScope {
        try {
            // Both requests run one after the other on the IO dispatcher, the dates first because
            // the left side of to is evaluated first. An exception thrown by either one skips
            // everything below and lands in the catch.
            val infos = withContext(Dispatchers.IO) {
                ApiManager.recordService.getUserAllMensesExpectDates() to ApiManager.recordService.getNoteRecordByDate(queryDate)
            }
            if (infos.first.isSuccessful && infos.first.data != null) {
                // The local calendar is overwritten only when the dates call succeeded with
                // non-null data, and always before onResult, so the caller already sees the
                // rewritten data.
                ObjectBox.rewriteMensesCalendarData(infos.first.data!!)    // 覆写月经日历数据
            }
            if (!infos.first.isSuccessful) onResult(ApiCallback.Error(infos.first.code, infos.first.message))
            else if (!infos.second.isSuccessful) onResult(ApiCallback.Success(infos.first.code, infos.first.message, infos.first.data to null))
            else onResult(ApiCallback.Success(infos.first.code, infos.first.message, infos.first.data to infos.second.data))
        } catch (e: Exception) {
            // The exception is logged first; handleHttpErrorMessage then turns it into the code
            // and message passed back in the Error.
            HiLogger.singleton().printStackTrace(e)
            val errorInfo = e.handleHttpErrorMessage()
            onResult(ApiCallback.Error(errorInfo.code, errorInfo.message))
        }
    }

    // 获取标签数据，可能包含选择的标签数据
    @JvmStatic
    fun getRecordMensesChoicesWithSelections(
        viewModel: ViewModel, queryDate : String?,
        onResult: (Boolean, String?, MensesRecordChoiceResultInfo?) -> Unit
    ): Job = viewModel.launchInScope {
        // 获取初始标签数据
        val initResult = AppGlobalConfig.noteRecordChoicesData
        // Built before the try so that every outcome, including exceptions, hands the caller at
        // least the default choices and messages. The three trailing arguments start as null, and
        // only the option fields set near the end are filled, and only on success.
        val noteResult = MensesRecordChoiceResultInfo(initResult.data, initResult.messages, null, null, null)

        try {
            val response = ApiManager.recordService.getNoteRecordByDate(queryDate)
            // On a server-side failure the caller gets false, the server message, and the unmerged
            // default choices.
            if (!response.isSuccessful) return@launchInScope onResult(false, response.message, noteResult)

            // 获取标签数据
            val recordData = response.data
            val choices = recordData?.jlydata?.recordNoteChoices
            // Collects the ids of every recorded item across all recorded choices into one flat
            // list. For example, choice A with items 1 and 2 plus choice B with item 5 gives [1,
            // 2, 5].
            val selected = choices?.flatMap { it.infos ?: emptyList() }?.map { it.id } ?: emptyList()

            // 处理标签数据
            initResult.data?.forEach { result ->
                choices?.forEach { choice ->
                    // 设置成已经存在的内容信息
                    if (result.id != null && result.id == choice.id && !choice.content.isNullOrEmpty()) {
                        // Saved text is copied onto a default choice only when the ids match and
                        // the saved text is non-empty, so an empty saved value never clears
                        // existing content.
                        result.content = choice.content
                    }
                    // 设置选项状态
                    result.infos?.forEach { item ->
                        item.isSelected = item.id != null && item.id in selected
                    }
                }
            }

            // These three values come from the fetched record and stay null when the record itself
            // is null.
            noteResult.mensesSignInOption = recordData?.signInOption
            noteResult.miniMensesOption = recordData?.miniMensesOption
            noteResult.miniMensesPopType = recordData?.popType
            // On success the message is always null, and the merged choices travel in noteResult.
            onResult(true, null, noteResult)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // Exceptions are reported as false with the converted message, and still with
            // noteResult; any merge steps that ran before the throw remain in it.
            onResult(false, e.handleHttpErrorMessage().message, noteResult)
        }
    }

    // 获取标签数据，可能包含选择的标签数据
    @JvmStatic
    fun getRecordMensesChoicesWithState(
        viewModel: ViewModel, queryDate : String?,
        onResult: (Boolean, String?, Pair<MensesStateInfo?, MensesRecordChoiceResultInfo?>) -> Unit
    ): Job = viewModel.launchInScope {
        // 获取初始标签数据
        val initResult = AppGlobalConfig.noteRecordChoicesData
        // Same default result as the method above, paired below with the day's menses state.
        val noteResult = MensesRecordChoiceResultInfo(initResult.data, initResult.messages, null, null, null)

        try {
            val response = ApiManager.recordService.getMensesStateInfo(queryDate)
            // The state is fetched before the note, and a failure of either call returns false
            // with a null state, so a state that loaded is dropped when the note call fails.
            if (!response.isSuccessful) return@launchInScope onResult(false, response.message, null to noteResult)

            val response2 = ApiManager.recordService.getNoteRecordByDate(queryDate)
            if (!response2.isSuccessful) return@launchInScope onResult(false, response2.message, null to noteResult)

            // 获取标签数据
            val recordData = response2.data
            val choices = recordData?.jlydata?.recordNoteChoices
            // Same flattening as above: the ids of all recorded items across every choice, matched
            // by id alone.
            val selected = choices?.flatMap { it.infos ?: emptyList() }?.map { it.id } ?: emptyList()

            // 处理标签数据
            initResult.data?.forEach { result ->
                choices?.forEach { choice ->
                    // 设置成已经存在的内容信息
                    if (result.id != null && result.id == choice.id && !choice.content.isNullOrEmpty()) {
                        result.content = choice.content
                    }
                    // 设置选项状态
                    result.infos?.forEach { item ->
                        item.isSelected = item.id != null && item.id in selected
                    }
                }
            }

            noteResult.mensesSignInOption = recordData?.signInOption
            noteResult.miniMensesOption = recordData?.miniMensesOption
            noteResult.miniMensesPopType = recordData?.popType
            // The first element of the Pair is the state reply's data, which can itself be null
            // even on success.
            onResult(true, null, response.data to noteResult)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            onResult(false, e.handleHttpErrorMessage().message, null to noteResult)
        }
    }

    // 获取月经笔记数据
    @JvmStatic
    fun getRecordInfoByDate(
        viewModel: ViewModel, queryDate : String?,
        onResult: (Boolean, String?, MensesNoteRecordApiCallback?) -> Unit
    ): Job = viewModel.doApiHttpRegularRequest({ ApiManager.recordService.getNoteRecordByDate(queryDate) }) { isSuccess, _, message, response ->
        onResult(isSuccess && response != null && response.isSuccessful, message, response?.data)
    }

    // 提交月经笔记
    @JvmStatic
    fun submitNoteRecord(
        viewModel: ViewModel, date: String?, records : List<MensesRecordChoiceInfo>?, hasMensesTag: String? = null,
        onResult: (Boolean, String?, MensesNoteEditResultInfo?) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // The records go as one JSON string inside the form map, and "version" is always "v2". A
        // null list is serialized as an empty array, so "records" is "[]" rather than "null".
        val params = linkedMapOf<String, Any?>("version" to "v2", "date" to date, "records" to Gson().toJson(records ?: emptyList<MensesRecordChoiceInfo>()))
        // add_menses_tag is sent only when non-empty; a null or empty hasMensesTag leaves the key
        // out entirely.
        if (!hasMensesTag.isNullOrEmpty()) params["add_menses_tag"] = hasMensesTag
        ApiManager.recordService.submitNoteRecord(params)
    }) { isSuccess, _, message, result -> onResult(isSuccess, message, result?.jlyData) }

    // 删除用户情绪笔记
    @JvmStatic
    fun deleteUserMoodNote(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<Any?>) -> Unit
    ): Job = viewModel.launchInScope {
        try {

            // 获取笔记数据
            val response = ApiManager.recordService.getNoteRecordByDate(date)
            // A read-then-write: the current note is fetched, MOOD choices are dropped, and the
            // rest is submitted back. A failed fetch stops here, before anything is submitted.
            if (!response.isSuccessful) {
                return@launchInScope onResult(ApiCallback.Error(response.code, response.message))
            }

            // 删除自定义标签
            val temps = response.data?.jlydata?.recordNoteChoices?.filter { it.choiceType != MensesRecordChoiceType.MOOD }


            // 提交笔记
            val params = linkedMapOf<String, Any?>("version" to "v2", "date" to date, "records" to Gson().toJson(temps))
            // The submitted records hold every non-MOOD choice kept from the fetched note. If
            // the note has no choices, temps is null and Gson serializes it as "null".
            val info = ApiManager.recordService.submitNoteRecord(params)
            // Success carries only the code and message; no data is returned to the caller.
            if (info.isSuccessful) {
                onResult(ApiCallback.Success(info.code, info.message))
            } else {
                onResult(ApiCallback.Error(info.code, info.message))
            }

        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            val errorInfo = e.handleHttpErrorMessage()
            onResult(ApiCallback.Error(errorInfo.code, errorInfo.message))
        }
    }

    // 批量设置用户月经日历信息
    @JvmStatic
    fun signInMensesDate(
        viewModel: ViewModel, tagsDates: String?, noTagsDates : String?, begoneTagsDates: String?,
        onResult: (Boolean, String?, GetMensesDateExpectApiCallback?) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // All three keys are always present in the map, even when their values are null.
        val params = linkedMapOf<String, Any?>()
        params["noTagsDates"] = noTagsDates
        params["tagsDates"] = tagsDates
        params["begoneTagsDates"] = begoneTagsDates
        ApiManager.recordService.signInMensesDate(params)
    }) {
        // A Success with null data is reported as false, and the local calendar is rewritten only
        // when there is data to write.
        if (it is ApiCallback.Success && it.dataResult != null) {
            ObjectBox.rewriteMensesCalendarData(it.dataResult!!)
            onResult(true, it.message, it.dataResult)
        } else {
            onResult(false, it.message, null)
        }
    }

    /**
     * A plain pass-through: onResult receives doHttpApiRequest's ApiCallback unchanged.
     */
    @JvmStatic
    fun signInMiniMensesDate(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<Any?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        ApiManager.recordService.signInMiniMensesDate(date)
    }, onResult)

    /**
     * A plain pass-through, like signInMiniMensesDate, for removing a record on the given date.
     */
    @JvmStatic
    fun deleteMiniMensesRecord(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<Any?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        ApiManager.recordService.deleteMiniMensesRecord(date)
    }, onResult)

    /**
     * 记录用户睡眠信息
     */
    @JvmStatic
    fun recordUserSleepInfo(
        viewModel: ViewModel, date: String?, startTime: String?, endTime: String?,
        onResult: (ApiCallback<SleepStateRecordInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // Only the nested sleepInfo is handed back, so a Success can carry null. On failure a new
        // Error is built with the same code and message.
        ApiManager.recordService.recordUserSleepInfo(date, startTime, endTime)
    }) {
        if (it is ApiCallback.Success) {
            val data = it.dataResult
            onResult(ApiCallback.Success(it.code, it.message, data?.sleepInfo))
        } else {
            onResult(ApiCallback.Error(it.code, it.message))
        }
    }

    @JvmStatic
    fun getUserSleepRecordInfo(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<SleepStateRecordInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // Same unwrapping as recordUserSleepInfo, but for reading the sleep record of the given
        // date.
        ApiManager.recordService.getUserSleepRecordInfo(date)
    }) {
        if (it is ApiCallback.Success) {
            val data = it.dataResult
            onResult(ApiCallback.Success(it.code, it.message, data?.sleepInfo))
        } else {
            onResult(ApiCallback.Error(it.code, it.message))
        }
    }

    @JvmStatic
    fun getUserSleepRecordInfos(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<Pair<MensesNoteRecordApiCallback?, SleepStateRecordInfo?>>) -> Unit
    ): Job = viewModel.launchInScope {
        try {
            // Both calls run, in order, before either result is checked. The note check comes
            // first, so when both fail the note's message is the one reported.
            val daysCall = ApiManager.recordService.getNoteRecordByDate(date)
            val sleepCall = ApiManager.recordService.getUserSleepRecordInfo(date)
            if (!daysCall.isSuccessful) throw Exception(daysCall.message ?: "获取记录数据失败")
            if (!sleepCall.isSuccessful) throw Exception(sleepCall.message ?: "获取用户体重身高信息失败")
            val days = (daysCall.data)
            val data = (sleepCall.data)?.sleepInfo
            // Success reports the fixed code 200 and a fixed message, not the server's.
            onResult(ApiCallback.Success(200, "获取数据成功", (days to data)))
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            val errorInfo = e.handleHttpErrorMessage()
            // Every failure, server-side or thrown, reports the fixed code -100000; only the
            // message comes from the exception.
            onResult(ApiCallback.Error(-100000, errorInfo.message))
        }
    }


    //记录体重信息
    @JvmStatic
    fun recordUserWeightStatureInfo(
        viewModel: ViewModel, date: String?, weight: String?, stature: String?,
        onResult: (ApiCallback<WeightStatureStateRecordInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // Only the nested recordInfo is handed back, so a Success may carry null.
        ApiManager.recordService.recordUserWeightStatureInfo(date, weight, stature)
    }) {
        if (it is ApiCallback.Success) {
            val data = it.dataResult
            onResult(ApiCallback.Success(it.code, it.message, data?.recordInfo))
        } else {
            onResult(ApiCallback.Error(it.code, it.message))
        }
    }
    //获取体重记录信息
    @JvmStatic
    fun getUserWeightStatureRecordInfo(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<WeightStatureStateRecordInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // Same unwrapping of recordInfo, for the record of the given date.
        ApiManager.recordService.getUserWeightStatureRecordInfo(date)
    }) {
        if (it is ApiCallback.Success) {
            val data = it.dataResult
            onResult(ApiCallback.Success(it.code, it.message, data?.recordInfo))
        } else {
            onResult(ApiCallback.Error(it.code, it.message))
        }
    }
    //获取体重记录信息和笔记
    @JvmStatic
    fun getUserWeightStatureRecordInfos(
        viewModel: ViewModel, date: String?,
        onResult: (ApiCallback<Triple<MensesNoteRecordApiCallback?, WeightStatureStateRecordInfo?,WeightStatureStateRecordInfo?>>) -> Unit
    ): Job = viewModel.launchInScope {
        try {
            val daysCall = try {
                // The latest-record call is allowed to fail. Its exception is logged and replaced
                // by null, and its isSuccessful is never checked, so whatever data it carries
                // fills the third element.
                ApiManager.recordService.getUserRecentWeightStatureRecordInfo()
            }catch (e:Exception){
                HiLogger.singleton().printStackTrace(e)
                null
            }
            val notTag = ApiManager.recordService.getNoteRecordByDate(date)
            val weightCall = ApiManager.recordService.getUserWeightStatureRecordInfo(date)
            // Unlike the latest-record call, a failed note or weight call throws and fails the
            // whole result with code -100000.
            if (!notTag.isSuccessful) throw Exception(notTag.message ?: "获取记录数据失败")
            if (!weightCall.isSuccessful) throw Exception(weightCall.message ?: "获取用户体重身高信息失败")
            val note = (notTag.data)
            val data = (weightCall.data)?.recordInfo
            // The Triple holds the day's note, that day's weight record, and the latest weight
            // record, in that order.
            onResult(ApiCallback.Success(200, "获取数据成功",
                Triple(note, data,daysCall?.data?.recordInfo)
            ))
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            val errorInfo = e.handleHttpErrorMessage()
            onResult(ApiCallback.Error(-100000, errorInfo.message))
        }
    }

    //获取最新一条体重记录信息
    @JvmStatic
    fun getUserRecentWeightStatureRecordInfo(
        viewModel: ViewModel,
        onResult: (ApiCallback<WeightStatureStateRecordInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // Takes no date; the reply is unwrapped to its recordInfo as in the methods above.
        ApiManager.recordService.getUserRecentWeightStatureRecordInfo()
    }) {
        if (it is ApiCallback.Success) {
            val data = it.dataResult
            onResult(ApiCallback.Success(it.code, it.message, data?.recordInfo))
        } else {
            onResult(ApiCallback.Error(it.code, it.message))
        }
    }

    // 获取用户月经统计数据
    @JvmStatic
    fun getUserReportInfo(
        viewModel: ViewModel,
        onResult: (Boolean, String?, GetMensesReportInfoApiCallback?) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // The report object is passed through as a whole, without unwrapping.
        ApiManager.recordService.getUserReportInfo()
    }) { isSuccess, _, message, response ->
        onResult(isSuccess, message, response)
    }

    // 获取用户月经状态统计信息
    @JvmStatic
    fun getUserStatusReportInfo(
        viewModel: ViewModel,
        onResult: (Boolean, String?, List<MensesStatusReportInfo>?) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // The status list is passed through unchanged, together with the success flag and message.
        ApiManager.recordService.getUserStatusReportInfo()
    }) { isSuccess, _, message, response ->
        onResult(isSuccess, message, response)
    }

    // 获取用户情绪统计信息
    @JvmStatic
    fun getUserMoodReportInfo(
        viewModel: ViewModel,
        onResult: (ApiCallback<List<EveryMonthMoodReportInfo>?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // A plain pass-through of the mood report list.
        ApiManager.recordService.getUserMoodReportInfo()
    }, onResult)

    // 获取用户情绪统计数据
    @JvmStatic
    fun getUserMoodPerMonthReportInfo(
        viewModel: ViewModel, date : String? = null, curPage: Int? = null,
        onResult: (ApiCallback<PerMonthMoodReportInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        val params =  linkedMapOf<String, Any?>()
        // The page size is always 10.
        params["perPage"] = 10
        if (!date.isNullOrEmpty()) params["date"] = date
        // date is sent only when non-empty, and page only when it is positive. For example,
        // curPage 0 or null leaves "page" out, while curPage 2 sends page=2.
        if (curPage != null && curPage > 0) params["page"] = curPage
        ApiManager.recordService.getUserMoodPerMonthReportInfo(params)
    }, onResult)

    // 获取用户体重统计信息
    @JvmStatic
    fun getUserWeightStatureReportInfo(
        viewModel: ViewModel, type: String?, date: String?,
        onResult: (ApiCallback<WeightStatureReportInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // type and date are forwarded as given, even when null; the reply reaches onResult
        // unchanged.
        ApiManager.recordService.getUserWeightStatureReportInfo(type, date)
    }, onResult)

    //获取用户睡眠统计数据
    @JvmStatic
    fun getUserSleepReportInfo(
        viewModel: ViewModel, type: String?, date: String?,
        onResult: (ApiCallback<SleepStateReportInfo?>) -> Unit
    ): Job = viewModel.doHttpApiRequest({
        // Same as the weight report: type and date are forwarded as is, and the result is passed
        // straight through.
        ApiManager.recordService.getUserSleepReportInfo(type, date)
    }, onResult)
}
