/*
 * Builds the app's HTTP manager on top of HttpApiManager and hands out typed API service
 * interfaces. The default config points at the base URL, adds GenericInterceptor as an application
 * interceptor and TokenRefresherInterceptor as a network interceptor, and sets a connect timeout
 * of 30. singleton() creates one shared manager the first time it is needed, and every service
 * accessor resolves through it. newInstance and newManager build separate managers that are never
 * stored and are not used by those accessors.
 */
package com.valmevik.dym.api.core

import com.valmevik.dym.api.core.interceptors.GenericInterceptor
import com.valmevik.dym.api.core.interceptors.TokenRefresherInterceptor
import com.valmevik.dym.api.service.AppApiService
import com.valmevik.dym.api.service.EnvelopeBoxApiService
import com.valmevik.dym.api.service.RecordApiService
import com.valmevik.dym.api.service.TradeApiService
import com.valmevik.dym.api.service.TravelApiService
import com.valmevik.dym.api.service.UserApiService
import com.valmevik.dym.api.service.UserHabitusApiService
import com.valmevik.dym.api.service.UserMedalApiService
import com.valmevik.dym.api.service.UserRecordApiService
import com.telvilia.api.core.manager.HttpApiManager
import com.telvilia.api.core.manager.HttpApiManagerConfig
import com.telvilia.framework.utils.app.HiLogger
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Description: - Api核心管理类
 */
class ApiManager : HttpApiManager {

    /**
     * Private, so every instance comes from one of the companion factories.
     */
    private constructor(config: HttpApiManagerConfig) : super(config)

    companion object {

        // The shared manager. It is null until the first singleton() call and is only assigned
        // inside the synchronized block.
        private var instance: ApiManager? = null

        @JvmStatic
        fun singleton(): ApiManager {
            // This check avoids locking once the instance exists. The second check inside the lock
            // stops two racing threads from each building a manager.
            if (instance == null) {
                synchronized(ApiManager::class.java) {
                    if (instance == null) {
                        instance = ApiManager(getDefaultApiManagerConfig())
                    }
                }
            }
            // A mutable property cannot be smart-cast, so the elvis gives a non-null return type.
            // On the shown path, instance is already set here.
            return instance ?: ApiManager(getDefaultApiManagerConfig())
        }

        // Returns a fresh manager on each call. Passing no config gives the same defaults as the
        // singleton, but as a separate instance.
        @JvmStatic
        fun newInstance(config: HttpApiManagerConfig = getDefaultApiManagerConfig()): ApiManager =
                ApiManager(config)

        // Starts from the defaults and overrides both timeouts. For example, newManager(10, 60)
        // keeps the base URL and both interceptors but uses connectTimeout 10 instead of 30 and
        // readTimeout 60.
        @JvmStatic
        fun newManager(connTimeout: Long, readTimeout: Long): ApiManager =
                ApiManager(getDefaultApiManagerConfig().apply {
                    this.connectTimeout = connTimeout
                    this.readTimeout = readTimeout
                })

        /**
         * 接口地址：默认为应用自己的服务器；系统属性 dym.api.base_url 可指向本机上的服务器
         */
        @JvmStatic
        val baseUrl: String
            get() = System.getProperty("dym.api.base_url") ?: "http://api.example/"

        /**
         * 获取默认的 ApiManager 配置
         */
        private fun getDefaultApiManagerConfig(): HttpApiManagerConfig = HttpApiManagerConfig(
                baseUrl,
                interceptors = mutableListOf<Interceptor>(GenericInterceptor()),
                networkInterceptors = mutableListOf(TokenRefresherInterceptor()),
                connectTimeout = 30
        )

        // Routes through singleton(), so all companion service properties share one manager's base
        // URL, interceptors and timeouts. The lookup runs again on every property access.
        private fun <T : Any> getService(clazz: KClass<T>): T {
            return singleton().getService(clazz)
        }

        /**
         * 获取app相关的接口
         */
        val appService: AppApiService
            get() = getService(AppApiService::class)

        /**
         * 获取user相关的接口
         */
        val userService: UserApiService
            get() = getService(UserApiService::class)

        /**
         * 获取user.record相关的接口
         */
        val recordService: UserRecordApiService
            get() = getService(UserRecordApiService::class)

        /**
         * 获取 api/v2 经期记录相关的接口（RecordApiRepo）
         */
        @JvmName("getRecordApiService")
        fun getRecordService(): RecordApiService = getService(RecordApiService::class)

        /**
         * 获取 详情盒子 相关的接口
         */
        val envelopeBoxService: EnvelopeBoxApiService
            get() = getService(EnvelopeBoxApiService::class)

        /**
         * 获取 习惯 相关的接口
         */
        val habitusService: UserHabitusApiService
            get() = getService(UserHabitusApiService::class)

        /**
         * 获取 勋章 相关的接口
         */
        val medalService: UserMedalApiService
            get() = getService(UserMedalApiService::class)

        /**
         * 获取 打卡 相关的接口
         */
        val travelApiService: TravelApiService
            get() = getService(TravelApiService::class)

        /**
         * 获取 交易 相关的接口
         */
        val tradeService: TradeApiService
            get() = getService(TradeApiService::class)

        // Adapts HttpLoggingInterceptor output to HiLogger and writes each line at info level.
        private class HttpDefaultLogger : HttpLoggingInterceptor.Logger {
            // The HiLogger is created lazily, on the first logged message.
            private val logger: HiLogger by lazy { HiLogger.newInstance("HTTP[\uD83C\uDF10]") }
            override fun log(message: String) {
                logger.info(message)
            }
        }
    }
}
