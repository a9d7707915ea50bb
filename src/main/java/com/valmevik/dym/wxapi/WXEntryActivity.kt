/*
 * Receives WeChat SDK callbacks in a transparent activity. Each intent, whether at creation or on
 * reuse, goes to WechatPlugin's handleIntent with this activity as the event handler, which then
 * calls onReq or onResp. Login responses and share responses each become an app-local broadcast
 * carrying isSuccessful and message extras, after which the activity finishes; requests are only
 * logged.
 */
package com.valmevik.dym.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valmevik.dym.core.plugin.tencent.WechatPlugin
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            android.R.color.transparent,
            false
        )
        // Inside with, this refers to the plugin, so this@WXEntryActivity is needed to pass the
        // activity as the event handler.
        with(WechatPlugin.singleton()) {
            handleIntent(intent, this@WXEntryActivity)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        with(WechatPlugin.singleton()) {
            this.handleIntent(intent, this@WXEntryActivity)
        }
    }

    override fun onReq(req: BaseReq?) {
        HiLogger.singleton().info("微信SDK请求：$req")
    }

    override fun onResp(resp: BaseResp?) {
        HiLogger.singleton().info("微信SDK回复：$resp")

        // Response types other than these two are only logged, but finish still runs for every
        // response.
        when (resp) {
            is SendAuth.Resp -> sendWxLoginCallbackBroadcast(resp)
            is SendMessageToWX.Resp -> sendWxShareCallbackBroadcast(resp)
        }
        finish()
    }

    private fun sendWxLoginCallbackBroadcast(resp: SendAuth.Resp) {
        val intent = Intent("wechat_login_result")
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(packageName)
        // Error codes other than these three still send the broadcast, but with no isSuccessful or
        // message extra, so receivers must cope with missing values.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                intent.putExtra("isSuccessful", true)
                intent.putExtra("message", "微信授权成功")
                // The authorization code is attached only on success.
                intent.putExtra("wxCode", resp.code)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                intent.putExtra("isSuccessful", false)
                intent.putExtra("message", "你取消了微信授权")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                intent.putExtra("isSuccessful", false)
                intent.putExtra("message", "你拒绝了微信授权")
            }
        }
        sendBroadcast(intent)
    }

    /**
     * Mirrors the login broadcast under the wechat_share_result action, with no code extra.
     */
    private fun sendWxShareCallbackBroadcast(resp: SendMessageToWX.Resp) {
        val intent = Intent("wechat_share_result")
        intent.setPackage(packageName)
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                intent.putExtra("isSuccessful", true)
                intent.putExtra("message", "微信分享成功")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                intent.putExtra("isSuccessful", false)
                intent.putExtra("message", "你取消了微信分享")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                intent.putExtra("isSuccessful", false)
                intent.putExtra("message", "你拒绝了微信分享")
            }
        }
        sendBroadcast(intent)
    }

}
