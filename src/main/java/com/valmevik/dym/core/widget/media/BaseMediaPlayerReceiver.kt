/*
 * Turns media player broadcasts into callbacks: onReceive drops intents whose action is not
 * ACTION, picks a branch by the string under EXTRA_TYPE, reads that branch's own extras and calls
 * one abstract hook. Subclasses implement the six hooks, and the send functions in
 * BaseMediaPlayerReceiverKt build the matching intents.
 */
package com.valmevik.dym.core.widget.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 播放状态 BroadcastReceiver
 */
abstract class BaseMediaPlayerReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION = "com.valmevik.dym.application.MEDIA_PLAYER_ACTION"
        const val EXTRA_TYPE = "type"
        const val EXTRA_WHAT = "what"
        const val EXTRA_EXTRA = "extra"
        const val EXTRA_PERCENT = "percent"
        const val EXTRA_SOURCE = "source"

        const val TYPE_ON_INIT_SOURCE = "on_init_source"
        const val TYPE_ON_PREPARED = "on_prepared"
        const val TYPE_ON_COMPLETION = "on_completion"
        const val TYPE_ON_PAY_STATE = "on_play_state"
        const val TYPE_ON_ERROR = "on_error"
        const val TYPE_ON_BUFFERING_UPDATE = "on_buffering_update"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ACTION) return
        // An intent without extras is ignored, and a missing or unknown type matches no branch, so
        // no hook runs.
        val extras = intent?.extras ?: return
        when (extras.getString(EXTRA_TYPE)) {
            TYPE_ON_INIT_SOURCE -> {
                // getParcelable gives null when the source is absent or was sent as null.
                onInitSource(extras.getParcelable(EXTRA_SOURCE))
            }
            TYPE_ON_PREPARED -> {
                onPrepared()
            }
            TYPE_ON_PAY_STATE -> {
                onPlayState()
            }
            TYPE_ON_COMPLETION -> {
                onCompletion()
            }
            TYPE_ON_BUFFERING_UPDATE -> {
                // getInt gives 0 for an absent key, so a missing value reaches the hook as 0.
                onBufferingUpdate(extras.getInt(EXTRA_PERCENT))
            }
            TYPE_ON_ERROR -> {
                onError(extras.getInt(EXTRA_WHAT), extras.getInt(EXTRA_EXTRA))
            }
        }
    }

    protected abstract fun onInitSource(mediaUrl: AudioPlayerSourceInfo<*>?)

    protected abstract fun onPrepared()

    protected abstract fun onPlayState()

    protected abstract fun onCompletion()

    protected abstract fun onBufferingUpdate(percent: Int)

    protected abstract fun onError(what: Int, extra: Int)

}
