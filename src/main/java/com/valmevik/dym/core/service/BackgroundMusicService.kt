/*
 * Plays a looping, quiet background track in a service and lets other code play, pause or stop it.
 * The player is created once in onCreate and starts at once if background music is enabled in the
 * global config. Commands arrive two ways, as start intents or as broadcasts sent by control, and
 * both go through handleOperateCommand, which reads the operator type from the same extra.
 * onDestroy unregisters the receiver and releases the player.
 */
package com.valmevik.dym.core.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.event.BgMusicOperatorType
import com.valmevik.dym.data.event.BgMusicOperatorType.Companion.toBgMusicOperatorType

/**
 * 背景音乐服务
 */
class BackgroundMusicService : Service() {

    private var mediaPlayer: MediaPlayer? = null

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTION_BACKGROUND_CONTROL) {
                intent.let {
                    handleOperateCommand(it)
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder()
    }

    override fun onCreate() {
        super.onCreate()

        initializePlayer()
        // Not exported, so broadcasts from other apps do not reach it; it is unregistered again in
        // onDestroy.
        ContextCompat.registerReceiver(this, receiver, IntentFilter(ACTION_BACKGROUND_CONTROL), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            handleOperateCommand(it)
        }
        // START_STICKY asks the system to recreate the service after it is killed; such a restart
        // may pass a null intent, which the let above skips.
        return START_STICKY
    }

    @Synchronized
    private fun initializePlayer() {
        // Guarded and synchronized so repeated calls create at most one player; MediaPlayer.create
        // can return null, and then the setup and the play call have no effect.
        if (null == mediaPlayer) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sound_bg_music)
            mediaPlayer?.let {
                it.isLooping = true
                it.setVolume(0.1f, 0.1f)
            }
            playBackgroundMusic()
        }
    }

    private fun handleOperateCommand(intent: Intent) {
        // An intent with no operator extra counts as PLAY; any other operator value lands in the
        // empty else branch and is ignored.
        when (intent.getIntExtra(ARG_KEY_OPERATE_TYPE, BgMusicOperatorType.PLAY.type).toBgMusicOperatorType()) {
            BgMusicOperatorType.PLAY -> playBackgroundMusic()
            BgMusicOperatorType.PAUSE -> pauseBackgroundMusic()
            BgMusicOperatorType.STOP -> stopBackgroundMusic()
            else -> {
            }
        }
    }

    private fun playBackgroundMusic() {
        if (AppGlobalConfig.bgMusicEnabled) {
            // With no player, isPlaying gives null rather than false, so nothing starts; the
            // enabled flag is checked again on every play command.
            if (mediaPlayer?.isPlaying == false) {
                mediaPlayer?.start()
            }
        }
    }

    private fun pauseBackgroundMusic() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    private fun stopBackgroundMusic() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            mediaPlayer?.stop()
            // A stopped MediaPlayer must be prepared again before start works, so a later PLAY
            // restarts the track from the beginning; a paused player is left untouched by this
            // method.
            mediaPlayer?.prepare()
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        stopForeground(true)
        // The receiver goes first so no late broadcast reaches the player after it is released.
        unregisterReceiver(receiver)
        releasePlayer()
        super.onDestroy()
    }

    inner class MyBinder : Binder() {
        val service: BackgroundMusicService
            get() = this@BackgroundMusicService
    }

    companion object {

        /**
         * 操作背景音乐的通知广播
         */
        const val ACTION_BACKGROUND_CONTROL = "com.valmevik.dym.BACKGROUND_MUSIC_SERVICE"

        /**
         * 背景音乐操作类型的参数Key
         */
        const val ARG_KEY_OPERATE_TYPE = "operate_type"

        /**
         * 绑定服务
         */
        @JvmStatic
        fun bindService(context: Context, conn: ServiceConnection): Boolean {
            val bindIntent = Intent(context, BackgroundMusicService::class.java)
            return context.bindService(bindIntent, conn, Context.BIND_AUTO_CREATE)
        }

        /**
         * 解绑服务
         */
        @JvmStatic
        fun unbindService(context: Context, conn: ServiceConnection) {
            context.unbindService(conn)
        }

        /**
         * 启动服务
         */
        @JvmStatic
        private fun startService(context: Context): ComponentName? {
            return context.startService(Intent(context, BackgroundMusicService::class.java))
        }

        /**
         * 停止服务
         */
        @JvmStatic
        private fun stopService(context: Context): Boolean {
            return context.stopService(Intent(context, BackgroundMusicService::class.java))
        }

        /**
         * 操作背景音乐
         */
        @JvmStatic
        fun control(context: Context, type: BgMusicOperatorType) {
            val intent = Intent(ACTION_BACKGROUND_CONTROL)
            intent.putExtra(ARG_KEY_OPERATE_TYPE, type.type)
            context.sendBroadcast(intent)
        }
    }
}
