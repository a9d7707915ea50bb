/*
 * OkHttp ResponseBody wrapper that forwards length and type from the real body and counts bytes as
 * they are read. It reports whole-number percentages to the listener registered for the URL.
 * source() builds the counting, buffered source once and caches it, so every reader shares one
 * byte counter. After the count reaches the content length the listener is dropped, so 100 is
 * reported once.
 */
package com.telvilia.framework.utils.image.loader

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

/**
 * 进度获取值
 * @property responseBody ResponseBody
 * @property listener ImageProgressListener?
 * @property bufferedSource BufferedSource?
 * @constructor
 */
class ImageProgressResponseBody(url: String, private val responseBody: ResponseBody) : ResponseBody() {
    /**
     * Looked up only once, at construction, so a listener registered after the response arrives is
     * never called.
     */
    internal var listener: ImageProgressListener? = ImageProgressInterceptor.getListener(url)
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    /**
     * Caching keeps repeated source() calls from wrapping the stream twice and double-counting
     * bytes.
     */
    override fun source(): BufferedSource = (this.bufferedSource ?: this.source(this.responseBody.source()).buffer()).also { this.bufferedSource = it }

    private fun source(source: Source): Source {
        val contentLength = responseBody.contentLength()
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L
            var currentProgress = 0
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)

                // At end of stream the total jumps to the full length, so the final read reports
                // 100 even if the counts fell short.
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                } else {
                    totalBytesRead = contentLength
                }

                // For example, 512 bytes read of 2048 gives (100 × 512 / 2048) = 25.
                val progress = (100f * totalBytesRead / contentLength).toInt()
                // Fires only when the percent changes, so several small reads that stay within 25%
                // produce one callback.
                if (listener != null && progress != currentProgress) {
                    listener?.onProgress(progress)
                }
                if (listener != null && totalBytesRead == contentLength) {
                    // 下载完成
                    listener = null
                }
                currentProgress = progress
                return bytesRead
            }
        }
    }
}
