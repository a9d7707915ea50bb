/*
 * Extends MediaPlayer so callers can read its playback state: each overridden call runs the
 * platform method first, then records the matching State, and completion is caught by listening to
 * itself.
 */
package com.valmevik.dym.core.widget.media

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * 基于 [android.media.MediaPlayer] 做的扩展，添加播放状态可被外部获取到。
 *
 * 状态类似于 [State] 中的有限状态自动机，区别在于状态之间的流转没有进行强制性的约束。
 */
@Suppress("unused")
class ManagedMediaPlayer : MediaPlayer(), MediaPlayer.OnCompletionListener {

    enum class State {
        Idle,
        Initialized,
        Started,
        Paused,
        Stopped,
        Completed,
    }

    var state = State.Idle

    val isCompleted
        get() = state == State.Completed

    init {
        // 设置播放完成监听
        super.setOnCompletionListener(this)
    }

    override fun reset() {
        // State is set only after super returns, so a call that throws keeps the previous state.
        super.reset()
        state = State.Idle
    }

    override fun setDataSource(context: Context, uri: Uri) {
        super.setDataSource(context, uri)
        state = State.Initialized
    }

    override fun setDataSource(path: String?) {
        super.setDataSource(path)
        state = State.Initialized
    }

    override fun start() {
        super.start()
        state = State.Started
    }

    override fun pause() {
        super.pause()
        state = State.Paused
    }

    override fun stop() {
        super.stop()
        state = State.Stopped
    }

    /**
     * Registered in init; this is the only place state becomes Completed.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        state = State.Completed
    }

}
