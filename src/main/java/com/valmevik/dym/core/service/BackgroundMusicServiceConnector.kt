/*
 * Keeps one ServiceConnection to BackgroundMusicService for a context and stores the service
 * instance its binder exposes. The connection exists from construction; unbindService drops it and
 * bindService rebuilds it, so repeated bind and unbind cycles work. Binding uses auto-create, so
 * binding alone starts the service.
 */
package com.valmevik.dym.core.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

/**
 * 背景音乐服务监听
 */
class BackgroundMusicServiceConnector constructor(private val context: Context) : IServiceConnector {

    private var servConn: ServiceConnection? = null
    private var service: BackgroundMusicService? = null

    init {
        initServConn()
    }

    private fun initServConn() {
        if (null == servConn) {
            servConn = object : ServiceConnection {
                override fun onServiceConnected(componentName: ComponentName?, ibinder: IBinder?) {
                    service = if (ibinder is BackgroundMusicService.MyBinder) {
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
        BackgroundMusicService.bindService(context, servConn!!)
    }

    override fun unbindService() {
        servConn?.let {
            BackgroundMusicService.unbindService(context, it)
        }
        // Clearing the connection means a second unbind call does nothing instead of unbinding an
        // already released connection.
        servConn = null
    }
}
