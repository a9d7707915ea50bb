/*
 * Receives JPush callbacks. When the user taps a notification, it routes into the app: to the home
 * route if MainActivity is alive, and to the launch route otherwise. Custom pass-through messages
 * go only to the base class.
 */
package com.valmevik.dym.core.plugin.jpush

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.ui.main.MainActivity

class JPushMsgReceiver : JPushMessageReceiver() {

    //接收自定义消息透传的消息
    override fun onMessage(ctx: Context?, msg: CustomMessage?) {
        super.onMessage(ctx, msg)
    }

    //打开通知
    override fun onNotifyMessageOpened(ctx: Context?, msg: NotificationMessage?) {
        // If ctx is null, neither branch navigates.
        if (MainActivity.isAlive()) {
            ctx?.navigateForward("/app/home") {
                withTransition(R.anim.fade_in, R.anim.fade_out)
                // A receiver context has no activity task, so NEW_TASK is needed. REORDER_TO_FRONT
                // brings an existing instance of the target forward instead of stacking a new one.
                withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
        } else {
            ctx?.navigateForward("/app/launch")
        }
    }
}
