/*
 * An abstract BroadcastReceiver that decodes a payment-result broadcast into a channel, a result
 * and a message, then passes them to onPayResult. Its constants define the action and extra keys
 * that the helper functions use to register and send.
 */
package com.zenvotec.onepay.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvotec.onepay.enums.OnePayChannel
import com.zenvotec.onepay.enums.OnePayResult

/**
 * Description: - 支付动作的监听接收器
 */
abstract class OnePayResultReceiver : BroadcastReceiver() {

    /**
     * Description: - 当收到动作时回调，根据该动作回调处理回调完成的结果
     * @param payChannel 支付渠道
     * @param payResult 支付结果
     * @param message 消息
     */
    abstract fun onPayResult(payChannel: OnePayChannel, payResult: OnePayResult, message: String?)

    /**
     * A null intent, or one with a different action, is ignored and no callback is made.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if (it.action != ACTION) return
            // A missing type extra falls back to None and a missing result extra falls back to
            // Canceled. The ints are mapped back through the enums' companion conversions.
            onPayResult(
                    payChannel = with(OnePayChannel) { it.getIntExtra(PAY_TYPE, OnePayChannel.None.value).toOnePayChannel() },
                    payResult = with(OnePayResult) { it.getIntExtra(PAY_RESULT, OnePayResult.Canceled.value).toOnePayResult() },
                    message = it.getStringExtra(PAY_MESSAGE)
            )
        }
    }

    /**
     * These keys must match the ones written by sendOnePayResultToReceiver, or the receiver reads
     * only the fallbacks.
     */
    companion object {

        // 支付动作
        const val ACTION = "com.zenvotec.onepay.ONE_PAY_ACTION"

        // 支付类型
        const val PAY_TYPE = "pay_type"

        // 支付结果
        const val PAY_RESULT = "pay_result"

        // 支付结果消息
        const val PAY_MESSAGE = "pay_message"
    }
}
