/*
 * Turns the result of a Tencent SDK request into one callback that carries a success flag, a
 * message and the parsed user info. onComplete parses the returned JSON and reports success only
 * when the ret code is zero. Every error callback of IRequestListener reports failure with the
 * exception's message and no user info.
 */
package com.valmevik.dym.core.plugin.tencent.listener

import com.google.gson.Gson
import com.valmevik.dym.core.plugin.tencent.entity.QQSimpleUserInfo
import com.telvilia.framework.utils.app.HiLogger
import com.tencent.open.utils.HttpUtils
import com.tencent.tauth.IRequestListener
import java.io.IOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import org.json.JSONException
import org.json.JSONObject

/**
 * onResult is called once for each SDK callback. On failure the user info passed is always null.
 */
class SimpleRequestListener(
    private val onResult: (success: Boolean, msg: String?, userInfo: QQSimpleUserInfo?) -> Unit
) : IRequestListener {

    override fun onComplete(json: JSONObject?) {
        HiLogger.singleton().info("QQ用户信息是：${json?.toString()}")
        try {
            // Gson fills QQSimpleUserInfo from the JSON text. Malformed text, or a null result
            // from null input, ends in the catch below as a failure.
            val userInfo: QQSimpleUserInfo = Gson().fromJson(json?.toString(), QQSimpleUserInfo::class.java)
            if (userInfo.ret != null && userInfo.ret == 0) {
                onResult(true, userInfo.msg, userInfo)
            } else {
                // A missing or non-zero ret becomes an exception, so it shares the failure path
                // and carries the response's msg as the message.
                throw Exception(userInfo.msg)
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            onResult(false, e.message, null)
        }
    }

    override fun onIOException(e: IOException?) {
        onResult(false, e?.message, null)
    }

    override fun onMalformedURLException(e: MalformedURLException?) {
        onResult(false, e?.message, null)
    }

    override fun onJSONException(e: JSONException?) {
        onResult(false, e?.message, null)
    }

    override fun onSocketTimeoutException(e: SocketTimeoutException?) {
        onResult(false, e?.message, null)
    }

    override fun onNetworkUnavailableException(e: HttpUtils.NetworkUnavailableException?) {
        onResult(false, e?.message, null)
    }

    override fun onHttpStatusException(e: HttpUtils.HttpStatusException?) {
        onResult(false, e?.message, null)
    }

    override fun onUnknowException(e: Exception?) {
        onResult(false, e?.message, null)
    }
}
