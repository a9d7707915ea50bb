/*
 * Logs in or binds through QQ depending on isReLogin, then on success stores a fresh login
 * locally, sends the QQ nickname update, and sets the nickname on the returned user info.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback

suspend fun loginByQqRequest(
    isReLogin: Boolean,
    openId: String?,
    accessToken: String?,
    qqNickName: String?
): ApiResponseInfo<GetUserProfileInfoApiCallback> {
    val userService = ApiManager.userService
    val loginResult = if (isReLogin) {
        // A relogin uses the bind endpoint with the same openId and accessToken.
        userService.loginByQQ("api/v1/bind_by_qq", openId, accessToken)
    } else {
        userService.loginByQQ("api/v1/login_by_qq", openId, accessToken)
    }
    if (loginResult.isSuccessful) {
        // Only a fresh login is saved to the global config; a bind leaves stored login info as it
        // was.
        if (!isReLogin) {
            UserGlobalConfig.saveLoginResultInfo(LoginWayType.QQ, loginResult.data)
        }
        try {
            // An exception from this update still leaves the function after the finally block
            // runs.
            UserApiRepo.sendUpdateUserInfoRequest(
                loginResult.data?.accessToken,
                qqNickName = qqNickName
            )
        } finally {
            // The nickname is applied locally even when the update request fails
            loginResult.data?.userInfo?.qqNickName = qqNickName
        }
    }
    return loginResult
}
