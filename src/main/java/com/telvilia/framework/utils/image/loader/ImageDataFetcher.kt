/*
 * Glide DataFetcher that downloads one GlideUrl with the supplied OkHttpClient, blocking on the
 * calling thread, and hands back the body as a length-aware InputStream. loadData copies the URL's
 * headers into the request, runs it, and stores the call, body and stream in fields. cleanup
 * closes the stream and body, and cancel aborts the call. isCancelled is written by cancel and
 * read by loadData.
 */
package com.telvilia.framework.utils.image.loader

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.telvilia.framework.utils.app.HiLogger
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * 进度
 * @property client OkHttpClient
 * @property url GlideUrl
 * @property call Call?
 * @property responseBody ResponseBody?
 * @property stream InputStream?
 * @property isCancelled Boolean
 * @constructor
 */
class ImageDataFetcher(private val client: OkHttpClient, private val url: GlideUrl) : DataFetcher<InputStream> {
    private var call: Call? = null
    /**
     * Kept so cleanup can close the body even after the stream has been handed to Glide.
     */
    private var responseBody: ResponseBody? = null
    private var stream: InputStream? = null

    /**
     * Volatile because cancel may be called from a different thread than the one running loadData.
     */
    @Volatile
    private var isCancelled = false

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream?>) {
        try {
            val request = Request.Builder().url(url.toStringUrl())
                .also {
                    for ((key, value) in url.headers) {
                        it.addHeader(key, value)
                    }
                }
                .build()
            // The flag is only checked before the call is created; a later cancel goes through
            // call.cancel, which makes execute throw.
            if (isCancelled) {
                callback.onLoadFailed(Exception("已取消加载"))
                return
            }

            call = client.newCall(request)
            val response = call?.execute()
            responseBody = response?.body

            // A non-2xx status or a missing body is reported as a failure instead of handing Glide
            // an error page.
            if (response?.isSuccessful != true || responseBody == null) {
                callback.onLoadFailed(Exception("加载失败"))
                return
            }
            // OkHttp reports -1 when the length is unknown, and that value is passed on unchanged.
            // The 0 fallback only applies when the body is null.
            val contentLength = responseBody?.contentLength() ?: 0L//内容长度
            stream = ContentLengthInputStream.obtain(responseBody!!.byteStream(), contentLength)
            callback.onDataReady(stream)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
            // Every exception is forwarded to Glide, including the IOException from a cancelled
            // call.
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        try {
            stream?.close()
            responseBody?.close()
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    override fun cancel() {
        isCancelled = true
        call?.cancel()
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * REMOTE tells Glide the bytes came from the network, which its disk-cache strategy takes into
     * account.
     */
    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }
}
