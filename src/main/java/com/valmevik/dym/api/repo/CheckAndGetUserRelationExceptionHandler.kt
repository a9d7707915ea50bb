/*
 * Coroutine exception handler that converts any uncaught throwable into an ApiCallback.Error
 * through handleHttpErrorMessage and passes it to onResult. The caller supplies the context key,
 * which becomes this element's key.
 */
package com.valmevik.dym.api.repo

import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.resp.ApiCallback
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckAndGetUserRelationExceptionHandler(
    key: CoroutineExceptionHandler.Key, private val onResult: (ApiCallback<*>) -> Unit
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
    key
) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val handleHttpErrorMessage = exception.handleHttpErrorMessage()
        onResult(
            ApiCallback.Error(
                handleHttpErrorMessage.code, handleHttpErrorMessage.message
            )
        )
    }
}
