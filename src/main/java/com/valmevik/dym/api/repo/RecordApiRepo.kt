/*
 * RecordApiRepo wraps the record-service requests for menses records, note records, tags and
 * reports, and starts each one in the caller ViewModel's viewModelScope. Every function reports
 * back through an (success, message, result) callback. Four functions launch their own coroutine,
 * await the responses in sequence inside try/catch, and send an exception back as a failure
 * carrying the message from handleHttpErrorMessage. The other functions hand their callbacks to
 * doApiHttpRegularRequest or doHttpApiRequest. rewriteLocalData is the only place that writes to
 * local storage, through ObjectBox and UserNoteRecordInfoQuery, and it runs only after a
 * successful expectation response.
 */
package com.valmevik.dym.api.repo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.record.ApiRespInfoForQueryRecordInfo
import com.valmevik.dym.data.http.record.ApiResponseInfoForMensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.GetMensesDateExpectApiCallback
import com.valmevik.dym.data.http.record.MensesChoiceMessageInfo
import com.valmevik.dym.data.http.record.MensesExpectApiResponseInfo
import com.valmevik.dym.data.http.record.MensesNoteEditResultInfo
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.http.record.MensesTagRecordInfo
import com.valmevik.dym.data.http.report.ApiResponseInfoForMensesReportInfo
import com.valmevik.dym.data.obx.ObjectBox
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.api.core.doApiHttpRegularRequest
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.framework.utils.app.HiLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 经期记录接口封装成 repository 公共调用
 */
object RecordApiRepo {
    /**
     * 重写本地月经预测周期和经期 Note tag 标签（the calendar rewrite clears every day first, notes included）
     */
    private fun rewriteLocalData(expectResponse: MensesExpectApiResponseInfo) {
        // The four date lists from the response are packed into one callback object for the
        // calendar rewrite. This runs before the note loop, so the notes from this response are
        // written after the calendar has been rebuilt.
        ObjectBox.rewriteMensesCalendarData(with(expectResponse) { GetMensesDateExpectApiCallback(plDates, ycDates, yyDates, signInDates) })
        // Entries with a null or empty date are dropped here, so the `!!` in the next line cannot
        // throw. Each remaining date is parsed with toDateTime, and its records are stored under
        // that date.
        expectResponse.data?.filter { !it.date.isNullOrEmpty() }
            ?.forEach { UserNoteRecordInfoQuery.singleton().putRecordNoteData(it.date!!.toDateTime(), it.records) }
    }

    /**
     * 获取用户所有经期记录，月经预测，排卵日，易孕期的日期信息
     * 并重写本地 数据库数据集合
     * @param viewModel ViewModel
     * @param queryDate 查询笔记的日期
     * @param onResult Function3<Boolean, String?, Triple<MensesExpectApiResponseInfo, MensesNoteEditResultInfo?, Boolean?>?, Unit>
     */
    @JvmStatic
    fun getUserAllMensesExpectData(
        viewModel: ViewModel,
        queryDate: String,
        onResult: (
            success: Boolean,
            message: String?,
            result: Triple<MensesExpectApiResponseInfo, MensesNoteEditResultInfo?, Boolean?>?
        ) -> Unit,
    ) = viewModel.viewModelScope.launch {
        // Both requests are awaited one after the other. A network error or a failed cast in
        // either one jumps straight to the catch block, and neither later callback runs.
        try {

            val expectResponse =
                ApiManager.getRecordService().getUserAllMensesExpectDates() as MensesExpectApiResponseInfo
            // The note request is sent even when the expectation request has already failed. In
            // that case its result is never read.
            val noteResponse =
                ApiManager.getRecordService().getNoteRecordByDate(queryDate) as ApiRespInfoForQueryRecordInfo
            // Local data is rewritten before any callback runs, so a caller that reads ObjectBox
            // inside onResult already sees the new prediction data.
            if (expectResponse.isSuccessful()) {
                // 重写本地数据
                rewriteLocalData(expectResponse)

            }
            //获取预测信息失败，返回失败回调
            if (!expectResponse.isSuccessful()) {
                // A failed expectation request fails the whole call, and the result slot is null.
                onResult.invoke(false, expectResponse.message, null)
                return@launch
            }

            //获取笔记记录失败，但是仍然返回预测信息
            if (!noteResponse.isSuccessful()) {
                // This is a partial success. success is true, but message carries the note error,
                // and the note and isDym slots are null. The predictions are still returned and
                // already saved locally.
                onResult.invoke(
                    true,
                    noteResponse.message,
                    Triple(expectResponse, null, null)
                )
                return@launch
            }

            //全部都获取成功，返回相关信息
            onResult.invoke(
                true,
                null,
                Triple(expectResponse, noteResponse.data, noteResponse.isDym)
            )

        } catch (e: Exception) {
            // Any exception is logged and turned into a user-facing message, with a null result.
            HiLogger.singleton().printStackTrace(e)
            onResult.invoke(false, e.handleHttpErrorMessage().message, null)
        }
    }

