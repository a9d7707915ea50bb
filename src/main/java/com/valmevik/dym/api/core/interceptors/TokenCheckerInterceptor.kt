/*
 * Sends each request once. Only when the token is disabled and the shared flag is armed, it
 * reloads the offline token, stores it in UserGlobalConfig and resends the request with an
 * Authorization header built from that token. Any failure logs the error, re-arms the flag and
 * returns the first response.
 */
package com.valmevik.dym.api.core.interceptors

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.data.config.UserGlobalConfig
import com.telvilia.framework.utils.app.HiLogger
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly

/** 不含有Token处理的拦截器 */
class TokenCheckerInterceptor : Interceptor {

  companion object {
    /**
     * Shared by all instances. The getAndSet(false) in intercept lets just one concurrent request
     * take an armed flag, and the catch branch re-arms it for a later request.
     */
    @JvmStatic val isCanFetchUserInfo = AtomicBoolean(false)
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val rawRequest = chain.request()
    val rawResponse = chain.proceed(rawRequest)
    // Token有效，或当前不允许重新获取用户信息时，不做处理
    val isSkipFetch =
        UserGlobalConfig.isTokenEnabled || isCanFetchUserInfo.getAndSet(false).not()
    // 不做处理则直接返回
    if (isSkipFetch) return rawResponse
    return try {
      // 强制获取本地离线的最新登录Token
      val localCacheToken = UserApiRepo.getUserOfflineTokenSync()
      // 若本地Token仍未获得，抛出异常
      if (localCacheToken.isNullOrEmpty()) throw Exception("获取用户信息失败，请稍后重试")
      // 处理掉前面返回的Response
      rawResponse.closeQuietly()
      // 重新复制本地离线的最新登录Token，且绑定到新Request的Header上
      UserGlobalConfig.token = localCacheToken
      val newRequest =
          rawRequest
              .newBuilder()
              .header("Authorization", "${UserGlobalConfig.token?.let { with(UserGlobalConfig) { it.toHttpAccessToken() } }}")
              .apply { method(rawRequest.method, rawRequest.body) }
              .build()
      chain.proceed(newRequest)
    } catch (e: Exception) {
      // 打印异常，方便排查追踪
      HiLogger.singleton().printStackTrace(e)
      // 标记再一次执行同样的操作
      isCanFetchUserInfo.set(true)
      // The caller still gets the first reply, so a failed token reload reaches it as an ordinary
      // response.
      rawResponse
    }
  }
}
