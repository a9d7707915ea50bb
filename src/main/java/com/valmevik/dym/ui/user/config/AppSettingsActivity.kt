/*
 * Shows the app settings screen: it offsets the toolbar and title below the status bar, then links
 * four rows to routed screens. onCreate styles the system bars before initializeView reads the
 * binding. Each tap handler may first record an analytics event, then calls navigateForward with a
 * route path and optional extras or transitions.
 */
package com.valmevik.dym.ui.user.config

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityAppSettingsBinding
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * App设置
 */
class AppSettingsActivity : BaseActivity() {
    private val binding by ActivityViewBinding(ActivityAppSettingsBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator)
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityAppSettingsBinding) {
        with(binding) {
            toolbar.run {
                title = ""
                // Push the toolbar below the status bar
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    updateMarginsRelative(top = AppUtils.getStatusBarHeight(this@AppSettingsActivity))
                }
                setSupportActionBar(this)
                setNavigationOnClickListener { goBackToHistory() }
            }
            tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The title's top margin is five sevenths of the status bar height, truncated by
                // toInt; for example, a 72 px bar gives 51.43, so the margin is 51.
                val newTop = (AppUtils.getStatusBarHeight(this@AppSettingsActivity) * 5f / 7).toInt()
                updateMarginsRelative(top = newTop)
            }

            // Each row maps to one handler, and only the account and feedback handlers record
            // analytics events.
            llAccountManage.setOnSingleTapListener { gotoAccountManageActivity() }
            llShare.setOnSingleTapListener { showShareDialog() }
            llAddFeedback.setOnSingleTapListener { gotoFeedbackActivity() }
            llShowPrivacyPolicy.setOnSingleTapListener { gotoUserPrivacyPolicyActivity() }
        }
    }

    private fun gotoAccountManageActivity() {
        AnalyticsTracker.singleton().trackUserAccountManage()
        // This is the only route here that passes a request code.
        navigateForward(routeName = "/app/user_central/account_manage",
            requestCode = 65544)
    }

    private fun showShareDialog() {
        // The share screen slides in from the bottom, and 0 is passed for the exit transition.
        navigateForward(routeName = "/app/common/share") {
            withTransition(R.anim.slide_in_bottom, 0)
        }
    }

    private fun gotoFeedbackActivity() {
        AnalyticsTracker.singleton().trackSettingsClickFeedback()
        navigateForward(routeName = "/app/user_central/config/feedback")
    }

    private fun gotoUserPrivacyPolicyActivity() {
        // The web page route gets a localized title, a content_type of 1 and the policy address as
        // extras, and opens with a right-to-left slide.
        navigateForward(routeName = "/app/common/web_page") {
            withString("title", getString(R.string.activity_app_settings_privacy_policy))
            withInt("content_type", 1)
            withString("content","https://api.example/privacyagreement")
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
