/*
 * Turns the Tencent SDK's IUiListener callbacks into one onResult(isSuccessful, message, info)
 * call. Only onComplete can report success: it turns the payload into a JSON string, parses it as
 * QQLoginCallbackInfo and checks ret. Error, cancel and warning always report failure with null
 * info.
 */
package com.valmevik.dym.core.plugin.tencent.listener

import com.google.gson.Gson
import com.valmevik.dym.core.plugin.tencent.entity.QQLoginCallbackInfo
import com.telvilia.framework.utils.app.HiLogger
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

class SimpleUiListener(
    private val onResult: (isSuccessful: Boolean, message: String?, info: QQLoginCallbackInfo?) -> Unit
) : IUiListener {

    override fun onComplete(p0: Any?) {
        try {
            // A null payload yields a null string. Gson's fromJson then returns null, so reading
            // ret throws and the catch handles it.
            val infoJson = when (p0) {
                is JSONObject -> p0.toString()
                else -> p0?.toString()
            }

            val info = Gson().fromJson(infoJson, QQLoginCallbackInfo::class.java)
            // Only ret == 0 counts as a successful login
            info.ret.takeIf { it != null && it == 0 } ?: throw Exception(info.msg)

            onResult(true, info.msg, info)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // Parse failures and rejected ret values both end here: they are logged, then reported
            // with the exception message and no info.
            onResult(false, e.message, null)
        }
    }

    override fun onError(e: UiError?) {
        onResult(false, e?.errorMessage, null)
    }

    override fun onCancel() {
        onResult(false, "登录被取消", null)
    }

    override fun onWarning(p0: Int) {
        // A warning is reported as a failure with an empty message.
        onResult(false, "", null)
    }
}
