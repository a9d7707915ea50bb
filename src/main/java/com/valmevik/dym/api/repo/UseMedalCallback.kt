/*
 * Wraps a medal-use callback so the caller sees only success or error, with no payload.
 */
package com.valmevik.dym.api.repo

import com.telvilia.api.resp.ApiCallback

fun useMedalCallback(onResult: (ApiCallback<*>) -> Unit): (ApiCallback<Any>) -> Unit {
    return { callback: ApiCallback<Any> ->
        when (callback) {
            //修改成功
            is ApiCallback.Success -> {
                // Success is rebuilt from the code and message alone, without any data.
                onResult(ApiCallback.Success<Any>(callback.code, callback.message))
            }
            //修改失败
            else -> {
                // Any non-Success result becomes an Error that keeps the code and message.
                onResult(ApiCallback.Error(callback.code, callback.message))
            }
        }
    }
}
