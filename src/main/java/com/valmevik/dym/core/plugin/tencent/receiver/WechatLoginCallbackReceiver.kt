/*
 * Receives a login result broadcast and forwards its isSuccessful, message and wxCode extras to
 * onResult. The sender must use ACTION_RECEIVE_WECHAT_LOGIN_RESULT and these exact extra keys.
 * Null intents and other actions are ignored.
 */
package com.valmevik.dym.core.plugin.tencent.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class WechatLoginCallbackReceiver(
    private val onResult: (isSuccessful: Boolean, message: String?, wxCode: String?) -> Unit
) : BroadcastReceiver() {

    companion object {
        const val ACTION_RECEIVE_WECHAT_LOGIN_RESULT = "wechat_login_result"

        /**
         * Each access builds a new IntentFilter that matches only the login result action.
         */
        val defaultIntentFilter
            get() = IntentFilter(ACTION_RECEIVE_WECHAT_LOGIN_RESULT)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return

        when (intent.action) {
            ACTION_RECEIVE_WECHAT_LOGIN_RESULT -> {
                // A missing flag reads as false and missing strings read as null, so a bare
                // broadcast reports failure.
                val isSuccessful = intent.getBooleanExtra("isSuccessful", false)
                val message = intent.getStringExtra("message")
                val wxCode = intent.getStringExtra("wxCode")

                onResult(isSuccessful, message, wxCode)
            }
        }
    }

}
