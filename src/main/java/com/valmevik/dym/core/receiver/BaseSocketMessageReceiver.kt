/*
 * Carries WebSocket events to listeners through one broadcast ACTION that stays inside this app.
 * Each send function tags its Intent with an EVENT_TYPE string, and onReceive dispatches on that
 * tag to the matching callback. Only onMessage is abstract; the connected, error, closing and
 * closed callbacks do nothing unless overridden. Receivers attach with the register extension and
 * detach with unregister on the same context.
 */
package com.valmevik.dym.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.valmevik.dym.data.socket.SocketMessageInfo

/**
 * WebSocket消息监听器
 */
abstract class BaseSocketMessageReceiver : BroadcastReceiver() {

    companion object {

        const val EVENT_TYPE = "event_type"
        const val EXTRA_MESSAGE = "extra_message"
        const val EVENT_TYPE_CONNECTED = "event_type_connected"
        const val EVENT_TYPE_MESSAGE = "event_type_message"
        const val EVENT_TYPE_CLOSING = "event_type_closing"
        const val EVENT_TYPE_CLOSED = "event_type_closed"
        const val EVENT_TYPE_ERROR = "event_type_error"
        const val ACTION = "com.valmevik.dym.ACTION_SOCKET_MESSAGE"

        /**
         * 注册Socket消息监听广播
         */
        fun <T : BaseSocketMessageReceiver> T.register(context: Context): Intent? {
            // Returns what registerReceiver returns for this filter; as not exported, the receiver
            // sees only this app's ACTION broadcasts.
            return ContextCompat.registerReceiver(
                context, this, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        /**
         * 反注册Socket消息监听广播
         */
        fun <T : BaseSocketMessageReceiver> T.unregister(context: Context) {
            // The receiver must currently be registered on this context; Android throws
            // IllegalArgumentException otherwise.
            context.unregisterReceiver(this)
        }

        /**
         * 发送广播通知Socket连接成功事件
         */
        fun sendConnectedEvent(context: Context) {
            // setPackage limits delivery to this app's own receivers, and the same applies to
            // every send function below.
            context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
                    .putExtra(EVENT_TYPE, EVENT_TYPE_CONNECTED))
        }

        /**
         * 发送广播通知Socket连接错误事件
         */
        fun sendErrorEvent(context: Context) {
            context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
                    .putExtra(EVENT_TYPE, EVENT_TYPE_ERROR))
        }

        /**
         * 发送广播通知Socket收到消息事件
         */
        fun sendMessageEvent(context: Context, message: SocketMessageInfo?) {
            // The message travels as a Parcelable extra, so SocketMessageInfo must be Parcelable.
            // A null message still sends a MESSAGE event, and onMessage then receives null.
            context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
                    .putExtra(EVENT_TYPE, EVENT_TYPE_MESSAGE)
                    .putExtra(EXTRA_MESSAGE, message))
        }

        /**
         * 发送广播通知Socket状态变更为正在关闭事件
         */
        fun sendClosingEvent(context: Context) {
            context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
                    .putExtra(EVENT_TYPE, EVENT_TYPE_CLOSING))
        }

        /**
         * 发送广播通知Socket状态变更为完全关闭事件
         */
        fun sendClosedEvent(context: Context) {
            context.sendBroadcast(Intent(ACTION).setPackage(context.packageName)
                    .putExtra(EVENT_TYPE, EVENT_TYPE_CLOSED))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != ACTION) return
        // A missing or unknown EVENT_TYPE matches no branch and is dropped silently.
        when (intent.getStringExtra(EVENT_TYPE)) {
            EVENT_TYPE_CONNECTED -> onConnected()
            // Reads back the SocketMessageInfo written by sendMessageEvent; it is null when none
            // was attached.
            EVENT_TYPE_MESSAGE -> onMessage(intent.getParcelableExtra<SocketMessageInfo>(EXTRA_MESSAGE))
            EVENT_TYPE_CLOSING -> onClosing()
            EVENT_TYPE_CLOSED -> onClosed()
            EVENT_TYPE_ERROR -> onError()
        }
    }

    open fun onConnected() {

    }

    open fun onError() {

    }

    open fun onClosed() {
    }

    open fun onClosing() {

    }

    abstract fun onMessage(message: SocketMessageInfo?)
}
