/*
 * Runs the phone-verification flow, and pageType picks its mode. With pageType 0 the phone comes
 * from the current user's privacyPwdPhone. With any other value it comes from the bound
 * accountName field. sendSmsCode must succeed first: it stores the returned verify-code info, and
 * submitContent will not send a request until that info exists. Both methods report through an
 * (isSuccess, message) callback, with either a local validation message or the server's message.
 */
package com.valmevik.dym.uim.logio

import androidx.databinding.ObservableField
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.http.app.SendVerifyCodeCallback
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.telvilia.api.core.doHttpApiRequest
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.string.isMobileNumber

class RetrievePasswordViewModel : BaseObservableViewModel() {

    /**
     * Null until sendSmsCode succeeds; submitContent sends it as the key that goes with the code.
     */
    val smsVerifyKey get() = sendSmsCallbackInfo?.key

    val accountName = ObservableField("")
    val verifyCode = ObservableField("")

    //短信验证码相关回调信息
    private var sendSmsCallbackInfo: SendVerifyCodeCallback? = null

    //获取正在修改的手机号
    private fun getVerifyPhoneNumber(pageType: Int) =
        if (pageType == 0) UserProfileInfoQuery.getCurrentUserInfo()?.privacyPwdPhone
        else accountName.get()

    //发送验证码
    fun sendSmsCode(pageType: Int, onResult: (isSuccess: Boolean, message: String?) -> Unit) {
        // This local hides the accountName field and holds whichever number getVerifyPhoneNumber
        // chose for this pageType.
        val accountName = getVerifyPhoneNumber(pageType)
        // A null number, or one that fails isMobileNumber, stops here before any request and
        // reports failure with a fixed message.
        if (accountName == null || !accountName.isMobileNumber()) {
            onResult.invoke(false, "请输入正确的手机号")
        } else {
            // Only pageType 1 requests a bind code; every other value requests the
            // retrieve-password code.
            doHttpApiRequest(
                httpApiReq = {
                    if (pageType == 1) ApiManager.appService
                        .bindPhoneForPrivacyPassword(accountName)
                    else ApiManager.appService
                        .retrievePrivacyPasswordByPhone(accountName)
                },
                onResult = {
                    when (it) {
                        is ApiCallback.Success -> {
                            // Replaces any earlier info, so after a resend the newest key is the
                            // one submitContent uses.
                            sendSmsCallbackInfo = it.dataResult
                            onResult.invoke(true, it.message)
                        }
                        else -> onResult.invoke(false, it.message)
                    }
                })
        }
    }

    //提交
    fun submitContent(pageType: Int, onResult: (isSuccess: Boolean, message: String?) -> Unit) {
        // Checks run in order: phone, then the code (whitespace-only counts as empty), then the
        // stored SMS info. Only the first failure is reported.
        val accountName = getVerifyPhoneNumber(pageType)
        if (accountName == null || !accountName.isMobileNumber()) {
            onResult.invoke(false, "请输入正确的手机号")
        } else if (verifyCode.get()?.trim().isNullOrEmpty()) {
            onResult.invoke(false, "请输入验证码")
        } else if (sendSmsCallbackInfo == null) {
            onResult.invoke(false, "短信验证码无效")
        } else {
            // Sends the untrimmed verifyCode with smsVerifyKey. pageType 1 submits bind info;
            // other values submit the retrieval.
            doHttpApiRequest(
                httpApiReq = {
                    if (pageType == 1) ApiManager.appService
                        .submitPrivacyPasswordBindInfo(smsVerifyKey, verifyCode.get())
                    else ApiManager.appService
                        .retrievePrivacyPassword(smsVerifyKey, verifyCode.get())
                },
                onResult = {
                    when (it) {
                        is ApiCallback.Success -> onResult.invoke(true, it.message)
                        else -> onResult.invoke(false, it.message)
                    }
                })
        }
    }

}
