/*
 * Streams one URL to a file path through a temporary "<filePath>.part" file, so a partly written
 * download never sits at the final path. Each download builds a fresh HttpApiManager whose base is
 * the URL's root, with a 60-second read timeout. Starting a download cancels the job this instance
 * last started. Cancellation deletes the part file and rethrows, so the coroutine ends cancelled
 * rather than reporting a failure.
 */
package com.telvilia.api.core.manager

import com.telvilia.api.core.exception.handleHttpErrorMessage
import com.telvilia.api.service.HttpApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Downloads one URL into a file on an IO thread of the given scope, reporting start, progress
 * (total and written bytes), the finished file or the failure to the listener (from that thread).
 */
class FileDownloader private constructor() {

    /**
     * All callbacks run on the IO dispatcher's thread, so UI work inside them must switch to the
     * main thread.
     */
    interface OnDownloadListener {
        fun onDownloadStart()
        fun onDownloadProgress(total: Long, progress: Long)
        fun onDownloadFinish(file: File)
        fun onDownloadFail(errorInfo: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(): FileDownloader = FileDownloader()
    }

    /**
     * This field is read again at every callback. Replacing it mid-download sends the remaining
     * callbacks to the new listener, and null silences them.
     */
    private var listener: OnDownloadListener? = null
    /**
     * Holds the last job launched, so that the next download or releaseDownloaderJob can cancel
     * it.
     */
    private var job: Job? = null

    fun setDownloadListener(listener: OnDownloadListener?) {
        this.listener = listener
    }

    fun download(scope: CoroutineScope, url: String, filePath: String): Job {
        // Cancels any earlier download first, so two jobs never write through this instance at
        // once.
        releaseDownloaderJob()
        return scope.launch(Dispatchers.IO) {
            val file = File(filePath)
            val partFile = File("$filePath.part")
            try {
                listener?.onDownloadStart()
                // the service's @Url is absolute; the base only has to be a valid one
                val service = HttpApiManager(HttpApiManagerConfig(url.toHttpUrl().resolve("/").toString(), readTimeout = 60L))
                    .getService(HttpApiService::class)
                val body = service.downloadFile(url)
                // OkHttp returns -1 here when the length is unknown.
                val total = body.contentLength()
                // The part file lives beside the target, so the directory has to exist before the
                // output stream opens.
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    partFile.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var written = 0L
                        while (true) {
                            // Throws CancellationException between chunks once the job is
                            // cancelled, which stops the copy.
                            ensureActive()
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            written += read
                            // When the length is unknown, total is reported as the bytes written
                            // so far. For example, after two 8192-byte reads the call is (16384,
                            // 16384).
                            listener?.onDownloadProgress(if (total > 0) total else written, written)
                        }
                    }
                }
                // Removes an old file first, so the rename can take the final name.
                if (file.exists()) file.delete()
                if (!partFile.renameTo(file)) throw IllegalStateException("无法保存文件：$filePath")
                listener?.onDownloadFinish(file)
            } catch (e: CancellationException) {
                partFile.delete()
                throw e
            } catch (e: Throwable) {
                partFile.delete()
                listener?.onDownloadFail(e.handleHttpErrorMessage().message ?: e.toString())
            }
        }.also { job = it }
    }

    /**
     * Safe to call when nothing is running: it only cancels and clears the stored job.
     */
    fun releaseDownloaderJob() {
        job?.cancel()
        job = null
    }
}
