/*
 * Binds to and unbinds from AudioPlayerService for a context, keeping one ServiceConnection and
 * the service instance taken from its binder. The connection is built at construction, dropped on
 * unbind and rebuilt on the next bind, so bind and unbind can alternate.
 */
package com.valmevik.dym.core.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.valmevik.dym.core.widget.media.AudioPlayerService

/**
 * 音频播放服务监听
 */
class AudioPlayerServiceConnector constructor(private val context: Context) : IServiceConnector {

    private var servConn: ServiceConnection? = null
    private var service: AudioPlayerService? = null

    init {
        initServConn()
    }

    private fun initServConn() {
        if (null == servConn) {
            servConn = object : ServiceConnection {
                override fun onServiceConnected(componentName: ComponentName?, ibinder: IBinder?) {
                    // Only a binder of the expected type yields a service reference; any other
                    // binder, or a null one, leaves it null.
                    service = if (ibinder is AudioPlayerService.MyBinder) {
                        ibinder.service
                    } else {
                        null
                    }
                }

                override fun onServiceDisconnected(componentName: ComponentName?) {
                    service = null
                }
            }
        }
    }

    override fun bindService() {
        if (null == servConn) {
            initServConn()
        }
        AudioPlayerService.bindService(context, servConn!!)
    }

    override fun unbindService() {
        servConn?.let {
            AudioPlayerService.unbindService(context, it)
        }
        servConn = null
    }
}