    /**
     * 获取用户可选经期诱因列表 和 当日笔记记录
     * @param viewModel ViewModel
     * @param queryDate 查询笔记的日期
     * @param onResult Function3<Boolean, String?, Triple<List<MensesRecordChoiceInfo>?, MensesNoteEditResultInfo?, Boolean?>?, Unit>
     */
    @JvmStatic
    fun getRecordMensesChoiceAndNoteInfo(
        viewModel: ViewModel,
        queryDate: String,
        onResult: (
            success: Boolean,
            message: String?,
            result: Triple<List<MensesRecordChoiceInfo>?, MensesNoteEditResultInfo?, Boolean?>?
        ) -> Unit,
    ) = viewModel.viewModelScope.launch {
        try {

            // The choice list and the note record are both fetched before either result is
            // checked.
            val choiceResponse =
                ApiManager.getRecordService()
                    .getRecordMensesInfoOrderChoices() as ApiResponseInfo<List<MensesRecordChoiceInfo>>

            val noteResponse =
                ApiManager.getRecordService().getNoteRecordByDate(queryDate) as ApiRespInfoForQueryRecordInfo

            //获取可选诱因失败，返回失败回调
            if (!choiceResponse.isSuccessful) {
                // Choices are checked first, so when both requests fail, the message from the
                // choice request is the one reported.
                onResult.invoke(false, choiceResponse.message, null)
                return@launch
            }

            //获取笔记记录失败，返回失败回调
            if (!noteResponse.isSuccessful()) {
                // Unlike getUserAllMensesExpectData, a failed note request fails the whole call
                // here, and the choices are thrown away.
                onResult.invoke(false, noteResponse.message, null)
                return@launch
            }

            //全部都获取成功，返回相关信息
            onResult.invoke(
                true,
                null,
                Triple(choiceResponse.data, noteResponse.data, noteResponse.isDym)
            )

        } catch (e: Exception) {
            // Exceptions are handled the same way as in getUserAllMensesExpectData.
            HiLogger.singleton().printStackTrace(e)
            onResult.invoke(false, e.handleHttpErrorMessage().message, null)
        }
    }

