/*
 * Reports a failed cycle analysis request as false, with the message from handleHttpErrorMessage
 * and no data.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.user.GetIndexUserCurrentAnalysisDataCallback
import com.telvilia.api.core.exception.handleHttpErrorMessage

fun notifyMensesInfoError(
    onResult: (Boolean, String?, GetIndexUserCurrentAnalysisDataCallback?) -> Unit,
    e: Exception
) {
    onResult(false, e.handleHttpErrorMessage().message, null)
}
