/*
 * OkHttp interceptor that wraps each response body in ImageProgressResponseBody, keyed by the
 * request URL string. A process-wide map from URL to listener, reachable through companion and
 * instance methods alike, is where callers register a listener before a load starts. The body
 * looks its listener up in that map.
 */
package com.telvilia.framework.utils.image.loader

import java.io.IOException
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器
 * @constructor
 */
class ImageProgressInterceptor : Interceptor {
    companion object {
        /**
         * 监听器列表
         */
        private val LISTENER_MAP: MutableMap<String, ImageProgressListener> = HashMap()
        fun addListener(url: String, listener: ImageProgressListener) {
            LISTENER_MAP[url] = listener
        }

        fun getListener(url: String): ImageProgressListener? {
            return LISTENER_MAP[url]
        }

        /**
         * Always returns true, whether or not a listener was registered.
         */
        fun removeListener(url: String): Boolean {
            if (LISTENER_MAP.containsKey(url)) LISTENER_MAP.remove(url)
            return true
        }

        fun removeAllListeners() {
            LISTENER_MAP.clear()
        }
    }

    /**
     * Writes to the same companion map, so instance and static registration are interchangeable.
     */
    fun addListener(url: String, listener: ImageProgressListener) {
        LISTENER_MAP[url] = listener
    }

    fun removeListener(url: String) {
        LISTENER_MAP.remove(url)
    }

    /**
     *
     * @param chain Interceptor.Chain
     * @return Response
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The registered URL must equal the request URL's string form exactly, or no progress is
        // reported.
        val key = request.url.toString()
        // A missing body throws a plain Exception rather than an IOException.
        val responseBody = response.body ?: throw Exception("None ResponseBody")

        return response.newBuilder()
            .body(ImageProgressResponseBody(key, responseBody))
            .build()
    }
}
