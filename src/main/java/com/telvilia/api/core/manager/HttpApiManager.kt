package com.telvilia.api.core.manager

import com.telvilia.api.converter.NullOrEmptyConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Builds one OkHttp client and one Retrofit from the config and creates the api services on it;
 * each service interface is created once and reused.
 */
open class HttpApiManager(val config: HttpApiManagerConfig) {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
            readTimeout(config.readTimeout, TimeUnit.SECONDS)
            writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
            config.interceptors.forEach { addInterceptor(it) }
            config.networkInterceptors.forEach { addNetworkInterceptor(it) }
            if (config.debug) {
                addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
        }.build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(httpClient)
            // an empty body gives null before gson would fail on it
            .addConverterFactory(NullOrEmptyConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getService(clazz: Class<T>): T =
        services.getOrPut(clazz) { retrofit.create(clazz) } as T

    fun <T : Any> getService(clazz: KClass<T>): T = getService(clazz.java)
}
