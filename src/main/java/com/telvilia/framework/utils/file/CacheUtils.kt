/*
 * Walks a fixed list of cache paths, records every regular file under them with the sum of their
 * sizes, and deletes the recorded files on request. The file list and cacheLength stay empty and
 * zero until computeCacheInfo fills them, so it must run before clearCacheFiles or
 * isNeedClearCache give meaningful results. Both public methods are synchronized on the instance
 * and share that state.
 */
package com.telvilia.framework.utils.file

import com.telvilia.framework.utils.app.HiLogger
import java.io.File

class CacheUtils
/**
 * 初始化cache 目录
 */
private constructor(
    /**
     * 需要被清理缓存的文件夹目录
     */
    private val cacheDirs: MutableList<String>
) {
    /**
     * 缓存文件列表
     */
    private val cacheFileList = mutableListOf<File>()

    /**
     * 获取缓存文件列表
     */
    val cacheFiles: List<File>
        get() = cacheFileList

    /**
     * 获得当前缓存数据大小
     */
    var cacheLength: Long = 0
        // Only computeCacheInfo and clearCacheFiles change this value, and it starts at zero.
        private set

    /**
     * @return 判断是否需要清除缓存 1M
     */
    val isNeedClearCache: Boolean
        get() = cacheLength > 1024 * 1024

    // Recurses depth-first. A file yields itself and its length, and a directory yields the merged
    // results of its children. A missing path, or a directory whose listFiles returns null,
    // contributes nothing, so directories themselves are never recorded.
    private fun getCacheFiles(cacheDir: String): Pair<Long, List<File>> {
        val fileTotalList = mutableListOf<File>()
        var totalSize: Long = 0
        cacheDir.run {
            val file = File(this)
            if (file.exists()) {
                if (file.isFile) {
                    fileTotalList.add(file)
                    totalSize += file.length()
                } else if (file.isDirectory) {
                    file.listFiles()?.forEach {
                        val pair = getCacheFiles(it.absolutePath)
                        fileTotalList.addAll(pair.second)
                        totalSize += pair.first
                    }
                }
            }
        }
        return Pair(totalSize, fileTotalList)
    }

    /**
     * 计算cache 信息
     */
    @Synchronized
    fun computeCacheInfo(): Pair<Long, List<File>> {
        // Resetting first makes a repeated call replace the totals instead of adding to them.
        cacheLength = 0L
        cacheFileList.clear()
        cacheDirs.forEach {
            val pair = getCacheFiles(it)
            cacheLength += pair.first
            cacheFileList.addAll(pair.second)
        }
        // The returned list is the internal list itself, so a later clearCacheFiles also empties
        // the caller's copy.
        return Pair(cacheLength, cacheFileList)
    }

    /**
     * 清理后的操作，清楚 关联缓存文件夹数据
     */
    @Synchronized
    fun clearCacheFiles() {
        cacheFileList.forEach {
            try {
                it.delete()
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
        // The list and size are reset even when some delete calls returned false, so failed
        // deletions are not tracked until the next computeCacheInfo.
        cacheFileList.clear()
        cacheLength = 0L
    }

    companion object {
        /**
         * 提供对用户自定义缓存目录 的超级管理。
         * @param cacheDirs 需要管理的缓存目录
         */
        @JvmStatic
        fun newInstance(
            cacheDirs: MutableList<String>
        ): CacheUtils = CacheUtils(cacheDirs)
    }

}
