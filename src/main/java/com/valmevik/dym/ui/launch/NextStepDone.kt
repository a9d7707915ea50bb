package com.valmevik.dym.ui.launch

import com.valmevik.dym.core.obx.tools.AppConfigInfoObx
import com.valmevik.dym.core.route.navigateForward

private class NextStepDone(
    private val activity: WelcomeActivity,
) : () -> Unit {

    override fun invoke() {
        activity.dismissLoadingDialog()
        // The first-run flag is cleared before home opens, and finish() drops this screen from the
        // back stack.
        AppConfigInfoObx.instance().appFirstRun = false
        // 初次启动进入首页
        activity.navigateForward("/app/home")
        activity.finish()
    }

}
