/*
 * Inspects responses and broadcasts a logout event over EventBus when tokens are disabled or
 * authentication fails. URLs listed in AppUrl.unrestrictedApiUrls skip the check. Every response
 * is returned unchanged; only the posted event varies.
 */
package com.valmevik.dym.api.core.interceptors

import com.valmevik.dym.api.url.AppUrl
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.event.OnLogoutNotifyEvent
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class TokenRefresherInterceptor : Interceptor {

    companion object {
        /**
         * Held in the companion, so one lock serialises proceeding and inspecting requests across
         * all instances.
         */
        private val locker = ReentrantLock()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        //如果URL属于无需令牌的白名单列表，则直接放行
        if (AppUrl.unrestrictedApiUrls.contains(url))
            return chain.proceed(request)
        locker.withLock {
            return handleIntercept(chain.proceed(request))
        }
    }

    /**
     * 拦截器处理
     */
    private fun handleIntercept(originResponse: Response): Response {
        // With tokens disabled, a logout event is posted for every non-exempt response regardless
        // of status; an offline user gets OnLogoutNotifyEvent(true).
        if (!UserGlobalConfig.isTokenEnabled) {
            if (!UserGlobalConfig.isOnline) {
                EventBus.getDefault().post(OnLogoutNotifyEvent(true))
            } else {
                EventBus.getDefault().post(OnLogoutNotifyEvent())
            }
            return originResponse
        }
        val statusCode = originResponse.code
        //如果返回是认证过期
        if (statusCode in 401..402) {
            if (UserGlobalConfig.isOnline) {
                EventBus.getDefault().post(OnLogoutNotifyEvent())
            } else {
                EventBus.getDefault().post(OnLogoutNotifyEvent(true))
            }
            return originResponse
        } else {
            return originResponse
        }
    }

}
