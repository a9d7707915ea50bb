/*
 * Updates the user's auto sign-in preference through the general user-info update call.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback
import com.telvilia.api.resp.IBasicRespInfo
import okhttp3.FormBody

/**
 * 发送自动签到设置
 */
suspend fun requestAutoSignInSetting(isAutoSign: Boolean): IBasicRespInfo<GetUserProfileInfoApiCallback> {
    // Sends the flag as the UTF-8 form field is_auto_sign_in, with "1" for on and "0" for off.
    val formBody = FormBody.Builder(Charsets.UTF_8)
        .add("is_auto_sign_in", if (isAutoSign) "1" else "0")
        .build()
    return ApiManager.userService.updateUserInfo(formBody)
}
