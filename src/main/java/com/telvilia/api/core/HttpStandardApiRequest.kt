/*
 * Runs an API call from a ViewModel and reports the outcome through a callback. Both public
 * overloads delegate to one private helper, which launches a job whose exception handler turns any
 * thrown error into the failure callback. The helper first checks for a context and a network,
 * then invokes the request and reports success.
 */
@file:JvmName("HttpStandardApiRequest")

package com.telvilia.api.core

import androidx.lifecycle.ViewModel

import com.telvilia.api.R
import com.telvilia.api.core.exception.HttpApiErrorException
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.provider.ContextProvider
import com.telvilia.api.resp.ApiCallback
import com.telvilia.api.utils.isNetworkAvailable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

/*
 * describe: http请求
 */

/**
 * 请求接口，data不能为空
 */
fun <T> ViewModel.doApiHttpRegularRequest(
    apiReq: suspend () -> T,
    onResult: (isSucceed: Boolean, code: Int?, message: String?, data: T?) -> Unit = { _, _, _, _ -> }
): Job {
    // Failure passes null data with the error's code and message, so callers must check isSucceed
    // before reading data.
    return handleHttpApiRegularRequest(
        apiReq,
        onError = { onResult.invoke(false, it.code, it.message, null) },
        onSucceed = { code, message, data ->
            onResult.invoke(true, code, message, data)
        })
}

/**
 * 请求接口，返回统一封装
 */
fun <T> ViewModel.doApiHttpRegularRequest(
    apiReq: suspend () -> T,
    onResult: (ApiCallback<out T>) -> Unit = { _ -> }
): Job {
    // Same flow as the overload above, but the outcome is wrapped as ApiCallback.Error or
    // ApiCallback.Success.
    return handleHttpApiRegularRequest(
        apiReq,
        onError = { onResult.invoke(ApiCallback.Error(it.code, it.message)) },
        onSucceed = { code, message, data ->
            onResult.invoke(ApiCallback.Success(code, message, data))
        })
}

/**
 * 正常的api接口请求
 * @param apiRequest 请求接口，data可能为空
 * @param onError 失败时的回调
 * @param onSucceed 成功回调
 */
private fun <T> ViewModel.handleHttpApiRegularRequest(
    apiRequest: suspend () -> T,
    onError: ((HttpApiErrorException) -> Unit)? = null,//请求失败回调
    onSucceed: ((errCode: Int, message: String?, data: T) -> Unit)
): Job {
    // Every exception from the launched block, including the network check below, reaches onError
    // only through this handler.
    val errCodeHandler = CoroutineExceptionHandler { _, throwable ->
        onError?.invoke(throwable.handleHttpErrorMessage())
    }
    return launchInScope(errCodeHandler) {
        with(ContextProvider.get().context) {
            // No context or no network: fail before calling the api
            if (this == null || !isNetworkAvailable()) {
                // Thrown rather than reported directly, so the handler turns it into the failure
                // callback.
                throw HttpApiErrorException(
                    -100002,
                    ContextProvider.get().context?.getString(R.string.net_state_unavailable),
                    null
                )
            }
        }
        val data = apiRequest.invoke()
        // Success always reports code 0 and a null message, whatever the response contained.
        onSucceed.invoke(0, null, data)
    }
}
