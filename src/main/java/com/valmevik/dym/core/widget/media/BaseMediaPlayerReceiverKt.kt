/*
 * Pairs with BaseMediaPlayerReceiver: the register helpers listen for ACTION, and each send
 * function builds an ACTION intent holding EXTRA_TYPE plus the extras that the receiver's branch
 * reads. Events go out through Context.sendBroadcast, so a receiver sees only those sent after it
 * is registered, and each register needs a matching unregister.
 */
@file:JvmName("BaseMediaPlayerReceiverKt")

package com.valmevik.dym.core.widget.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * 播放状态 BroadcastReceiver
 */

inline fun <reified T : BaseMediaPlayerReceiver> Context.registerMediaPlayReceiver(receiver: T): Intent? {
    // With RECEIVER_NOT_EXPORTED the receiver gets no broadcasts sent by other apps; the result is
    // whatever ContextCompat.registerReceiver returns.
    return ContextCompat.registerReceiver(this, receiver, IntentFilter(BaseMediaPlayerReceiver.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
}

inline fun <reified T : BaseMediaPlayerReceiver> Context.unregisterMediaPlayReceiver(receiver: T?): Unit? {
    // A null receiver is skipped and yields null; unregistering one that is not registered makes
    // unregisterReceiver throw IllegalArgumentException.
    return receiver?.let { unregisterReceiver(receiver) }
}

fun Context.sendMediaPlayBroadcastInitSource(source: AudioPlayerSourceInfo<*>?) {
    sendBroadcast(Intent(BaseMediaPlayerReceiver.ACTION).apply {
        putExtra(BaseMediaPlayerReceiver.EXTRA_TYPE, BaseMediaPlayerReceiver.TYPE_ON_INIT_SOURCE)
        // Stored as a Parcelable so onReceive can read it with getParcelable(EXTRA_SOURCE).
        putExtra(BaseMediaPlayerReceiver.EXTRA_SOURCE, source)
    })
}


fun Context.sendMediaPlayBroadcastPrepared() {
    sendBroadcast(Intent(BaseMediaPlayerReceiver.ACTION).apply {
        putExtra(BaseMediaPlayerReceiver.EXTRA_TYPE, BaseMediaPlayerReceiver.TYPE_ON_PREPARED)
    })
}

fun Context.sendMediaPlayBroadcastCompletion() {
    sendBroadcast(Intent(BaseMediaPlayerReceiver.ACTION).apply {
        putExtra(BaseMediaPlayerReceiver.EXTRA_TYPE, BaseMediaPlayerReceiver.TYPE_ON_COMPLETION)
    })
}

fun Context.sendMediaPlayBroadcastPlayState() {
    sendBroadcast(Intent(BaseMediaPlayerReceiver.ACTION).apply {
        putExtra(BaseMediaPlayerReceiver.EXTRA_TYPE, BaseMediaPlayerReceiver.TYPE_ON_PAY_STATE)
    })
}

fun Context.sendMediaPlayBroadcastBufferingUpdate(percent: Int) {
    sendBroadcast(Intent(BaseMediaPlayerReceiver.ACTION).apply {
        putExtra(BaseMediaPlayerReceiver.EXTRA_TYPE, BaseMediaPlayerReceiver.TYPE_ON_BUFFERING_UPDATE)
        putExtra(BaseMediaPlayerReceiver.EXTRA_PERCENT, percent)
    })
}

fun Context.sendMediaPlayBroadcastError(what: Int, extra: Int) {
    sendBroadcast(Intent(BaseMediaPlayerReceiver.ACTION).apply {
        putExtra(BaseMediaPlayerReceiver.EXTRA_TYPE, BaseMediaPlayerReceiver.TYPE_ON_ERROR)
        putExtra(BaseMediaPlayerReceiver.EXTRA_WHAT, what)
        putExtra(BaseMediaPlayerReceiver.EXTRA_EXTRA, extra)
    })
}
