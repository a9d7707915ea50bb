/*
 * Wraps an OkHttp WebSocket, passing open, message and close events to optional lambdas and
 * reconnecting on failure. Every instance shares one lazily built OkHttpClient that pings every 10
 * seconds. connect must run before connectUrl is read or a failure is handled, because socketUrl
 * is only set there. Each connect closes any earlier socket and opens a new one with this object
 * as its listener.
 */
package com.valmevik.dym.api.socket

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

open class WSSocket : WebSocketListener() {

    companion object {
        private var notificationSocket: WSSocket? = null

        /**
         * The client is built once under a lock and reused by all sockets; the 10-second ping lets
         * OkHttp notice a dead connection and report it through onFailure.
         */
        private val okHttpClient: OkHttpClient?
            get() {
                if (okHttpClientRef == null) {
                    synchronized(WSSocket::class.java) {
                        if (okHttpClientRef == null) {
                            okHttpClientRef = OkHttpClient.Builder()
                                .pingInterval(10, TimeUnit.SECONDS)
                                .build()
                        }
                    }
                }
                return okHttpClientRef
            }

        private var okHttpClientRef: OkHttpClient? = null
    }

    /**
     * Reading this before the first connect throws, since lateinit has no default.
     */
    private lateinit var socketUrl: String

    private var socket: WebSocket? = null

    var onOpen: (() -> Unit)? = null

    var onMessage: ((String) -> Unit)? = null

    var onClosed: ((Int, String) -> Unit)? = null

    /**
     * The setter closes the current socket with the normal-closure code 1000, then opens one to
     * the new address; connect stores the address.
     */
    var connectUrl: String
        get() {
            return socketUrl
        }
        set(socketUrl) {
            disconnect(1000, "链接地址变化")
            connect(socketUrl)
        }

    fun connect(socketUrl: String) {
        if (socket != null) {
            disconnect(1000, "链接地址变化")
        }
        this.socketUrl = socketUrl
        // Opening is asynchronous: this returns at once and the listener callbacks report the
        // outcome.
        socket = okHttpClient?.newWebSocket(
            Request.Builder().url(socketUrl).build(),
            this
        )
    }

    fun send(text: String): Boolean {
        // Returns false when no socket exists, for example after disconnect; otherwise it returns
        // whether OkHttp accepted the frame.
        return socket?.send(text) ?: false
    }

    fun send(bStr: ByteString): Boolean {
        return socket?.send(bStr) ?: false
    }

    fun disconnect(code: Int = 1000, reason: String = "客户端主动关闭") {
        if (socket != null && socket != null) {
            socket!!.close(code, reason)
        }
        // Clearing the field makes later failures of the closed socket fail the identity check in
        // onFailure, so they do not reconnect.
        socket = null
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        if (onOpen != null) onOpen!!.invoke()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // Only the current socket reconnects. After connect has replaced socket A with B, a late
        // failure on A returns here.
        if (webSocket !== socket) return
        // Reconnect to the last used address
        connect(socketUrl)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        if (onMessage != null) onMessage!!.invoke(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        if (onMessage != null) onMessage!!.invoke(
            bytes.string(java.nio.charset.Charset.forName("utf-8"))
        )
    }

    /**
     * Adds nothing to the base behaviour; the onClosed lambda fires only once the close completes.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        if (onClosed != null) onClosed!!.invoke(code, reason)
    }

}
