/*
 * Shows the notification message settings screen and binds it to NotificationMsgSettingsViewModel.
 * It places the toolbar and title relative to the status bar height, and it opens the menses
 * settings page from the start row or the end row. Each row passes a page_type and a request code.
 * When that page returns, onActivityResult matches the same code and asks the view model to resync
 * the config status. onResume does the same resync, while the configs themselves are loaded once
 * in onCreate.
 */
package com.valmevik.dym.ui.settings.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityNotificationMsgSettingsBinding
import com.valmevik.dym.uim.settings.message.NotificationMsgSettingsViewModel
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.setOnSingleTapListener

class NotificationMsgSettingsActivity : BaseActivity() {

    private val binding: ActivityNotificationMsgSettingsBinding by ActivityViewBinding(
        ActivityNotificationMsgSettingsBinding::class.java,
        this
    )

    private val settingsViewModel: NotificationMsgSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent)

        // ui数据变化
        binding.viewModel = settingsViewModel

        // The top margin equals the status bar height, so the toolbar sits below the transparent
        // status bar set just above. The cast throws ClassCastException unless the toolbar's
        // parent is a ConstraintLayout.
        binding.toolbar.apply {
            title = ""
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = AppUtils.getStatusBarHeight(this@NotificationMsgSettingsActivity)
            }
        }
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            goBackToHistory()
        }

        // The title margin is 5/7 of the status bar height. For example, a 70px status bar gives
        // 50f, which becomes 50 through toInt below.
        val toolBarContentHeight = AppUtils.getStatusBarHeight(this) * 5f / 7
        binding.tvTitle.layoutParams = (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = toolBarContentHeight.toInt()
        }

        binding.llSetMensesStart.setOnSingleTapListener {
            // Type 1 marks the start page and type 2 the end page. Each request code must match a
            // branch in onActivityResult, or the return won't trigger a resync.
            navigateToMensesNotificationMessageSettingsPage(1, 1048587)
        }
        binding.llSetMensesEnd.setOnSingleTapListener {
            navigateToMensesNotificationMessageSettingsPage(2, 1048588)
        }

        settingsViewModel.getNotificationConfigs()
    }

    override fun onResume() {
        // Refreshes the status every time the screen resumes, which includes coming back from the
        // child page.
        settingsViewModel.syncNotificationConfigStatus()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes run the same resync and resultCode is ignored, so the sync also happens when
        // the child page is cancelled. Other request codes are ignored.
        when (requestCode) {
            1048587 -> {
                settingsViewModel.syncNotificationConfigStatus()
            }
            1048588 -> {
                settingsViewModel.syncNotificationConfigStatus()
            }
        }
    }

    private fun navigateToMensesNotificationMessageSettingsPage(
        type: Int,
        requestCode: Int
    ) {
        // The request code travels with the route so the result comes back to onActivityResult.
        // page_type tells the target page which variant to show.
        navigateForward(
            "/app/settings/notification_message_settings/menses_settings",
            requestCode
        ) {
            withInt("page_type", type)

            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
