/*
 * Builds a lock password of up to four characters in passwordContent as keys are pressed or
 * deleted, and saves it to UserGlobalConfig.lockPassword. After every change, onPasswordVisible
 * receives whether the input is now empty, and onPasswordInputCompleted receives the text once its
 * length reaches four. updateUserLockPassword picks initial setup or reset by isInitSet; both
 * paths store the same text and differ only in the success message.
 */
package com.valmevik.dym.uim.logio

import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig

class PasswordLockViewModel : BaseViewModel() {

    // 密码内容
    val passwordContent = MutableLiveData("")

    // 常用属性
    private val passwordText: String get() = passwordContent.value ?: ""
    private val passwordLen: Int get() = passwordContent.value?.length ?: 0

    // 回调方法
    var onPasswordVisible: ((isVisibleState: Boolean) -> Unit)? = null
    var onPasswordInputCompleted: ((password: String) -> Unit)? = null

    // 短信验证码
    var smsCodeVerifyKey: String? = null
    var smsVerifyCode: String? = null

    /**
     * 添加密码
     */
    fun addPasswordContent(key: String) {
        // Example: with "123", the key "4" makes the length 4 and fires completion. With "1234",
        // further keys change nothing but fire completion again.
        if (passwordLen < 4) {
            passwordContent.value = passwordText + key
            if (passwordLen == 4) {
                onPasswordInputCompleted?.invoke(passwordText)
            }
        } else {
            onPasswordInputCompleted?.invoke(passwordText)
        }
        onPasswordVisible?.invoke(passwordLen == 0)
    }

    /**
     * 删除密码
     */
    fun delPasswordContent() {
        if (passwordLen > 0) {
            // Drops the last character, so "12" becomes "1" and "1" becomes empty.
            passwordContent.value = if (passwordLen == 1) "" else passwordText.substring(0, passwordText.length - 1)
        }
        onPasswordVisible?.invoke(passwordLen == 0)
    }

    /**
     * 设置/修改密码
     */
    fun updateUserLockPassword(isInitSet: Boolean, onResult: ((isSuccess: Boolean, message: String) -> Unit)) {
        if (isInitSet) {
            setUserLockPassword { isSuccess, message ->
                onResult(isSuccess, message)
            }
        } else {
            retrieveUserLockPassword { isSuccess, message ->
                onResult(isSuccess, message)
            }
        }
    }

    /**
     * 设置应用初始密码
     */
    private fun setUserLockPassword(onResult: ((isSuccess: Boolean, message: String) -> Unit)) {
        // Stores the current text whatever its length and reports success at once.
        UserGlobalConfig.lockPassword = passwordText
        onResult.invoke(true, "密码设置成功")
    }

    /**
     * 忘记密码修改密码
     */
    private fun retrieveUserLockPassword(onResult: ((isSuccess: Boolean, message: String) -> Unit)) {
        UserGlobalConfig.lockPassword = passwordText
        onResult.invoke(true, "密码修改成功")
    }
}
