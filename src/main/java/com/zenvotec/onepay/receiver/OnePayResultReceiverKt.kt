/*
 * Extension functions on Context that wire up OnePayResultReceiver. Registering filters on
 * OnePayResultReceiver.ACTION only. Sending broadcasts that action with the three extras the
 * receiver reads.
 */
@file:JvmName("OnePayResultReceiverKt")

package com.zenvotec.onepay.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zenvotec.onepay.enums.OnePayChannel
import com.zenvotec.onepay.enums.OnePayResult

/**
 * Description: - 注册该支付结果的监听器
 * @param receiver 被注册的监听器
 */
fun <T : OnePayResultReceiver> Context.registerOnePayResultReceiver(receiver: T): Intent? {
    // Returns registerReceiver's result: a matching sticky broadcast Intent, or null.
    return registerReceiver(receiver, IntentFilter(OnePayResultReceiver.ACTION))
}

/**
 * Description: - 取消注册该支付结果的监听器
 * @param receiver 被注册的监听器
 */
fun <T : OnePayResultReceiver> Context.unregisterOnePayResultReceiver(receiver: T) {
    // The same receiver instance that was registered must be passed here. Android throws
    // IllegalArgumentException for a receiver that is not registered.
    unregisterReceiver(receiver)
}

/**
 * Description: - 发送支付结果
 * @param payChannel 支付渠道
 * @param payResult 支付结果
 * @param message 消息
 */
fun Context.sendOnePayResultToReceiver(payChannel: OnePayChannel,
                                       payResult: OnePayResult,
                                       message: String) {
    // The message is non-null here, but the receiver still treats it as nullable when it reads it.
    sendBroadcast(Intent(OnePayResultReceiver.ACTION).apply {
        // The enums are sent as their int value, and the receiver converts them back.
        putExtra(OnePayResultReceiver.PAY_TYPE, payChannel.value)
        putExtra(OnePayResultReceiver.PAY_RESULT, payResult.value)
        putExtra(OnePayResultReceiver.PAY_MESSAGE, message)
    })
}