    /**
     * 获取月经诱因列表：包含用户已选中项
     * @param viewModel ViewModel
     * @param queryDate 查询笔记的日期
     * @param onResult Function3<Boolean, String?, Triple<List<MensesRecordChoiceInfo>?, List<MensesChoiceMessageInfo>?, Boolean>?, Unit>
     */
    @JvmStatic
    fun getRecordMensesChoicesWithSelections(
        viewModel: ViewModel,
        queryDate: String,
        onResult: (
            success: Boolean,
            message: String?,
            result: Triple<List<MensesRecordChoiceInfo>?, List<MensesChoiceMessageInfo>?, Boolean>?
        ) -> Unit,
    ) = viewModel.viewModelScope.launch {
        try {
            //获取月经诱因列表
            val choiceMessageResponse =
                ApiManager.getRecordService()
                    .getRecordMensesInfoOrderChoicesWithMessage() as ApiResponseInfoForMensesRecordChoiceInfo

            //获取当期笔记记录
            val noteResponse =
                ApiManager.getRecordService().getNoteRecordByDate(queryDate) as ApiRespInfoForQueryRecordInfo

            //获取月经诱因列表失败，返回失败回调
            if (!choiceMessageResponse.isSuccessful) {
                // If the choice list cannot be fetched, the call fails and the note response is
                // ignored.
                onResult.invoke(false, choiceMessageResponse.message, null)
                return@launch
            }

            //获取当期笔记记录失败，返回失败回调
            if (!noteResponse.isSuccessful()) {
                // A failed note request fails the whole call, even though the choice list loaded.
                onResult.invoke(false, noteResponse.message, null)
                return@launch
            }
            //遍历月经诱因列表 获取用户已选中情况
            choiceMessageResponse.data?.forEach { pItem->
                noteResponse.data?.getNoteRecords()?.forEach { noteRecord->
                    if (pItem.id == noteRecord.id){
                        // Choices are changed in place. In a choice group whose id matches a note
                        // record, each option's isSelected is set to whether its id appears among
                        // that record's info ids. For example, group 3 with options 10, 11 and 12
                        // and a note record 3 holding info 11 leaves only 11 selected. Groups with
                        // no matching record keep the isSelected values from the server.
                        pItem.infos?.forEach { m->
                            m.isSelected = noteRecord.infos?.map { it.id }?.contains(m.id) == true
                        }
                    }
                }
            }
            //全部都获取成功，返回相关信息
            onResult.invoke(
                true,
                null,
                Triple(choiceMessageResponse.data, choiceMessageResponse.messages, noteResponse.isDym == true)
            )

        } catch (e: Exception) {
            // The third slot uses `isDym == true`, so a null isDym is reported as false and the
            // Boolean is never null. On an exception, the result is null.
            HiLogger.singleton().printStackTrace(e)
            onResult.invoke(false, e.handleHttpErrorMessage().message, null)
        }
    }

    /**
     * 获取笔记记录信息
     * @param viewModel ViewModel
     * @param queryDate 查询笔记的日期
     * @param onResult Function3<Boolean, String?, MensesNoteEditResultInfo?, Unit>
     */
    @JvmStatic
    fun getRecordInfoByDate(
        viewModel: ViewModel,
        queryDate: String,
        onResult: (success: Boolean, message: String?, result: MensesNoteEditResultInfo?) -> Unit
    ): Job = viewModel.doApiHttpRegularRequest(
        {
            // success is true only when the request went through and the response reports success.
            // message falls back to the response's own message. response?.data is passed on even
            // on failure, so it may be non-null then.
            ApiManager.getRecordService().getNoteRecordByDate(queryDate)
        }
    ) { success, _, message, response ->
        onResult.invoke(success && response?.isSuccessful() == true, message ?: response?.message, response?.data)
    }

    /**
     * 提交笔记记录
     * @param viewModel ViewModel
     * @param date 笔记的日期
     * @param records 记录信息
     * @param hasMensesTag 是否添加月经标记
     * @param onResult Function3<Boolean, String?, MensesNoteEditResultInfo?, Unit>
     */
    @JvmStatic
    fun submitNoteRecord(
        viewModel: ViewModel,
        date: String,
        records: List<MensesRecordChoiceInfo>,
        hasMensesTag: Boolean? = null,
        onResult: (success: Boolean, message: String?, result: MensesNoteEditResultInfo?) -> Unit
    ): Job = viewModel.doHttpApiRequest(
        {
            // The body is built in a linkedMapOf, which keeps the insertion order of the keys.
            ApiManager.getRecordService().submitNoteRecord(
                linkedMapOf<String, Any?>().also {
                    it["date"] = date
                    // The records are sent as one JSON string produced by Gson, not as a nested
                    // structure.
                    it["records"] = Gson().toJson(records)
                    // The version field is always set to "v2".
                    it["version"] = "v2"
                    // When hasMensesTag is null, the add_menses_tag key is left out entirely
                    // rather than sent as null.
                    hasMensesTag?.let { flag ->
                        it["add_menses_tag"] = flag
                    }
                }
            )
        }
    ) { success, _, message, data ->
        onResult.invoke(success, message, data)
    }

