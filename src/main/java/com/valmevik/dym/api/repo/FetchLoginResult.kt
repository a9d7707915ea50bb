/*
 * Logs in or rebinds by WeChat openId. On success, it saves the login locally for a first login,
 * reports the WeChat nickname, and copies the nickname into the returned user info.
 */
package com.valmevik.dym.api.repo

import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.http.ApiResponseInfo
import com.valmevik.dym.data.http.user.GetUserProfileInfoApiCallback

suspend fun fetchLoginResult(
    isReLogin: Boolean,
    openId: String?,
    wxNickName: String?
): ApiResponseInfo<GetUserProfileInfoApiCallback> {
    // isReLogin picks the bind path over the login path, and both go through the same service
    // call.
    val result = ApiManager.userService.loginByWechat(
        if (isReLogin) {
            "api/v1/bind_by_wechat"
        } else {
            "api/v1/login_by_wechat"
        },
        openId
    )
    if (!result.isSuccessful) {
        return result
    }
    // The finally block sets the nickname on the returned data even if saving or reporting throws,
    // but the exception still propagates.
    try {
        if (!isReLogin) {
            // 登录注册成功
            UserGlobalConfig.saveLoginResultInfo(LoginWayType.Wechat, result.data)
        }
        // 上报微信昵称
        UserApiRepo.sendUpdateUserInfoRequest(
            result.data?.accessToken, wechatNickName = wxNickName
        )
    } finally {
        // 把微信昵称更新到本地
        result.data?.userInfo?.weixinNickname = wxNickName
    }
    return result
}
