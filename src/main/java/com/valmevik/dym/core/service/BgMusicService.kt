/*
 * Plays one looping background track and lets callers play, pause or stop it through start-service
 * intents or through EventBus events. Both paths act on one lazily created MediaPlayer and ignore
 * PLAY while AppGlobalData.bgMusicEnabled is false. The service registers with EventBus in
 * onCreate and unregisters before releasing the player in onDestroy.
 */
package com.valmevik.dym.core.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import com.valmevik.dym.R
import com.valmevik.dym.data.event.BgMusicOperatorType
import com.valmevik.dym.data.event.OnBgMusicPlayEvent
import com.valmevik.dym.data.syst.AppGlobalData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BgMusicService : Service() {

    companion object {
        const val KEY_ARG_OPERATOR_TYPE: String = "operator_type"
    }

    /**
     * The player is created on first access, so the audio resource is not loaded until a command
     * or event touches it. Looping keeps the track repeating with no completion handler.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.sound_bg_music).apply {
            isLooping = true
            setVolume(0.8f, 0.8f)
        }
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra defaults to PLAY. A null intent leaves type null, which skips the
        // enabled check below and reaches the else branch, which starts playback.
        val type = intent?.getIntExtra(
            KEY_ARG_OPERATOR_TYPE,
            BgMusicOperatorType.PLAY.type
        )?.let { BgMusicOperatorType.toBgMusicOperatorType(it) }

        if (type == BgMusicOperatorType.PLAY && !AppGlobalData.bgMusicEnabled) {
            return START_NOT_STICKY
        }

        when (type) {
            BgMusicOperatorType.PLAY -> {
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                }
            }
            BgMusicOperatorType.PAUSE -> {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
            }
            BgMusicOperatorType.STOP -> {
                if (mediaPlayer.isPlaying) {
                    // Calling prepare after stop returns the player to a startable state, since a
                    // stopped MediaPlayer cannot start again without being prepared. A paused
                    // player is left paused, because this branch runs only while the player is
                    // playing.
                    mediaPlayer.stop()
                    mediaPlayer.prepare()
                }
            }
            else -> {
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * This handler runs on the main thread. Unlike onStartCommand, it does nothing for an
     * unrecognised type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onReceiveBgMusicOperatorEvent(event: OnBgMusicPlayEvent) {
        if (event.type == BgMusicOperatorType.PLAY && !AppGlobalData.bgMusicEnabled) {
            return
        }
        when (event.type) {
            BgMusicOperatorType.PLAY -> {
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                }
            }
            BgMusicOperatorType.PAUSE -> {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                }
            }
            BgMusicOperatorType.STOP -> {
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.stop()
                    mediaPlayer.prepare()
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Reading mediaPlayer here first creates it if nothing has used it yet, and then releases
        // it.
        mediaPlayer.release()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Bound clients get this service instance directly through MyBinder.getService.
        return MyBinder()
    }

    inner class MyBinder : Binder() {
        fun getService(): BgMusicService {
            return this@BgMusicService
        }
    }
}
