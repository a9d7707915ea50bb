/*
 * Wraps the code and message of a failed login response in an ApiCallback.Error and hands it to
 * the callback, so callers see a typed error.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback

/**
 * 通知登录结果失败
 */
fun reportLoginResultError(
    onResult: (callback: ApiCallback<UserOnlineProfileInfo>) -> Unit,
    result: ApiResponseInfo<GetUserProfileInfoApiCallback>
) {
    onResult.invoke(ApiCallback.Error(result.code, result.message))
}