    /**
     * 获取用户所有经期标签信息
     * @param viewModel ViewModel
     * @param onResult Function3<Boolean, String?, List<MensesTagRecordInfo>?, Unit>
     */
    @JvmStatic
    fun getUserAllMensesTagRecords(
        viewModel: ViewModel,
        onResult: (success: Boolean, message: String?, list: List<MensesTagRecordInfo>?) -> Unit
    ): Job = viewModel.doHttpApiRequest(
        {
            // The results of doHttpApiRequest are passed straight through, with the second
            // callback argument dropped.
            ApiManager.getRecordService().getUserAllMensesTagRecords()
        }
    ) { success, _, message, list ->
        onResult.invoke(success, message, list)
    }

    /**
     * 新增/取消 用户的指定日期经期标记
     * @param viewModel ViewModel
     * @param tagsDates 设置标记日期
     * @param noTagsDates 取消标记日期
     * @param onResult Function3<Boolean, String?, List<MensesTagRecordInfo>?, Unit>
     */
    @JvmStatic
    fun addOrRemoveMensesVisitTags(
        viewModel: ViewModel,
        tagsDates: String,
        noTagsDates: String,
        onResult: (success: Boolean, message: String?, list: List<MensesTagRecordInfo>?) -> Unit
    ): Job = viewModel.doHttpApiRequest(
        {
            // The removal dates are passed before the added dates, the same order used in
            // addOrDelMensesTagsWithExpectDate.
            ApiManager.getRecordService().addOrRemoveMensesVisitTags(noTagsDates,tagsDates)
        }
    ) { success, _, message, list ->
        onResult.invoke(success, message, list)
    }

    /**
     * 设置或者取消 指定日期的 月经标签，并返回更新后的 所有预测日数据
     * @param viewModel ViewModel
     * @param tagsDates 设置月经标签的日期
     * @param noTagsDates 取消月经标签的日期
     * @param onResult Function3<Boolean, String?, MensesExpectApiResponseInfo?, Unit>
     */
    @JvmStatic
    fun addOrDelMensesTagsWithExpectDate(
        viewModel: ViewModel,
        tagsDates: String,
        noTagsDates: String,
        onResult: (
            success: Boolean,
            message: String?,
            expectResponse: MensesExpectApiResponseInfo?
        ) -> Unit,
    ) =
        viewModel.viewModelScope.launch {
            // This is the same service call as addOrRemoveMensesVisitTags, with an extra argument
            // 1. The response is cast to MensesExpectApiResponseInfo, so a response of another
            // type throws and is reported through the catch block.
            try {
                //删除 / 添加 月经标签 返回聚合更新数据
                val expectResponse =
                    ApiManager.getRecordService()
                        .addOrRemoveMensesVisitTags(
                            noTagsDates,
                            tagsDates,
                            1
                        ) as MensesExpectApiResponseInfo

                // On success, the local calendar and notes are rewritten before the callback. The
                // callback then receives the server's message, which may be non-null, together
                // with the full response.
                if (expectResponse.isSuccessful()) {
                    // 重写本地数据
                    rewriteLocalData(expectResponse)

                    //请求成功
                    onResult.invoke(true, expectResponse.message, expectResponse)
                    return@launch
                }
                //获取预测信息失败，返回失败回调
                onResult.invoke(false, expectResponse.message, null)
            } catch (e: Exception) {
                // A network or cast failure is logged and reported with a null response.
                HiLogger.singleton().printStackTrace(e)
                onResult.invoke(false, e.handleHttpErrorMessage().message, null)
            }
        }

    /**
     * 获取月经周期报告
     * @param viewModel ViewModel
     * @param onResult Function3<Boolean, String?, ApiResponseInfoForMensesReportInfo?, Unit>
     */
    @JvmStatic
    fun getUserReportInfo(
        viewModel: ViewModel,
        onResult: (
            success: Boolean,
            message: String?,
            response: ApiResponseInfoForMensesReportInfo?
        ) -> Unit
    ): Job = viewModel.doApiHttpRegularRequest(
        {
            // As in getRecordInfoByDate, success needs both the request and the response to
            // succeed. Unlike most other functions, the whole response object is passed even when
            // success is false.
            ApiManager.getRecordService().getUserReportInfo()
        }
    ) { success, _, message, httpResponse ->
        // 请求成功且响应本身成功才视为成功，消息缺省时取响应中的消息
        onResult.invoke(
            success && httpResponse?.isSuccessful == true,
            message ?: httpResponse?.message,
            httpResponse
        )
    }
}
