/*
 * Glide ModelLoader that turns every GlideUrl into a fresh ImageDataFetcher backed by a shared
 * OkHttpClient. Its Factory lazily builds a single client with ImageProgressInterceptor installed
 * and passes that client to every loader it builds. As a result, all loads served here pass
 * through the progress interceptor.
 */
package com.telvilia.framework.utils.image.loader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * Glide通过okhttp进行图片加载，ImageProgressInterceptor截取到了下载进度后，如何回调给Glide？
 * 这就依赖于ImageProgressLoader了。
 * 在Factory的build方法中创建了一个新的ImageProgressLoader，
 * 所有通过Glide加载的Url最后都会回到build实例的ImageProgressLoader.buildLoadData()方法。
 */
class ImageProgressLoader(private var client: OkHttpClient) : ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // The GlideUrl model itself serves as the cache key, so equal URLs share cached results.
        return ModelLoader.LoadData<InputStream>(model, ImageDataFetcher(client, model))
    }

    /**
     *
     * @param model GlideUrl
     * @return Boolean
     */
    override fun handles(model: GlideUrl): Boolean {
        // Claims every GlideUrl, so no other loader for this model type is consulted after this
        // one.
        return true
    }

    /**
     *
     * @property client OkHttpClient?
     * @constructor
     */
    class Factory : ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Held per Factory instance and created on the first build call.
         */
        private var client: OkHttpClient? = null

        /**
         * Synchronized so that concurrent build calls cannot create two clients.
         */
        @Synchronized
        private fun getHttpClient(): OkHttpClient {
            if (client == null) {
                val builder = OkHttpClient.Builder()
                builder.addInterceptor(ImageProgressInterceptor())
                client = builder.build()
            }
            return client!!
        }

        /**
         *
         * @param multiFactory MultiModelLoaderFactory
         * @return ModelLoader<GlideUrl, InputStream>
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            // Each call returns a new loader, but all of them share the same client and
            // interceptor.
            return ImageProgressLoader(getHttpClient())
        }

        /**
         * Nothing is released, so the client stays alive after the factory is removed.
         */
        override fun teardown() {}
    }
}
