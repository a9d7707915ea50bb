/*
 * Relays the app's moves between foreground and background as a broadcast that stays inside the
 * package. sendAppState turns an MApplication.State into an int extra. Each registered subclass
 * reads that int back in onReceive and gets onAppStateChanged with the state. A subclass must be
 * passed to register before it receives anything, and to unregister on the same context when done.
 */
package com.valmevik.dym.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import com.valmevik.dym.core.app.MApplication

/**
 * APP状态变化监听器
 */
abstract class BaseAppStateChangedReceiver : BroadcastReceiver() {

    companion object {
        private const val EXTRA_STATE = "extra_state"
        const val ACTION = "com.valmevik.dym.BaseAppStateChangedReceiver"

        /**
         * 注册APP状态变化监听广播
         */
        @JvmStatic
        fun <T : BaseAppStateChangedReceiver> register(context: Context, receiver: T): Intent? {
            // Not exported, so only broadcasts sent from within this app reach the receiver; the
            // filter matches ACTION and nothing else.
            return ContextCompat.registerReceiver(
                context, receiver, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        /**
         * 反注册APP状态变化监听广播
         */
        @JvmStatic
        fun <T : BaseAppStateChangedReceiver> unregister(context: Context, receiver: T) {
            context.unregisterReceiver(receiver)
        }

        /**
         * 发送APP状态变化广播
         */
        @JvmStatic
        fun sendAppState(state: MApplication.State) {
            val application = MApplication.getInstance()
            application
                .sendBroadcast(Intent(ACTION).setPackage(application.packageName).putExtra(EXTRA_STATE, when (state) {
                    MApplication.State.BackToFront -> 1
                    MApplication.State.FrontToBack -> -1
                    else -> 0
                }))
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != ACTION) return
        // A missing extra defaults to 0, so it is also delivered as Normal.
        val state = intent.getIntExtra(EXTRA_STATE, 0)
        onAppStateChanged(when (state) {
            1 -> MApplication.State.BackToFront
            -1 -> MApplication.State.FrontToBack
            else -> MApplication.State.Normal
        })
    }

    abstract fun onAppStateChanged(state: MApplication.State)
}
