/*
 * Hands an already built WeChat login callback straight to the result handler, unchanged.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback

fun notifyLoginByWechatResult(
    onResult: (ApiCallback<UserOnlineProfileInfo>?) -> Unit,
    loginResult: ApiCallback<UserOnlineProfileInfo>
) {
    onResult(loginResult)
}
