/*
 * Reports events to two analytics SDKs: Umeng, through UMConfigure and MobclickAgent, and
 * NTAnalytics. Umeng is set up only after the privacy policy has been accepted, and that setup
 * flips isAnalyticsInitSuccessful. Each tracker call converts its optional value into the forms
 * each SDK accepts and then sends the event to both SDKs. NTAnalytics events carry a fixed UID and
 * a login flag taken from UserGlobalConfig.
 */
package com.valmevik.dym.core.plugin.analysis

import android.content.Context
import android.content.pm.PackageManager

import cn.nt.lib.analytics.NTAnalytics
import cn.nt.lib.analytics.ResponseCallBack

import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.util.LinkedHashMap

/**
 * description: 统计工具
 */
object AnalyticsTools {

    /** 统计SDK是否已初始化成功（同意隐私政策后初始化） */
    var isAnalyticsInitSuccessful: Boolean = false
        /**
         * This is set only by initUMengAnalytics, so it stays false until the privacy policy has
         * been accepted and setup has run.
         */
        private set

    /**
     * 初始化
     * @param context: context
     * @param isNeedPreInit: 是否需要先进行预初始化
     */
    @JvmStatic
    fun initUMengAnalytics(context: Context, isNeedPreInit: Boolean = true) {
        // When consent is missing, nothing is initialised, so this method must be called again
        // after acceptance.
        if (AppGlobalConfig.isAppPrivacyPolicyPromiseDone) {
            val channelName = MApplication.umengChannelName
            if (isNeedPreInit) {
                // Callers that have already pre-initialised Umeng can pass false here to skip a
                // second preInit.
                UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", channelName)
            }
            UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY",
                channelName,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )

            UMConfigure.setLogEnabled(false)
            UMConfigure.setProcessEvent(true) //支持多进程打点
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            isAnalyticsInitSuccessful = true
        }
    }

    /** 统计账号登录 */
    @JvmStatic
    fun setUserId(userId: String) = MobclickAgent.onProfileSignIn(userId)

    /** 统计账号登出 */
    @JvmStatic
    fun clearUserId() = MobclickAgent.onProfileSignOff()

    /**
     * This overload uses the application instance as its context.
     */
    @JvmStatic
    fun tracker(eventName: String, value: Any? = null) = tracker(MApplication.instance, eventName, value)

    /**
     * 初始化
     * @param context: context
     */
    @JvmStatic
    fun initNTAnalytics(context: Context) {
        NTAnalytics.setDebug(false)
        // The channel name is read from the manifest meta-data of this package.
        val appInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // When the UMENG_CHANNEL key is absent, the channel falls back to "self".
        val channelName =
            appInfo.metaData.getString("UMENG_CHANNEL") ?: "self"
        NTAnalytics.init(
            context,
            "YOUR_NT_APP_ID",
            "YOUR_NT_APP_SECRET",
            channelName
        )    //第四个参数为渠道号
    }

    @JvmStatic
    fun tracker(context: Context, eventName: String, value: Any? = null) {
        // Null sends the event name alone. For a Map, keys and values are converted with toString,
        // so mapOf("page" to 3) sends {"page":"3"} to both SDKs and null values become "null". Any
        // other value, such as 5, goes to Umeng as the label "5" and to NTAnalytics as {"value":
        // 5}.
        if (value == null) {
            MobclickAgent.onEvent(context, eventName)
            trackByNTAnalytics(context, eventName)
        } else if (value is Map<*, *>) {
            // LinkedHashMap keeps the source map's iteration order for both payloads.
            val paramsMap = LinkedHashMap<String, String>()
            val paramsMap2 = LinkedHashMap<String, Any>()
            value.forEach {
                paramsMap[it.key.toString()] = it.value.toString()
                paramsMap2[it.key.toString()] = it.value.toString()
            }
            MobclickAgent.onEvent(context, eventName, paramsMap)
            trackByNTAnalytics(context, eventName, paramsMap2)
        } else {
            MobclickAgent.onEvent(context, eventName, value.toString())
            trackByNTAnalytics(context, eventName, mutableMapOf("value" to value))
        }
    }

    /**
     * 另外一个统计
     */
    @JvmStatic
    private fun trackByNTAnalytics(
        context: Context,
        eventName: String,
        params: Map<String, Any> = LinkedHashMap()
    ) {
        // A new instance is built for each event, and both callbacks are empty, so report failures
        // are dropped without notice.
        val ntAnalytics = NTAnalytics() //实例化NTAnalytics类
        ntAnalytics.setEventId(eventName)  //设置统计事件的名称
        ntAnalytics.setUID("0")   //用户ID
        // The login flag is 1 for every login type except None.
        ntAnalytics.setIsLogin((if (UserGlobalConfig.loginType != LoginWayType.None) 1 else 0)) //用户是否登录，1为已登录，0为未登录
        ntAnalytics.reportSls(context, params, object : ResponseCallBack {
            override fun onSucess(s: String) {}
            override fun onError(s: String) {}
        })
    }
}
