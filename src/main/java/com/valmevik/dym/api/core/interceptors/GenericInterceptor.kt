/*
 * Adds identifying headers to each outgoing OkHttp request before passing it down the chain. App
 * and channel values come from AppGlobalConfig. Device values come from NTAnalytics only once
 * AnalyticsTools reports it initialised, and the Authorization header is added only when
 * UserGlobalConfig has tokens enabled. Any exception while building headers is logged rather than
 * thrown.
 */
package com.valmevik.dym.api.core.interceptors

import android.os.Build
import cn.nt.lib.analytics.NTAnalytics
import com.valmevik.dym.core.plugin.analysis.AnalyticsTools
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.telvilia.framework.utils.app.HiLogger
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class GenericInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            var builder = request.newBuilder()
                .header("App-Unique-UID", AppGlobalConfig.appUniqueUid)
                .header("App-Version-Name", "1.6.5")
                .header("App-Version-Code", "57")
                .header("App-Channel-Name", AppGlobalConfig.appChannelName)
                .header("Device-OS-Type", "android")
                .header("system", "android")
                .header("channel", AppGlobalConfig.appChannelName)
            // The inner try isolates the SDK-level and analytics headers, so a failure in either
            // still lets the Authorization header below be added.
            try {
                //android 5.0、5.1 上将connection设置成close
                if (arrayOf(21, 22).contains(Build.VERSION.SDK_INT)) {
                    builder = builder.header("Connection", "close")
                }
                if (AnalyticsTools.isAnalyticsInitSuccessful) {
                    builder =
                        builder.header("imei", NTAnalytics.getIMEI())
                            .header("ztid", NTAnalytics.getZtId())
                }
            } catch (ex: Exception) {
                HiLogger.singleton().printStackTrace(ex)
            }
            if (UserGlobalConfig.isTokenEnabled) {
                builder =
                    builder.header(
                        "Authorization",
                        UserGlobalConfig.token?.let { with(UserGlobalConfig) { it.toHttpAccessToken() } }.toString()
                    )
            }
            // The request is replaced only if every header step before this succeeds; otherwise
            // the outer catch keeps the original unmodified request, which is still sent.
            request = builder.build()
        } catch (ex: Exception) {
            HiLogger.singleton().printStackTrace(ex)
        }
        return chain.proceed(request)
    }

}
