/*
 * Starts the JPush SDK and keeps its running or stopped state in step with
 * AppGlobalConfig.pushMessageEnabled. initializer runs first: it clears the flag when system
 * notifications are off, then resumes or stops push to match the flag. stopService and
 * resumeService change the SDK state and record the choice in the flag.
 */
package com.valmevik.dym.core.plugin.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.utils.app.AppUtils

object JPush {

    @JvmStatic
    fun initializer(context: Context) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context)
        // Disabled system notifications override the stored preference, and the flag stays false;
        // in this file only resumeService sets it back to true.
        if (!AppUtils.getAreNotificationsEnabled(context)) {
            AppGlobalConfig.pushMessageEnabled = false
        }
        if (AppGlobalConfig.pushMessageEnabled) {
            JPushInterface.resumePush(context)
        } else {
            JPushInterface.stopPush(context)
        }
    }

    @JvmStatic
    fun stopService(context: Context) {
        // The SDK is stopped only if it is still running, but the flag is cleared either way.
        if (!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context)
        }
        AppGlobalConfig.pushMessageEnabled = false
    }

    @JvmStatic
    fun resumeService(context: Context) {
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context)
        }
        AppGlobalConfig.pushMessageEnabled = true
    }

}
