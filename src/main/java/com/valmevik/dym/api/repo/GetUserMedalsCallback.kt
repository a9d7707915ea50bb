/*
 * Adapts a raw medal-list callback into one that hands the caller only the medal list, keeping the
 * response code and message.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.user.GetUserMedalsApiCallback
import com.valmevik.dym.data.http.user.UserMedalInfo
import com.telvilia.api.resp.ApiCallback

fun getUserMedalsCallback(onResult: (ApiCallback<List<UserMedalInfo>?>) -> Unit): (ApiCallback<GetUserMedalsApiCallback>) -> Unit {
    // Every variant other than Success is reported as an Error with the same code and message, so
    // any payload is dropped.
    return { callback: ApiCallback<GetUserMedalsApiCallback> ->
        when (callback) {
            is ApiCallback.Success -> {
                // On success the nested list is unwrapped; if the data result or its userMedals is
                // null, the caller receives a Success carrying null.
                onResult(
                    ApiCallback.Success(
                        callback.code,
                        callback.message,
                        callback.dataResult?.userMedals?.data //数据在这里
                    )
                )
            }
            else -> onResult(
                ApiCallback.Error(
                    callback.code,
                    callback.message
                )
            )
        }
    }
}
