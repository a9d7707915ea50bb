/*
 * Forwards a share result broadcast, with action "wechat_share_result" and extras isSuccessful and
 * message, to onResult. Null intents and other actions are ignored. No filter helper exists, so
 * whoever registers it builds the filter from the constant.
 */
package com.valmevik.dym.core.plugin.tencent.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WechatShareCallbackReceiver(
    private val onResult: (isSuccessful: Boolean, message: String?) -> Unit
) : BroadcastReceiver() {

    companion object {
        const val ACTION_RECEIVE_WECHAT_LOGIN_RESULT = "wechat_share_result"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return

        when (intent.action) {
            ACTION_RECEIVE_WECHAT_LOGIN_RESULT -> {
                // Without the extra, the result counts as a failure.
                val isSuccessful = intent.getBooleanExtra("isSuccessful", false)
                val message = intent.getStringExtra("message")

                onResult(isSuccessful, message)
            }
        }
    }

}
