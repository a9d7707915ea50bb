/*
 * Supplies the HttpApiManager-based client for the WeChat web API at BASE_URL. A shared manager is
 * built on first use from a default config, while newInstance builds independent managers from any
 * config. wxService resolves the WxApiService interface through the shared manager each time it is
 * read.
 */
package com.valmevik.dym.core.plugin.tencent.api

import com.valmevik.dym.core.plugin.tencent.api.service.WxApiService
import com.telvilia.api.core.manager.HttpApiManager
import com.telvilia.api.core.manager.HttpApiManagerConfig
import com.telvilia.framework.utils.app.HiLogger

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import kotlin.jvm.JvmStatic

class WxApiManager private constructor(config: HttpApiManagerConfig) : HttpApiManager(config) {


    companion object {

        /** 接口URL **/
        private const val BASE_URL = "https://mmapi.example/"

        private fun getDefaultApiManagerConfig(): HttpApiManagerConfig {
            val loggerInterceptor: MutableList<Interceptor> = ArrayList()
            // Default config with both lists empty, a readTimeout of 30 and debug turned off.
            return HttpApiManagerConfig(BASE_URL, loggerInterceptor, mutableListOf(), readTimeout = 30L, debug = false)
        }

        private class HttpDefaultLogger : HttpLoggingInterceptor.Logger {

            /**
             * The logger is created on the first log call, not when the interceptor is
             * constructed.
             */
            private val logger: HiLogger by lazy { HiLogger.newInstance("HTTP[\uD83C\uDF10]") }

            override fun log(message: String) {
                logger.info(message)
            }
        }

        /**
         * Filled lazily by singleton and never cleared.
         */
        private var instance: WxApiManager? = null

        @JvmStatic
        fun singleton(): WxApiManager {
            if (instance == null) {
                synchronized(WxApiManager::class.java) {
                    if (instance == null) {
                        instance = WxApiManager(getDefaultApiManagerConfig())
                    }
                }
            }
            // The elvis branch runs only if instance is still null, and it returns a manager that
            // is not stored or shared.
            return instance ?: WxApiManager(getDefaultApiManagerConfig())
        }

        @JvmStatic
        fun newInstance(config: HttpApiManagerConfig = getDefaultApiManagerConfig()): WxApiManager {
            // Each call builds a separate manager that is not stored in instance, so its config
            // never affects wxService.
            return WxApiManager(config)
        }

        val wxService: WxApiService
            get() = singleton().getService(WxApiService::class)
    }
}
