/*
 * Forwards playback commands to the shared AudioPlayer through a service that can be both started
 * and bound. The companion helpers send explicit intents carrying an action. onStartCommand maps
 * ACTION_START, ACTION_PREVIOUS and ACTION_NEXT to play(), previous() and next(), and ignores any
 * other action. Bound clients receive a binder that exposes this service instance, and destroying
 * the service releases the player.
 */
package com.valmevik.dym.core.widget.media

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import com.valmevik.dym.core.app.MApplication

class AudioPlayerService : Service() {

    /**
     * Lets a client in the same process reach the service object directly; each onBind call
     * creates a new binder.
     */
    inner class MyBinder : Binder() {
        val service: AudioPlayerService
            get() = this@AudioPlayerService // 返回我们的service
    }

    companion object {

        const val ACTION_START = "ACTION_START"
        const val ACTION_PREVIOUS = "ACTION_PREVIOUS"
        const val ACTION_NEXT = "ACTION_NEXT"
        const val ACTION_STOP = "ACTION_STOP"
        const val ACTION_GONE = "ACTION_GONE"

        @JvmStatic
        fun bindService(context: Context, conn: ServiceConnection): Boolean {
            // BIND_AUTO_CREATE creates the service if it is not already running while the binding
            // exists.
            return context.bindService(Intent(context, AudioPlayerService::class.java), conn, BIND_AUTO_CREATE)
        }

        @JvmStatic
        fun unbindService(context: Context, conn: ServiceConnection) {
            context.unbindService(conn)
        }

        @JvmStatic
        fun startAudioPlayerService(): ComponentName? {
            return MApplication.getInstance().startService(Intent(MApplication.getInstance(), AudioPlayerService::class.java).apply { action = ACTION_START })
        }

        @JvmStatic
        fun audioPlayerPreviousService(): ComponentName? {
            return MApplication.getInstance().startService(Intent(MApplication.getInstance(), AudioPlayerService::class.java).apply { action = ACTION_PREVIOUS })
        }

        @JvmStatic
        fun audioPlayerNextService(): ComponentName? {
            return MApplication.getInstance().startService(Intent(MApplication.getInstance(), AudioPlayerService::class.java).apply { action = ACTION_NEXT })
        }

        @JvmStatic
        fun stopAudioPlayerService(): Boolean {
            return MApplication.getInstance().stopService(Intent(MApplication.getInstance(), AudioPlayerService::class.java).apply { action = ACTION_NEXT })
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The intent can be null when the system restarts a service, so the null action is checked
        // first.
        if (intent?.action != null) {
            when (intent.action) {
                ACTION_START -> AudioPlayer.singleton().play()
                ACTION_PREVIOUS -> AudioPlayer.singleton().previous()
                ACTION_NEXT -> AudioPlayer.singleton().next()
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, the next command builds a new player on its first play() call.
        AudioPlayer.singleton().release()
    }

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder()
    }

}
