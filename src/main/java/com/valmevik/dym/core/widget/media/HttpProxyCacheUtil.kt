/*
 * Lazily builds one shared HttpProxyCacheServer for audio, cached in an audio folder under the app
 * cache directory and named by CacheFileNameGenerator.
 */
package com.valmevik.dym.core.widget.media

import com.danikula.videocache.HttpProxyCacheServer
import com.valmevik.dym.core.app.MApplication
import java.io.File

object HttpProxyCacheUtil {

    private var audioProxy: HttpProxyCacheServer? = null

    @JvmStatic
    fun getAudioProxy(): HttpProxyCacheServer {
        if (audioProxy == null) {
            synchronized(HttpProxyCacheUtil::class.java) {
                // Rechecked inside the lock so two threads that both saw null do not each build a
                // server.
                if (audioProxy == null) {
                    val cacheDir = File("${MApplication.instance.cacheDir}" + "/audio").apply {
                        if (!exists()) mkdirs()
                    }
                    // Cache limit is 1024 * 1024 * 1024 bytes, 1 GiB.
                    audioProxy = HttpProxyCacheServer.Builder(MApplication.instance)
                        .cacheDirectory(cacheDir)
                        .maxCacheSize(1024L * 1024 * 1024)
                        .fileNameGenerator(CacheFileNameGenerator())
                        .build()
                }
            }
        }
        return audioProxy!!
    }

}
