/*
 * Plays audio items from a queue through one shared player, streaming each URL through an HTTP
 * caching proxy. play() resets the player, sets the proxied URL and prepares it asynchronously.
 * onPrepared then starts playback, and playback changes, buffering, completion and errors are
 * announced through MApplication broadcasts. previous() and next() pick a queue entry according to
 * the play mode, update mQueueIndex and hand the entry to play(). The player and proxy are created
 * on the first play and dropped by release(), so the next play builds them again.
 */
package com.valmevik.dym.core.widget.media

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import com.danikula.videocache.HttpProxyCacheServer
import com.valmevik.dym.core.app.MApplication
import com.telvilia.framework.utils.app.HiLogger
import java.util.Random

/**
 * init() registers this object as all four listeners on each player it creates, so the callbacks
 * below run for whichever player is current.
 */
class AudioPlayer : MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    companion object {
        val TAG = AudioPlayer::class.java.simpleName

        private var mInstance: AudioPlayer? = null

        /**
         * The outer null check skips the lock once the instance exists; the inner check stops two
         * threads that both passed the outer check from each creating an instance.
         */
        @JvmStatic
        fun singleton(): AudioPlayer {
            if (mInstance == null) {
                synchronized(AudioPlayer::class.java) {
                    if (mInstance == null) {
                        mInstance = AudioPlayer()
                    }
                }
            }
            return mInstance!!
        }
    }

    /**
     * Decides how previous() and next() move mQueueIndex: REPEAT keeps it, and RANDOM may draw the
     * current index again.
     */
    enum class PlayMode {
        /**
         * 顺序
         */
        ORDER,

        /**
         * 循环
         */
        LOOP,

        /**
         * 随机
         */
        RANDOM,

        /**
         * 重复
         */
        REPEAT,
    }

    /**
     * Null before the first play() and after release(); getState() reports Stopped while it is
     * null.
     */
    private var mMediaPlayer: ManagedMediaPlayer? = null

    private var mNowPlaying: AudioPlayerSourceInfo<*>? = null

    private var mProxy: HttpProxyCacheServer? = null

    private var mPlayMode: PlayMode = PlayMode.ORDER

    /**
     * Copied by setQueue, so later changes to the caller's collection do not reach it.
     */
    private var mQueue: MutableList<AudioPlayerSourceInfo<*>>? = null

    /**
     * May be null or out of range; getPlaying() then returns null and play(null) logs and returns.
     */
    private var mQueueIndex: Int? = null

    /**
     * Below API 26 (O) the deprecated stream type is set; from O on, the same music stream is
     * given through AudioAttributes.
     */
    private fun init() {
        mMediaPlayer = ManagedMediaPlayer()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        } else {
            val attributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            mMediaPlayer?.setAudioAttributes(attributes)
        }
        mMediaPlayer?.setVolume(1F, 1F)
        mMediaPlayer?.setOnCompletionListener(this)
        mMediaPlayer?.setOnPreparedListener(this)
        mMediaPlayer?.setOnBufferingUpdateListener(this)
        mMediaPlayer?.setOnErrorListener(this)
        mProxy = HttpProxyCacheUtil.getAudioProxy()
    }

    fun getPlayIndex(): Int? {
        return mQueueIndex
    }

    fun setQueue(queue: Collection<AudioPlayerSourceInfo<*>>) {
        this.mQueue = queue.toMutableList()
    }

    /**
     * playIndex is not checked here; with an out-of-range index, play() finds no source and does
     * nothing.
     */
    fun setQueueAndIndex(queue: Collection<AudioPlayerSourceInfo<*>>, playIndex: Int) {
        this.mQueue = queue.toMutableList()
        this.mQueueIndex = playIndex
    }

    fun play(source: AudioPlayerSourceInfo<*>?) {
        try {
            // A null source or an empty URL returns before the player or mNowPlaying changes.
            if (source?.url.isNullOrEmpty()) {
                HiLogger.singleton().info(" $TAG: 没有可用播放资源")
                return
            }
            if (mMediaPlayer == null) {
                init()
            }
            // While the player reports Initialized, a new request is dropped with a log instead of
            // resetting the pending one.
            if (getState() == ManagedMediaPlayer.State.Initialized) {
                HiLogger.singleton().info(" $TAG: 正在准备上一个资源，请稍后")
                return
            }
            // MediaPlayer accepts a data source only after reset, so this must come before
            // setDataSource.
            mMediaPlayer?.reset()
            mNowPlaying = source
            MApplication.getInstance().sendMediaPlayBroadcastInitSource(source)
            // The player reads the local URL returned by the cache proxy, which fetches and caches
            // the remote file.
            mMediaPlayer?.setDataSource(mProxy!!.getProxyUrl(source?.url!!))
            mMediaPlayer?.prepareAsync()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            HiLogger.singleton().info(" $TAG: 该资源无法播放")
            MApplication.getInstance().sendMediaPlayBroadcastPrepared()
        }
    }

    /**
     * Called only from onPrepared and resume(), that is, after preparation or from Paused.
     */
    private fun start() {
        mMediaPlayer?.start()
        MApplication.getInstance().sendMediaPlayBroadcastPlayState()
    }

    fun pause() {
        if (getState() == ManagedMediaPlayer.State.Started) {
            mMediaPlayer?.pause()
            MApplication.getInstance().sendMediaPlayBroadcastPlayState()
        }
    }

    fun resume() {
        if (getState() == ManagedMediaPlayer.State.Paused) {
            start()
        }
    }

    /**
     * After stop, resume() no longer restarts playback, because it acts only from Paused.
     */
    fun stop() {
        if (getState() in arrayOf(ManagedMediaPlayer.State.Started, ManagedMediaPlayer.State.Paused, ManagedMediaPlayer.State.Completed)) {
            mMediaPlayer?.stop()
            MApplication.getInstance().sendMediaPlayBroadcastPlayState()
        }
    }

    /**
     * The block runs only when a player exists; clearing the player and proxy makes the next
     * play() call init().
     */
    fun release() {
        mMediaPlayer?.apply {
            mNowPlaying = null
            release()
            mMediaPlayer = null
            mProxy = null
        }
    }

    fun seekTo(msec: Int) {
        if (getState() in arrayOf(ManagedMediaPlayer.State.Started, ManagedMediaPlayer.State.Paused, ManagedMediaPlayer.State.Completed)) {
            mMediaPlayer?.seekTo(msec)
        }
    }

    /**
     * Plays the entry at the current index without moving it.
     */
    fun play() {
        play(getPlaying(mQueueIndex))
    }

    fun previous() {
        play(getPreviousPlaying())
    }

    fun next() {
        play(getNextPlaying())
    }

    /**
     * Falls back to the queue entry at mQueueIndex when the current source has an empty URL.
     */
    fun getNowPlaying(): AudioPlayerSourceInfo<*>? {
        if (mNowPlaying != null && mNowPlaying?.url.isNullOrEmpty()) {
            return getPlaying(mQueueIndex)
        }
        return mNowPlaying
    }

    /**
     * The position and the duration below are read only in Started or Paused; in any other state
     * they return 0.
     */
    fun getCurrentPosition(): Int {
        if (getState() in arrayOf(ManagedMediaPlayer.State.Started, ManagedMediaPlayer.State.Paused)) {
            return mMediaPlayer?.currentPosition ?: 0
        }
        return 0
    }

    fun getDuration(): Int {
        if (getState() in arrayOf(ManagedMediaPlayer.State.Started, ManagedMediaPlayer.State.Paused)) {
            return mMediaPlayer?.duration ?: 0
        }
        return 0
    }

    fun getState(): ManagedMediaPlayer.State {
        return mMediaPlayer?.state ?: ManagedMediaPlayer.State.Stopped
    }

    fun setPlayMode(mode: PlayMode) {
        mPlayMode = mode
    }

    fun getMediaPlayer() = mMediaPlayer

    fun getQueueIndex() = mQueueIndex

    fun getQueue(): List<AudioPlayerSourceInfo<*>> = mQueue ?: emptyList()

    /**
     * 获取前一首或循环播放
     * @return AudioPlayerSourceInfo?
     */
    private fun getPreviousPlaying(): AudioPlayerSourceInfo<*>? {
        // ORDER from index 0 gives -1, so getPlaying returns null and nothing plays. LOOP adds
        // size-1 modulo size, for example size 5 and index 0 give 4. A null index stays null in
        // both modes.
        when (mPlayMode) {
            PlayMode.ORDER -> {
                mQueueIndex = mQueueIndex?.minus(1)
                return getPlaying(mQueueIndex)
            }
            PlayMode.LOOP -> {
                if (mQueue?.isNotEmpty() == true) {
                    mQueueIndex = mQueueIndex?.plus(mQueue!!.size - 1)?.mod(mQueue!!.size)
                }
                return getPlaying(mQueueIndex)
            }
            PlayMode.RANDOM -> {
                // With an empty queue the index becomes 0, which getPlaying rejects.
                val index = if (mQueue.isNullOrEmpty()) 0
                else Random().nextInt(mQueue!!.size)
                mQueueIndex = index
                return getPlaying(index)
            }
            PlayMode.REPEAT -> {
                return getPlaying(mQueueIndex)
            }
        }
    }

    /**
     * 获取后一首或循环播放
     * @return AudioPlayerSourceInfo?
     */
    private fun getNextPlaying(): AudioPlayerSourceInfo<*>? {
        when (mPlayMode) {
            PlayMode.ORDER -> {
                // From the last index, for example 2 in a queue of 3, ORDER gives 3 and nothing
                // plays, while LOOP wraps to 0.
                mQueueIndex = mQueueIndex?.plus(1)
                return getPlaying(mQueueIndex)
            }
            PlayMode.LOOP -> {
                if (mQueue?.isNotEmpty() == true) {
                    mQueueIndex = mQueueIndex?.plus(1)?.mod(mQueue!!.size)
                }
                return getPlaying(mQueueIndex)
            }
            PlayMode.RANDOM -> {
                val index = if (mQueue.isNullOrEmpty()) 0
                else Random().nextInt(mQueue!!.size)
                mQueueIndex = index
                return getPlaying(index)
            }
            PlayMode.REPEAT -> {
                return getPlaying(mQueueIndex)
            }
        }
    }

    private fun getPlaying(index: Int?): AudioPlayerSourceInfo<*>? {
        // Needs a non-null index, a non-empty queue and an index within its bounds; otherwise it
        // returns null.
        return if (index != null && !mQueue.isNullOrEmpty() && (mQueue?.indices?.contains(index) == true)) {
            mQueue!![index]
        } else {
            null
        }
    }

    /**
     * Playback starts before the prepared broadcast goes out.
     */
    override fun onPrepared(mp: MediaPlayer) {
        start()
        MApplication.getInstance().sendMediaPlayBroadcastPrepared()
    }

    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
        MApplication.getInstance().sendMediaPlayBroadcastBufferingUpdate(percent)
    }

    /**
     * Completion is passed on to the managed player and broadcast; it does not advance the queue.
     */
    override fun onCompletion(mp: MediaPlayer) {
        mMediaPlayer?.onCompletion(mp)
        MApplication.getInstance().sendMediaPlayBroadcastCompletion()
    }

    /**
     * release() drops the failed player, so the play() inside next() builds a fresh one through
     * init().
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        release()
        next()
        MApplication.getInstance().sendMediaPlayBroadcastError(what, extra)
        return false
    }

}
