/*
 * Reports a failed QQ login to the caller as an ApiCallback.Error built from the response's code
 * and message, ignoring its data.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback

fun notifyLoginByQqError(
    onResult: (ApiCallback<UserOnlineProfileInfo>?) -> Unit,
    result: ApiResponseInfo<GetUserProfileInfoApiCallback>
) {
    onResult(ApiCallback.Error(result.code, result.message))
}
