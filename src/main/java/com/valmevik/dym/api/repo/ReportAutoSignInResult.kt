/*
 * Passes the success flag and message of an auto sign-in attempt to the caller's callback.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback

/**
 * 通知自动签到结果
 */
fun reportAutoSignInResult(
    onResult: (Boolean, String) -> Unit,
    isSuccess: Boolean,
    code: Int?,
    message: String,
    data: GetUserProfileInfoApiCallback?
) {
    onResult.invoke(isSuccess, message)
}
