package com.telvilia.framework.utils.image.loader

/**
 * 获取下载进度监听器
 */
interface ImageProgressListener {
    /**
     *
     * @param progress Int
     */
    fun onProgress(progress: Int)
}
