/*
 * Runs a suspend API call in the ViewModel's scope and reports the outcome through callbacks. Both
 * doHttpApiRequest overloads feed handleHttpApiRequest, which checks the network first and throws
 * HttpApiErrorException when there is none or when the response is not successful. A
 * CoroutineExceptionHandler on the launched job turns anything thrown into the error callback via
 * handleHttpErrorMessage, so the success callback only runs for a successful response.
 */
package com.telvilia.api.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.api.R
import com.telvilia.api.core.exception.HttpApiErrorException
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.provider.ContextProvider
import com.telvilia.api.resp.ApiCallback
import com.telvilia.api.resp.IBasicRespInfo
import com.telvilia.api.utils.isNetworkAvailable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Reports through one lambda: true with the code, message and data on success, or false with the
 * error's code and message and null data on failure.
 */
fun <T> ViewModel.doHttpApiRequest(
    apiReq: suspend () -> IBasicRespInfo<T>,
    onResult: (Boolean, Int?, String?, T?) -> Unit = { _, _, _, _ -> },
): Job = handleHttpApiRequest(apiReq, { onResult(false, it.code, it.message, null) }) { code, msg, info ->
    onResult(true, code, msg, info?.data)
}

/**
 * Same flow as the overload above, but each outcome is wrapped as ApiCallback.Success or
 * ApiCallback.Error.
 */
fun <T> ViewModel.doHttpApiRequest(
    apiReq: suspend () -> IBasicRespInfo<T>,
    onResult: (ApiCallback<out T>) -> Unit = {},
): Job = handleHttpApiRequest(apiReq, { onResult(ApiCallback.Error(it.code, it.message)) }) { code, msg, info ->
    onResult(ApiCallback.Success(code, msg, info?.data))
}

private fun <T> ViewModel.handleHttpApiRequest(
    apiRequest: suspend () -> IBasicRespInfo<T>,
    onError: ((HttpApiErrorException) -> Unit)? = null,
    onSucceed: (code: Int, message: String?, success: IBasicRespInfo<T>?) -> Unit
): Job {
    // Receives any uncaught exception from the launched coroutine, including those thrown below;
    // with a null onError the failure is silently dropped.
    val handlerException = CoroutineExceptionHandler { _, throwable ->
        onError?.invoke(throwable.handleHttpErrorMessage())
    }
    return launchInScope(handlerException) {
        // A missing context counts as no network
        if (!(ContextProvider.get().context ?: throw HttpApiErrorException(
                HttpResponseCode.NETWORK_UNAVAILABLE, ContextProvider.get().context?.getString(R.string.net_state_unavailable)
            )).isNetworkAvailable()) throw HttpApiErrorException(HttpResponseCode.NETWORK_UNAVAILABLE, ContextProvider.get().context?.getString(R.string.net_state_unavailable))
        apiRequest().run {
            // Success is decided by the response object itself; a failed response is rethrown with
            // its own code, message and data, so the handler above reports it.
            if (!this.isSuccessful) throw HttpApiErrorException(code, message, data)
            onSucceed.invoke(code, message, this)
        }
    }
}

fun ViewModel.launchInScope(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Jobs are launched in viewModelScope, so they are cancelled when the ViewModel is cleared.
    return viewModelScope.launch(context, start, block = block)
}
