/*
 * Backs a login screen offering Wechat, QQ and offline login, each handed to UserApiRepo with this
 * view model as the first argument. The Wechat and QQ methods flatten the repository's ApiCallback
 * result into a success flag, its message, and profile data that is present only for a Success.
 * Offline login passes the caller's callback through unchanged.
 */
package com.valmevik.dym.uim.logio

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.api.resp.ApiCallback

class LoginBoardViewModel : BaseViewModel() {

    /**
     * Starts as LoginWayType.None and is never changed inside this class, so any other value is
     * set from outside.
     */
    val originLoginType = MutableLiveData(LoginWayType.None)

    /**
     * 微信登录
     */
    fun loginByWechat(
        openId: String?,
        wxNickName: String?,
        isReLogin: Boolean = false,
        onResult: ((isSuccess: Boolean, message: String?, data: UserOnlineProfileInfo?) -> Unit)
    ) = UserApiRepo.loginByWechat(this, openId, wxNickName, isReLogin) { result ->
        onResult(result is ApiCallback.Success, result.message, if (result is ApiCallback.Success) result.dataResult else null)
    }

    /**
     * QQ登录
     */
    fun loginByQQ(
        openId: String?,
        accessToken: String?,
        qqNickName: String?,
        isReLogin: Boolean = false,
        onResult: ((isSuccess: Boolean, message: String?, data: UserOnlineProfileInfo?) -> Unit)
    ) = UserApiRepo.loginByQQ(this, openId, accessToken, qqNickName, isReLogin) { result ->
        onResult(result is ApiCallback.Success, result.message, if (result is ApiCallback.Success) result.dataResult else null)
    }

    /**
     * 离线模式登录
     */
    fun offlineUserLogin(
        onResult: ((isSuccess: Boolean, message: String?, data: UserOnlineProfileInfo?) -> Unit)
    ) = UserApiRepo.offlineUserLogin(this, onResult)


}
