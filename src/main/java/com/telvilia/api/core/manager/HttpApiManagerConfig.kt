package com.telvilia.api.core.manager

import okhttp3.Interceptor

/**
 * What HttpApiManager builds its client from: the base URL of the services, the application and
 * network interceptors, the timeouts in seconds, and whether requests are logged.
 */
class HttpApiManagerConfig @JvmOverloads constructor(
    var baseUrl: String,
    var interceptors: MutableList<Interceptor> = mutableListOf(),
    var networkInterceptors: MutableList<Interceptor> = mutableListOf(),
    var connectTimeout: Long = 15L,
    var readTimeout: Long = 15L,
    var writeTimeout: Long = 15L,
    var debug: Boolean = false
)
