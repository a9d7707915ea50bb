/*
 * Unpacks a cycle analysis response into the handler's three arguments, the success flag, message
 * and data, in that order, passing each on as it is.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetIndexUserCurrentAnalysisDataCallback

fun notifyMensesInfoResult(
    onResult: (Boolean, String?, GetIndexUserCurrentAnalysisDataCallback?) -> Unit,
    mensesInfoCallback: ApiResponseInfo<GetIndexUserCurrentAnalysisDataCallback>
) {
    onResult(
        mensesInfoCallback.isSuccessful,
        mensesInfoCallback.message,
        mensesInfoCallback.data
    )
}
