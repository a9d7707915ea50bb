/*
 * Runs Alipay payments on a worker thread and reports their outcome on the main thread. startPay
 * or startPayV2 starts a new thread that calls PayTask, wraps the returned result in a Message
 * tagged 43983, and posts it to mHandler, which is bound to the main Looper. The handler reads the
 * result status and passes a single Success, Canceled or Failed result for the AliPay channel to
 * sendOnePayResultToReceiver.
 */
package com.zenvotec.onepay.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.zenvotec.onepay.context.ContextProvider
import com.zenvotec.onepay.enums.OnePayChannel
import com.zenvotec.onepay.enums.OnePayResult
import com.zenvotec.onepay.receiver.sendOnePayResultToReceiver

class AliPay private constructor() {
    companion object {
        private var alipay: AliPay? = null

        @JvmStatic
        fun singleton(): AliPay {
            // Lazily creates the single instance; the second check inside the lock stops a thread
            // that waited on the lock from creating another one.
            if (alipay == null) {
                synchronized(AliPay::class.java) {
                    if (alipay == null) {
                        alipay = AliPay()
                    }
                }
            }
            return alipay!!
        }
        
        /**
         * 判断支付宝客户端是否已安装，建议调起支付前判断。
         * @return Boolean
         */
        fun isAliPayInstalled(): Boolean {
            // Asks the package manager whether any activity handles a view intent for the alipays
            // scheme; a null component means nothing can open it. Needs ContextProvider to have a
            // Context, or get() throws.
            val uri = Uri.parse("alipays://platformapi/startApp")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val componentName = intent.resolveActivity(ContextProvider.get().context.packageManager)
            return componentName != null
        }
    }

    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            @Suppress("WhenWithOnlyElse")
            when (msg.what) {
                43983 -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    // Falls back to memo when result is empty, so the failure text still carries a
                    // reason.
                    val resultInfo = if (!TextUtils.isEmpty(payResult.result)) payResult.result else payResult.memo
                    // Status 9000 maps to Success and 6001 maps to Canceled; any other status,
                    // including a missing one, is Failed with resultInfo appended.
                    when (TextUtils.equals(payResult.resultStatus, "9000")) {
                        true -> ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.AliPay, OnePayResult.Success,
                                "支付成功")
                        else -> {
                            when (TextUtils.equals(payResult.resultStatus, "6001")) {
                                true -> ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.AliPay, OnePayResult.Canceled,
                                        "您取消了支付")
                                else -> ContextProvider.get().context.sendOnePayResultToReceiver(OnePayChannel.AliPay, OnePayResult.Failed, "支付失败，错误：${resultInfo}")
                            }
                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * 启动支付宝支付
     * @param activity Activity 调用支付的Activity
     * @param orderInfo String 支付的订单信息
     * @see startPayV2
     */
    fun startPay(activity: Activity, orderInfo: String) {
        object : Thread() {
            override fun run() {
                // 构造PayTask 对象
                val alipay = PayTask(activity)
                // 调用支付接口，获取支付结果
                val result = alipay.pay(orderInfo, true)

                // The Message carries the result from this worker thread to the main-thread
                // handler; what must match the 43983 case there, or the else branch drops the
                // result.
                val msg = Message().apply {
                    what = 43983
                    obj = result
                }
                mHandler.sendMessage(msg)
            }
        }.start()
    }

    /**
     * 启动支付宝支付V2版
     */
    fun startPayV2(activity: Activity, orderInfo: String) {
        object : Thread() {
            override fun run() {
                // 构造PayTask 对象
                val alipay = PayTask(activity)
                // 调用支付接口，获取支付结果
                val result = alipay.payV2(orderInfo, true)
                val msg = Message().apply {
                    what = 43983
                    obj = result
                }

                mHandler.sendMessage(msg)
            }
        }.start()
    }
}
