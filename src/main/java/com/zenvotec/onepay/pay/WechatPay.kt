/*
 * Wraps a single WeChat open SDK handle that sends pay requests and turns pay responses into
 * OnePay results. register must run first: it creates and registers wxApi once, and until then
 * isWXAppInstalled returns false, startPay only shows a toast, and handleIntentData does nothing.
 * startPay copies WechatPayParams into a PayReq and sends it. The reply comes back later as an
 * Intent passed to handleIntentData, whose onResp maps the error code to a Success, Canceled or
 * Failed result for the WechatPay channel.
 */
package com.zenvotec.onepay.pay

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.zenvotec.onepay.context.ContextProvider
import com.zenvotec.onepay.enums.OnePayChannel
import com.zenvotec.onepay.enums.OnePayResult
import com.zenvotec.onepay.receiver.sendOnePayResultToReceiver
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPay private constructor() {
    companion object {
        private var wechatPay: WechatPay? = null

        @JvmStatic
        fun singleton(): WechatPay {
            if (wechatPay == null) {
                synchronized(WechatPay::class.java) {
                    if (wechatPay == null) {
                        wechatPay = WechatPay()
                    }
                }
            }
            return wechatPay!!
        }
    }

    /**
     * Null until register runs; every other method checks it before use.
     */
    private var wxApi: IWXAPI? = null

    fun isWXAppInstalled(): Boolean = wxApi?.isWXAppInstalled ?: false


    fun register(context: Context, appId: String) {
        // Only the first call creates the handle, so a later call with a different appId or
        // context is ignored.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, false)
            wxApi?.registerApp(appId)
        }
    }

    fun startPay(params: WechatPayParams) {
        // Without a registered handle no request is sent, so no pay result follows this call.
        if (wxApi == null) {
            Toast.makeText(ContextProvider.get().context, "请先注册应用到微信，然后再调用支付方法", Toast.LENGTH_SHORT).show()
            return
        }
        val req = PayReq()
        req.apply {
            appId = params.appId
            partnerId = params.partnerId
            prepayId = params.prepayId
            packageValue = params.packageValue
            nonceStr = params.nonceStr
            timeStamp = params.timeStamp
            sign = params.sign
        }
        wxApi?.sendReq(req)
    }

    fun handleIntentData(intent: Intent, onHandleCompleted: () -> Unit) {
        // If wxApi is null, neither handler method runs and onHandleCompleted is not called.
        wxApi?.handleIntent(intent, object : IWXAPIEventHandler {
            override fun onReq(p0: BaseReq?) {

            }

            override fun onResp(resp: BaseResp?) {
                // A null response, or a response for another command type, returns early and skips
                // onHandleCompleted as well.
                if (resp == null) return

                //仅处理支付回调: type=COMMAND_PAY_BY_WX(5)
                if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
                var _info: String
                // Only ERR_OK gives Success and only ERR_USER_CANCEL gives Canceled; the listed
                // error codes report Failed, while any other code reports nothing but still
                // reaches onHandleCompleted.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        _info = "微信支付成功"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Success, _info)
                    }
                    -1 -> {//BaseResp.ErrCode.ERR_COMM: 一般错误
                        // errStr is appended only when it is present; for example, a null errStr
                        // gives just the base failure text.
                        val error = if (resp.errStr.isNullOrEmpty()) "" else ", 错误：${resp.errStr}"
                        _info = "微信支付失败${error}"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Failed, _info)
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        _info = "已取消微信支付"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Canceled, _info)
                    }
                    BaseResp.ErrCode.ERR_SENT_FAILED -> {//发送失败
                        _info = "发送支付请求失败"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Failed, _info)
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {//授权失败
                        _info = "微信支付授权失败"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Failed, _info)
                    }
                    BaseResp.ErrCode.ERR_UNSUPPORT -> {//微信不支持
                        _info = "设备不支持微信支付"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Failed, _info)
                    }
                    BaseResp.ErrCode.ERR_BAN -> {//-6
                        _info = "被屏蔽所有操作，可能由于签名不正确或无权限"
                        ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.WechatPay, OnePayResult.Failed, _info)
                    }
                    else -> {}
                }
                onHandleCompleted()
            }
        })
    }
}
