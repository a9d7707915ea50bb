/*
 * Turns events from the app's interaction WebSocket into app-wide broadcasts through
 * BaseSocketMessageReceiver, and logs them. Each lifecycle override calls the WSSocket handler
 * first, so the base class's callbacks and reconnect logic run before the broadcast. Text and
 * binary frames both end in onHandleMessage, which parses a SocketMessageInfo and routes it by
 * command. Initialize binds the server-given fd as this client's id, Unknown is dropped, and every
 * other command is broadcast. singleton hands out one shared instance, while newInstance builds
 * separate ones.
 */
package com.valmevik.dym.api.socket

import android.content.Context
import com.valmevik.dym.api.core.ApiManager
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.core.receiver.BaseSocketMessageReceiver
import com.valmevik.dym.data.socket.SocketMessageInfo
import com.valmevik.dym.data.socket.SocketMessageType
import com.telvilia.framework.utils.app.HiLogger
import java.nio.charset.Charset
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

class PartnerInteractWSSocket private constructor() : WSSocket() {

    companion object {

        /**
         * Created lazily by singleton and reused for the life of the process.
         */
        private var instance: PartnerInteractWSSocket? = null

        @JvmStatic
        fun singleton(): PartnerInteractWSSocket {
            // The outer check skips the lock once the instance exists; the inner check stops a
            // second thread from building another one after waiting on the lock.
            return if (instance == null) {
                synchronized(PartnerInteractWSSocket::class.java) {
                    if (instance == null) {
                        instance = PartnerInteractWSSocket()
                    }
                }
                instance!!
            } else instance!!
        }

        @JvmStatic
        fun newInstance(): PartnerInteractWSSocket {
            return PartnerInteractWSSocket()
        }

        /**
         * 互动socket地址：系统属性 dym.ws.url（本机服务器），否则由接口地址推出（http -> ws）
         */
        @JvmStatic
        val socketUrl: String
            get() = System.getProperty("dym.ws.url") ?: ApiManager.baseUrl.replaceFirst("http", "ws")

    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // The broadcast helpers need a Context, so the application instance is cast to one.
        BaseSocketMessageReceiver.sendConnectedEvent(MApplication.instance as Context)
        HiLogger.singleton().info("----> socket已连接")
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        onHandleMessage(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        // Binary frames are decoded as UTF-8 so they go through the same JSON parsing as text
        // frames.
        onHandleMessage(bytes.string(Charset.forName("utf-8")))
    }

    private fun onHandleMessage(text: String) {
        try {
            // An unparseable message returns here and also skips the "received" log at the end; an
            // Unknown command does the same.
            val socketMessageInfo = SocketMessageInfo.fromJsonString(text) ?: return
            when (socketMessageInfo.command) {
                SocketMessageType.Unknown -> {
                    return
                }

                SocketMessageType.Initialize -> {
                    val socketPackageInfo = socketMessageInfo.socketPackageInfo
                    // fd is passed on even when it is null because no package info came with the
                    // message.
                    UserApiRepo.bindSocketClientId(socketPackageInfo?.fd)
                }
                else -> {
                    BaseSocketMessageReceiver.sendMessageEvent(
                        MApplication.instance as Context,
                        socketMessageInfo
                    )
                }
            }
        } catch (e: Exception) {
            // Errors from parsing or dispatch are only logged, so one bad message does not stop
            // later ones from being handled; the log below still runs.
            HiLogger.singleton().printStackTrace(e)
        }
        HiLogger.singleton().info("----> socket收到消息")
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // If this was the current socket, the base class has already started a reconnect before
        // the error broadcast goes out.
        super.onFailure(webSocket, t, response)
        BaseSocketMessageReceiver.sendErrorEvent(MApplication.instance as Context)
        HiLogger.singleton().info("----> socket连接失败")
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        BaseSocketMessageReceiver.sendClosingEvent(MApplication.instance as Context)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        BaseSocketMessageReceiver.sendClosedEvent(MApplication.instance as Context)
        HiLogger.singleton().info("----> socket已关闭")
    }

}
