/*
 * Passes WeChat Pay result intents to OnePay, both at creation and when the activity is reused,
 * and closes the activity with a fade once OnePay calls back.
 */
package com.valmevik.dym.wxapi

import android.content.Intent
import android.os.Bundle
import com.zenvotec.onepay.OnePay
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity

class WXPayEntryActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity finishes only when OnePay invokes this callback.
        OnePay.handleWechatPayIntent(intent) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        OnePay.handleWechatPayIntent(intent) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }
    }
}
