package com.zenvotec.onepay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenvotec.onepay.pay.AliPay
import com.zenvotec.onepay.pay.WechatPay
import com.zenvotec.onepay.pay.WechatPayParams

/**
 * OnePay，简化支付集成。
 * All in one payment SDK for easy integration.
 */
object OnePay {
    /**
     * 微信是否已安装
     */
    @JvmStatic
    fun isWechatInstalled(): Boolean {
        // Returns false until registerWxApi has run, because the check goes through the registered
        // API object.
        return WechatPay.singleton().isWXAppInstalled()
    }

    /**
     * 支付宝是否已安装
     */
    @JvmStatic
    fun isAliPayInstalled(): Boolean {
        return AliPay.isAliPayInstalled()
    }

    /**
     * 注册APP到微信
     * @param context Context
     * @param appId 微信AppID
     */
    @JvmStatic
    fun registerWxApi(context: Context, appId: String) {
        WechatPay.singleton().register(context, appId)
    }

    /**
     * 启动微信支付
     * @param params WechatPayParams 请求支付的参数信息 [WechatPayParams]
     */
    @JvmStatic
    fun startWechatPay(params: WechatPayParams) {
        // Call registerWxApi first; otherwise a toast is shown and no request is sent.
        WechatPay.singleton().startPay(params)
    }

    /**
     * Pass the intent the WeChat callback activity received; onHandleCompleted runs only after a
     * pay response is handled.
     */
    @JvmStatic
    fun handleWechatPayIntent(intent: Intent, onHandleCompleted: () -> Unit) {
        WechatPay.singleton().handleIntentData(intent, onHandleCompleted)
    }

    /**
     * 启动支付宝支付
     * @param activity Activity 要求是一个Activity引用，alipaySDK需要
     * @param payInfo String 支付参数
     */
    @JvmStatic
    fun startAliPay(activity: Activity, payInfo: String) {
        AliPay.singleton().startPay(activity, payInfo)
    }

    @JvmStatic
    fun startAliPayV2(activity: Activity, payInfo: String) {
        AliPay.singleton().startPayV2(activity, payInfo)
    }
}
