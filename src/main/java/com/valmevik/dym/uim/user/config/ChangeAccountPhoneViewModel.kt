/*
 * Handles binding or rebinding the account phone. Callers write text into three LiveData-backed
 * properties. sendVerifySmsCode validates them and requests a code for the trimmed new number.
 * submitChangeAccountPhone validates again, this time requiring the code, and then submits. The
 * key sent on submit comes from smsVerifyInfo, which only a code request fills, so a code must be
 * requested first.
 */
package com.valmevik.dym.uim.user.config

import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.string.isMobileNumber

class ChangeAccountPhoneViewModel : BaseViewModel() {

    private val oldPhoneNumber: MutableLiveData<String> = MutableLiveData()
    private val newPhoneNumber: MutableLiveData<String> = MutableLiveData()
    private val smsCode = MutableLiveData<String>()

    // 1: 绑定新手机号，2：换绑新手机号
    var bindType: Int = 1

    var oldPhoneNumberValue: String?
        set(value) {
            // A null assignment is stored as an empty string, so the getter returns null only
            // before any set.
            oldPhoneNumber.value = value ?: ""
        }
        get() = oldPhoneNumber.value

    var newPhoneNumberValue: String?
        set(value) {
            newPhoneNumber.value = value ?: ""
        }
        get() = newPhoneNumber.value

    var smsCodeValue: String?
        set(value) {
            smsCode.value = value ?: ""
        }
        get() = smsCode.value

    /**
     * Runs the checks in order and stops at the first failure, which passes false and its message
     * to onResult and returns false. The old number is checked only when bindType is 2, and the
     * code only when isValidSmsCode is true. Each value is trimmed before it is checked.
     */
    private fun validaInputParams(
        isValidSmsCode: Boolean,
        onResult: ((isSuccess: Boolean, message: String) -> Unit)
    ): Boolean {
        // 1: 绑定新手机号，2：换绑新手机号
        val isJustChange = bindType == 2
        if (isJustChange) {
            if (oldPhoneNumberValue?.trim().isNullOrEmpty()) {
                onResult.invoke(false, "请输入原手机号")
                return false
            }
            if (oldPhoneNumberValue?.trim()?.isMobileNumber() != true) {
                onResult.invoke(false, "请输入正确格式的原手机号")
                return false
            }
        }

        if (newPhoneNumberValue?.trim().isNullOrEmpty()) {
            onResult.invoke(false, if (isJustChange) "请输入原绑定手机号" else "请输入要绑定的手机号")
            return false
        }
        if (newPhoneNumberValue?.trim()?.isMobileNumber() != true) {
            onResult.invoke(
                false,
                "请输入正确格式的${if (isJustChange) "原" else "要绑定的"}手机号"
            )
            return false
        }
        if (isValidSmsCode && smsCodeValue?.trim().isNullOrEmpty()) {
            onResult.invoke(false, "请输入绑定手机收到的验证码")
            return false
        }
        return true
    }

    /**
     * Every code response overwrites this, failed ones included. Submit reads its key, which is
     * null if no response has arrived.
     */
    private var smsVerifyInfo: SendVerifyCodeCallback? = null

    fun sendVerifySmsCode(onResult: (isSuccess: Boolean, message: String) -> Unit) {
        if (!validaInputParams(false, onResult)) return

        UserApiRepo.sendSmsCodeByPhoneLogin(this, newPhoneNumberValue?.trim()) { success, msg, verifyInfo ->
            smsVerifyInfo = verifyInfo
            onResult.invoke(success, msg.orEmpty())
        }
    }

    fun submitChangeAccountPhone(onResult: (result: ApiCallback<*>) -> Unit) {
        // Validation messages are wrapped as ApiCallback.Error, so the caller gets one result type
        // for both local and server failures.
        if (!validaInputParams(true) { _, message ->
                onResult(ApiCallback.Error(null, message))
            }) return
        UserApiRepo.changeAccountMobile(this, smsVerifyInfo?.key, smsCodeValue, onResult)
    }
}
