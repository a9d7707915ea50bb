/*
 * Shows a full-screen alert with the recommendation message received through the router, and lets
 * the user close it or toggle whether it is shown again within 7 days. onCreate styles the system
 * bars and runs injection so that data is in place. It then sets the message and wires the tap
 * handlers. The toggle flips a global flag, stamps the current time and redraws the checkbox. The
 * checkbox appears checked whenever the global flag is false.
 */
package com.valmevik.dym.ui.main.habitus

import android.os.Bundle
import android.widget.TextView

import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback
import com.valmevik.dym.databinding.ActivityHabitusNoneRecommendAlertBinding
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

import org.joda.time.DateTime

class HabitusNoneRecommendAlertActivity : BasicActivity() {
    companion object {
        const val ARG_KEY_DATA = "habitus_data"
    }

    // 接收的数据
    @JvmField
    var data: GetUserRecommendHabitusApiCallback? = null

    private val binding by ActivityViewBinding<ActivityHabitusNoneRecommendAlertBinding>(this)

    override val backEventAnimResourceIds: Pair<Int, Int> =
        Pair(0, R.anim.fade_out)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            statusBarColor = R.color.transparent,
            navigationBarColor = R.color.transparent
        )
        // Runs before data is read below, so any injected value is there when the message is set.
        Router.inject(this)
        with(binding) {
            // Tapping the backdrop dismisses the alert, while clContainer's empty listener takes
            // taps inside the card.
            rootContainer.setOnSingleTapListener {
                goBackToHistory()
            }
            // 拦截内容区域的点击，避免触发外层关闭
            clContainer.setOnClickListener {

            }
            // If data is null or content2 is empty, the layout's default text stays.
            if (!data?.content2.isNullOrEmpty()) {
                tvMessage.text = data?.content2
            }

            // 是否选中 7 天内不弹框
            tvDontAlertIn7days.setStateIsSelected(!AppGlobalConfig.isRecommendHabitusForUser)
            tvDontAlertIn7days.setOnSingleTapListener {
                onDontAlertIn7DaysClick()
            }
            btnDone.setOnSingleTapListener {
                // Only the Done button sends this event; the backdrop and the close icon dismiss
                // without tracking.
                AnalyticsTracker.singleton().trackUserClickAnFuDialog()
                goBackToHistory()
            }
            imgClose.setOnSingleTapListener {
                goBackToHistory()
            }
        }
    }

    // 手动点击 7 天内不再弹框
    private fun onDontAlertIn7DaysClick() {
        // Flipping rather than setting means a second tap undoes the choice, yet the timestamp is
        // still rewritten on every tap.
        AppGlobalConfig.isRecommendHabitusForUser = !AppGlobalConfig.isRecommendHabitusForUser
        AppGlobalConfig.appRecommendHabitusForbiddenTime = DateTime.now(AppConstants.defaultJodaTimeZone).millis
        // Shows the inverse of the flag, so a false flag draws the checked icon.
        binding.tvDontAlertIn7days.setStateIsSelected(!AppGlobalConfig.isRecommendHabitusForUser)
        // Always reports 1, whichever way the toggle went.
        AnalyticsTracker.singleton().trackUserClickChooseDontSignIn7Days(1)
    }

    /**
     * Swaps the start drawable and sets isSelected together, so the icon and the selection state
     * stay in step.
     */
    private fun TextView.setStateIsSelected(isSelected: Boolean) {
        setCompoundDrawables(
            AppUtils.getDrawableById(
                context,
                if (isSelected) R.mipmap.ic_for_global_checkbox_checked else R.mipmap.ic_for_global_checkbox_uncheck
            ),
            null,
            null,
            null
        )
        this.isSelected = isSelected
    }
}
