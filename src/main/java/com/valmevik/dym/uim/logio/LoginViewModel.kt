/*
 * Drives a phone-number and SMS-code login form whose input and error state live in data-bound
 * observable fields. sendSmsCode must succeed before submitLogin can, because submitLogin sends
 * the key from the stored send result, together with the typed code, to UserApiRepo.loginByPhone.
 * Each validation failure sets both the error text and the error flag, and reports the same text
 * to the caller.
 */
package com.valmevik.dym.uim.logio

import androidx.databinding.ObservableField
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.telvilia.framework.utils.string.isMobileNumber

/**
 * 用户登录
 */
class LoginViewModel: BaseObservableViewModel() {

    /**
     * Replaced on every send result: it is kept only when the send succeeds and reset to null when
     * it fails, so a failed resend also voids an earlier code.
     */
    private var sendSmsCallbackInfo: SendVerifyCodeCallback? = null

    val accountName = ObservableField("")

    val verifyCode = ObservableField("")

    val hasErrorMessage = ObservableField(false)

    val errorMessageText = ObservableField("")

    fun clearError() {
        hasErrorMessage.set(false)
        errorMessageText.set("")
    }

    /**
     * 发送手机短信
     */
    fun sendSmsCode(onResult: (isSuccess: Boolean, message: String?) -> Unit) {
        // A null field and an invalid number both fail here, since the safe call yields null and
        // null is not true.
        if (accountName.get()?.isMobileNumber() != true) {
            errorMessageText.set("请输入正确的手机号")
            hasErrorMessage.set(true)
            onResult(false, "请输入正确的手机号")
        } else {
            UserApiRepo.sendSmsCodeByPhoneLogin(this, accountName.get()) { isSuccess, message, callback ->
                sendSmsCallbackInfo = if (isSuccess) callback else null
                onResult(isSuccess, message)
            }
        }
    }

    /**
     * 用户登录
     */
    fun submitLogin(
        isReLogin: Boolean = false,
        onResult: ((isSuccess: Boolean, message: String?, data: UserOnlineProfileInfo?) -> Unit)
    ) {
        // Clears any earlier error first, so a message from a previous attempt does not linger
        // after this submit.
        clearError()

        if (accountName.get()?.isMobileNumber() != true) {
            errorMessageText.set("请输入正确的手机号")
            hasErrorMessage.set(true)
            onResult(false, "请输入正确的手机号", null)
            return
        }

        // Whitespace-only codes are rejected here, although the untrimmed text is what gets sent.
        if (verifyCode.get()?.trim().isNullOrEmpty()) {
            errorMessageText.set("请输入验证码")
            hasErrorMessage.set(true)
            onResult(false, "请输入验证码", null)
            return
        }

        if (sendSmsCallbackInfo == null) {
            errorMessageText.set("短信验证码无效")
            hasErrorMessage.set(true)
            onResult(false, "短信验证码无效", null)
            return
        }

        UserApiRepo.loginByPhone(
            this,
            sendSmsCallbackInfo?.key,
            verifyCode.get(),
            isReLogin
        ) { isSuccess, message, data ->
            onResult(isSuccess, message, data)
        }
    }

}
