/*
 * Wraps WeChat OAuth calls on WxApiManager.wxService in coroutine Jobs tied to a ViewModel and
 * reports each outcome to the caller through an ApiCallback. getWechatAuthInfo chains the token
 * exchange and the profile fetch inside one coroutine. getWxAccessToken and getUserProfileInfo
 * each run one step through doApiHttpRegularRequest, so a caller feeds the token's accessToken and
 * openid into the profile call. In each method a nonzero errCode in the response body becomes
 * ApiCallback.Error, even when the HTTP call itself succeeded.
 */
package com.valmevik.dym.core.plugin.tencent.api

import androidx.lifecycle.ViewModel

import com.valmevik.dym.core.plugin.tencent.entity.WxAccessTokenCallbackInfo
import com.valmevik.dym.core.plugin.tencent.entity.WxUserProfileInfo
import com.telvilia.api.core.doApiHttpRegularRequest
import com.telvilia.api.core.launchInScope
import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.resp.ApiCallback

import kotlinx.coroutines.Job

object WxApiRepo {
    @JvmStatic
    fun ViewModel.getWechatAuthInfo(
        wxCode: String?,
        onResult: (ApiCallback<WxUserProfileInfo>) -> Unit
    ): Job {
        return launchInScope {
            val errMsg = "获取微信登录信息失败"
            try {
                // 获取微信token
                val wxAccessToken = WxApiManager.wxService.getWxAccessToken(
                    appId = "YOUR_WECHAT_APP_ID",
                    secret = "YOUR_WECHAT_APP_SECRET",
                    code = wxCode,
                    grantType = "authorization_code"
                )
                // A null response or a null errCode counts as 0, so it passes on to the profile
                // request with whatever token fields are present.
                if ((wxAccessToken?.errCode ?: 0) != 0) {
                    onResult(ApiCallback.Error(wxAccessToken?.errCode, wxAccessToken?.errMsg ?: errMsg))
                    // Ends only the launched coroutine, so the profile request is skipped after a
                    // token error.
                    return@launchInScope
                }
                // 获取微信用户信息
                val userProfileInfo = WxApiManager.wxService.getUserProfileInfo(
                    accessToken = wxAccessToken?.accessToken,
                    openId = wxAccessToken?.openid,
                    lang = "zh_CN"
                )
                if ((userProfileInfo?.errCode ?: 0) != 0) {
                    onResult(ApiCallback.Error(userProfileInfo?.errCode, userProfileInfo?.errMsg ?: errMsg))
                    return@launchInScope
                }
                // The Success code is a fixed 200, not the HTTP status, and userProfileInfo can
                // still be null here.
                onResult(ApiCallback.Success(200, "获取微信登录信息成功", userProfileInfo))
            } catch (e: Exception)  {
                e.printStackTrace()
                // Any exception is mapped by handleHttpErrorMessage to a code and message, and the
                // local errMsg is used when that message is null.
                val error = e.handleHttpErrorMessage()
                onResult(ApiCallback.Error(error.code, error.message ?: errMsg))
            }
        }
    }

    @JvmStatic
    fun getWxAccessToken(
        viewModel: ViewModel,
        wxCode: String?,
        onResult: (ApiCallback<WxAccessTokenCallbackInfo>) -> Unit
    ): Job {
        // A null body is replaced by a result with errCode -1, which the errCode check below then
        // turns into ApiCallback.Error(-1, message).
        return viewModel.doApiHttpRegularRequest(
            apiReq = {
                WxApiManager.wxService.getWxAccessToken(
                    appId = "YOUR_WECHAT_APP_ID",
                    secret = "YOUR_WECHAT_APP_SECRET",
                    code = wxCode,
                    grantType = "authorization_code"
                ) ?: WxAccessTokenCallbackInfo(errCode = -1, errMsg = "获取微信登录信息失败")
            },
            onResult = {
                when (it) {
                    is ApiCallback.Success -> {
                        // Success only means the request completed, so a body with errCode 5
                        // becomes Error(5, errMsg), while errCode 0 or null is passed through
                        // unchanged.
                        if ((it.dataResult?.errCode ?: 0) != 0) {
                            onResult(ApiCallback.Error(it.dataResult?.errCode, it.dataResult?.errMsg))
                        } else {
                            onResult(it)
                        }
                    }
                    else -> onResult(it)
                }
            }
        )
    }

    @JvmStatic
    fun getUserProfileInfo(
        viewModel: ViewModel,
        accessToken: String?,
        openId: String?,
        onResult: (ApiCallback<WxUserProfileInfo>) -> Unit
    ): Job {
        // Follows the same null fallback and errCode check as getWxAccessToken, with lang fixed to
        // zh_CN and accessToken and openId passed on without checks.
        return viewModel.doApiHttpRegularRequest(
            apiReq = {
                WxApiManager.wxService.getUserProfileInfo(
                    accessToken = accessToken,
                    openId = openId,
                    lang = "zh_CN"
                ) ?: WxUserProfileInfo(errCode = -1, errMsg = "获取微信登录信息失败")
            },
            onResult = {
                when (it) {
                    is ApiCallback.Success -> {
                        if ((it.dataResult?.errCode ?: 0) != 0) {
                            onResult(ApiCallback.Error(it.dataResult?.errCode, it.dataResult?.errMsg))
                        } else {
                            onResult(it)
                        }
                    }
                    else -> onResult(it)
                }
            }
        )
    }
}
