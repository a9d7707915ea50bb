/*
 * Fetches a user's predicted period dates together with the note record for one date, returning
 * both responses as a pair.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.record.GetMensesDateExpectApiCallback
import com.valmevik.dym.data.http.record.MensesNoteRecordApiCallback

//获取用户所有的经期预测数据、获取指定日期当日的数据
suspend fun getUserAllMensesExpectDataCall(targetNoteDate: String): Pair<ApiResponseInfo<GetMensesDateExpectApiCallback?>?, ApiResponseInfo<MensesNoteRecordApiCallback?>?> {
    // The two suspend calls run one after the other, predictions first; either half of the pair
    // may be null.
    return ApiManager.recordService.getUserAllMensesExpectDates() to ApiManager.recordService.getNoteRecordByDate(targetNoteDate)
}
