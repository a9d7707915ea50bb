/*
 * Video view that plays one Uri through a MediaPlayer rendering into a TextureView that it hosts.
 * The caller sets videoUri and calls initializer. When the texture's surface becomes available, a
 * Surface is wrapped around it and a PlayerVideoThread creates and prepares the player off the UI
 * thread, then scales the texture to fill the view once playback starts. The view's monitor and
 * the playerThread field coordinate that worker with onReleaseVideoPlayer, which runs when the
 * surface is destroyed or when called directly. The listener hears onStarted when the worker is
 * launched, onCompleted at the end of playback and onReleased after every release attempt.
 */
package com.valmevik.dym.ui.common.widget.video

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.telvilia.framework.utils.app.HiLogger

/**
 * 封装的视频播放器。
 *
 */
class MianMianVideoView : FrameLayout, TextureView.SurfaceTextureListener {

    private var videoSurface: Surface? = null
    var videoUri: Uri? = null
    private var videoTexture: TextureView? = null
    private var videoPlayer: MediaPlayer? = null
    private var mStateChangedListener: OnVideoPlayerStateChangedListener? = null
    /**
     * Written on the calling thread and compared by the worker, so each thread sees the latest
     * value.
     */
    @Volatile
    private var playerThread: Thread? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setOnPlayerStateChangedListener(listener: OnVideoPlayerStateChangedListener) {
        mStateChangedListener = listener
    }

    /**
     * Must run after videoUri is set, since the surface callback reads it. The TextureView fills
     * this layout and reports its surface lifecycle back to this class.
     */
    fun initializer(context: Context) {
        val playerView = TextureView(context)
        playerView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playerView.surfaceTextureListener = this
        videoTexture = playerView
        addView(playerView)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (videoUri != null) {
            videoSurface = Surface(surface)
            // Storing the thread before starting it lets onReleaseVideoPlayer cancel it by
            // clearing the field. When videoUri is null, the else branch throws instead.
            PlayerVideoThread(videoUri!!).also { playerThread = it }.start()
            mStateChangedListener?.onStarted()
        } else throw Exception("请首先设置播放源")
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) { }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) { }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        onReleaseVideoPlayer()
        videoTexture = null
        videoSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself, after the player
        // has already been stopped and released.
        return true
    }

    /**
     * 释放视频播放器
     */
    fun onReleaseVideoPlayer() {
        try {
            synchronized(this) {
                // Clearing the field first makes a worker that has not yet published its player
                // release that player and exit instead of keeping it.
                playerThread = null
                videoPlayer?.let {
                    if (it.isPlaying) it.pause()
                    try {
                        it.stop()
                    } catch (e: IllegalStateException) {
                        HiLogger.singleton().printStackTrace(e)
                    }
                    it.release()
                }
                videoPlayer = null
            }
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        } finally {
            // Runs even when the release throws, so the listener always hears onReleased.
            mStateChangedListener?.onReleased()
        }
    }

    private inner class PlayerVideoThread(private val uriSource: Uri) : Thread() {

        override fun run() {
            try {
                val player = MediaPlayer()
                player.setDataSource(context, uriSource)
                player.setSurface(videoSurface)
                player.setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                // Playback starts once preparation completes. The texture scaling is then posted
                // to the UI thread, but only when the context is an Activity.
                player.setOnPreparedListener {
                    it?.start()
                    if (context is Activity) (context as Activity).runOnUiThread {
                        val ww = videoTexture?.measuredWidth?.toFloat() ?: return@runOnUiThread
                        val hp = videoTexture?.measuredHeight?.toFloat() ?: return@runOnUiThread
                        stretchingVideo(ww, hp)
                    }
                }
                player.setOnCompletionListener {
                    mStateChangedListener?.onCompleted()
                }
                synchronized(this@MianMianVideoView) {
                    // If a release or a newer thread has run since this worker started, the field
                    // no longer points to it, so this player is released and never published.
                    if (playerThread !== this) {
                        player.release()
                        return
                    }
                    videoPlayer = player
                }
                // prepare blocks until the source is ready, which keeps that wait on this worker
                // thread.
                videoPlayer?.prepare()
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    private fun stretchingVideo(widthRatio: Float, heightRatio: Float) {
        val transform = Matrix()
        val vpWidth = videoPlayer?.videoWidth ?: return
        val vpHeight = videoPlayer?.videoHeight ?: return
        // By default the texture is stretched to the view. This first scale restores the video's
        // own aspect ratio, and the second scales uniformly by the larger factor so the picture
        // covers the view, anchored at the top-left corner. For example, with a 1080x1920 view and
        // a 1920x1080 video, the first scale is 1.778 by 0.5625, and sw is 0.5625 while sh is
        // 1.778. The result is 3.16 by 1.0 of the view, or 3413x1920 px, cropped on the right.
        transform.preScale(vpWidth.toFloat() / widthRatio, vpHeight.toFloat() / heightRatio)
        val sw = widthRatio / vpWidth.toFloat()
        val sh = heightRatio / vpHeight.toFloat()
        transform.preScale(Math.max(sw, sh), Math.max(sw, sh))
        videoTexture?.setTransform(transform)
        videoTexture?.postInvalidate()
    }

    /**
     * 播放器的状态监听器
     */
    interface OnVideoPlayerStateChangedListener {
        fun onStarted()
        fun onCompleted()
        fun onReleased()
    }
}
