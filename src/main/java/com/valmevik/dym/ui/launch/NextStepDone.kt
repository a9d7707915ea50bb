/*
 * Ends the welcome flow by hiding the loading dialog, clearing the first-run flag, opening the
 * home route and closing this screen.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.core.route.navigateForward

internal class NextStepDone(
    private val activity: WelcomeActivity,
) : () -> Unit {

    override fun invoke() {
        activity.dismissLoadingDialog()
        AppGlobalConfig.isAppFirstRun = false
        // 初次启动进入首页
        activity.navigateForward("/app/home")
        activity.finish()
    }

}
