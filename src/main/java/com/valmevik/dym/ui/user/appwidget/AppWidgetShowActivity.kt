/*
 * Shows the home-screen widget layouts filled with the user's current period data, and lets the
 * user open an add-widget dialog or a widget tutorial page. onCreate wires the toolbar, margins
 * and tap handlers, and onResume starts a fetch through AppWidgetShowViewModel each time the page
 * comes to the front. A successful result is drawn by bindValuesForWidgets, which picks one of
 * five layouts from the status string. The firstLoad flag links these steps: the full-page loading
 * state is shown only until the first success, so later refreshes update the views in place.
 */
package com.valmevik.dym.ui.user.appwidget

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative

import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.app.constants.AppConstants
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.event.OnUpdateAppWidgetsEvent
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.databinding.ActivityAppWidgetShowBinding
import com.valmevik.dym.uim.user.others.AppWidgetShowViewModel
import com.valmevik.dym.utils.base.DateTimeUtils
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.text.Regex

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import com.google.gson.Gson

/**
 * Everything the page shows is rebuilt on each resume, so no widget data is kept in fields between
 * refreshes.
 */
class AppWidgetShowActivity : BaseActivity() {

    /**
     * Every view reference in this class goes through this delegated binding of the activity's
     * layout.
     */
    private val binding by ActivityViewBinding(ActivityAppWidgetShowBinding::class.java, this)

    /**
     * Scoped to the activity by the viewModels delegate, so the same instance serves every fetch,
     * including those made after a configuration change.
     */
    private val appViewModel by viewModels<AppWidgetShowViewModel>()

    /**
     * Stays true until a fetch succeeds. A failed fetch leaves it true, so a retry from the reload
     * button shows the loading state again.
     */
    private val firstLoad = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            false,
            R.color.color_bottom_navigator,
            false
        )
        // The toolbar's top margin is set to the status bar height, so it sits below the
        // transparent status bar that the call above sets.
        binding.toolbar.apply {
            title = ""
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                updateMarginsRelative(top = AppUtils.getStatusBarHeight(this@AppWidgetShowActivity))
            }
            setSupportActionBar(this)
            // The navigation icon leaves through goBackToHistory and not the system back path.
            setNavigationOnClickListener {
                goBackToHistory()
            }
        }
        binding.tvTitle.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The title gets five sevenths of the status bar height as its top margin. With a
                // 28 px status bar, 28 * 5 / 7 = 20 px.
                topMargin = (AppUtils.getStatusBarHeight(this@AppWidgetShowActivity) * 5f / 7f).toInt()
            }
        }
        // The reload button on the failed-state panel runs the same fetch as onResume.
        binding.lcFailed.btnReload.setOnSingleTapListener {
            getAppWidgetInfo()
        }
        binding.tvShowIntro.setOnSingleTapListener {
            showAppWidgetIntro()
        }
        // Each widget layout passes its own type index, 0 to 3, to the add dialog.
        binding.rlDuckWidget.setOnSingleTapListener {
            showAddWidgetAlertDialog(0)
        }
        binding.rlDuckWidget1.setOnSingleTapListener {
            showAddWidgetAlertDialog(1)
        }
        binding.rlRabbitWidget.setOnSingleTapListener {
            showAddWidgetAlertDialog(2)
        }
        binding.rlRabbitWidget1.setOnSingleTapListener {
            showAddWidgetAlertDialog(3)
        }
        // The day and night containers both open the dialog with type 4, so both variants lead to
        // the same widget.
        binding.rlContainer.setOnSingleTapListener {
            showAddWidgetAlertDialog(4)
        }
        binding.rlContainerNight.setOnSingleTapListener {
            showAddWidgetAlertDialog(4)
        }
    }

    /**
     * Fetches on every resume, not only the first. Coming back from the tutorial page or the add
     * dialog therefore redraws the layouts with fresh data.
     */
    override fun onResume() {
        super.onResume()
        getAppWidgetInfo()
    }

    /**
     * Shows the add-widget dialog for the tapped type. The first argument to newInstance is always
     * 0 here, and only widgetType changes between taps.
     */
    private fun showAddWidgetAlertDialog(widgetType: Int) {
        val tag = AppWidgetAddAlertDialog.TAG
        try {
            // Remove a dialog left over from an earlier tap before showing a new one
            val addAlertDialogFragment = supportFragmentManager
                .findFragmentByTag(tag) as? AppWidgetAddAlertDialog
            if (null != addAlertDialogFragment) {
                supportFragmentManager.beginTransaction().also { trans ->
                    try {
                        // commitNow removes the old fragment at once, so the tag is free before
                        // show adds the new dialog under the same tag.
                        trans.remove(addAlertDialogFragment)
                        trans.commitNow()
                    } catch (e: Exception) {
                        // If the synchronous commit throws, the same removal is retried with state
                        // loss allowed, and the error is logged.
                        trans.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }
            AppWidgetAddAlertDialog.newInstance(0, widgetType)
                .show(supportFragmentManager, tag)
        } catch (e: Exception) {
            // Any failure while finding, removing or showing the dialog is logged and dropped, and
            // no dialog appears.
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * Records the analytics event first, then opens the tutorial page.
     */
    private fun showAppWidgetIntro() {
        AnalyticsTracker.singleton().trackUserEnterAppWidgetsIntro()
        // Only the three listed channel names pass through. Any other value, such as an empty name
        // or "xiaomi", falls back to "huawei".
        val channelName = AppGlobalConfig.appChannelName.let {
            if (arrayOf("oppo", "vivo", "huawei").contains(it)) {
                it
            } else {
                "huawei"
            }
        }
        navigateForward("/app/settings/widget/teach_material") {
            withString("channel_name", channelName)
            // The extra data is a JSON object, {"start_location":1,"app_widget_type":5}. Its type
            // 5 lies outside the 0 to 4 range used by the dialog taps.
            withString(
                AppWidgetTeachMaterialActivity.ARG_KEY_EXTRA_DATA,
                Gson().toJson(
                    mapOf(
                        "start_location" to 1,
                        "app_widget_type" to 5
                    )
                )
            )
            // The new page slides in from the right while this one slides out to the left.
            withTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }

    /**
     * The callback receives one ApiCallback result and turns it into the final loader state for
     * the page.
     */
    private fun getAppWidgetInfo() {
        if (firstLoad.get()) {
            binding.loaderContainer.setLoaderState(LoaderState.Loading)
        }
        appViewModel.getAppWidgetInfo {
            val state = when (it) {
                is ApiCallback.Success -> {
                    // The update event is posted only when getAppWidgetCount reports at least one
                    // widget. It is posted before this page rebinds its own views.
                    if (getAppWidgetCount() > 0) {
                        EventBus.getDefault().post(OnUpdateAppWidgetsEvent())
                    }
                    bindValuesForWidgets(it.dataResult)
                    // The flag is cleared only after a success, so failed fetches never suppress
                    // the loading state.
                    firstLoad.set(false)
                    LoaderState.Succeed
                }
                else -> {
                    // Every result that is not Success ends here. Its message is shown as a toast
                    // and the failed panel with the reload button is displayed.
                    showToastMessage(it.message)
                    LoaderState.Failed
                }
            }
            binding.loaderContainer.setLoaderState(state)
        }
    }

    /**
     * A null info gives a null status, which falls through to the else branch, the same as any
     * status string not listed.
     */
    @SuppressLint("SetTextI18n")
    private fun bindValuesForWidgets(info: AppWidgetMensesInfo?) {
        // Pads month and day to two digits, e.g. 2021-3-5 -> 2021.03.05
        val nextArriveDate = info?.nextArriveDate?.let { date ->
            val parts = date.split("-")
            // Input that does not split into exactly three dash-separated parts, for example
            // "20210305", is kept unchanged.
            if (parts.size == 3) "${parts[0]}.${parts[1].padStart(2, '0')}.${parts[2].padStart(2, '0')}" else date
        }
        // Same date without the year
        val nextArriveShortDate = nextArriveDate?.replace(Regex("\\d{4}\\."), "")

        // liveDate only has its dashes replaced and is not zero-padded. "2021-3-5" becomes
        // "2021.3.5", and its short form is "3.5".
        val arriveDate = info?.liveDate?.replace('-', '.')
        val arriveShortDate = arriveDate?.replace(Regex("\\d{4}\\."), "")

        binding.apply {
            // 今天的日期
            tvTodayTime.text =
                DateTime.now(AppConstants.defaultJodaTimeZone).toString("yyyy.MM.dd")
            tvTodayTime1.text =
                DateTime.now(AppConstants.defaultJodaTimeZone).toString("yyyy.MM.dd")
            tvDay.isVisible = true
            tvDayUnit.isVisible = true
            tvDayNight.isVisible = true
            tvDayUnitNight.isVisible = true
            // The period and extend_period branches show liveDate with arrivedDays. The dis_period
            // and delay_period branches show the padded next-arrival date with nextArriveDays.
            when (info?.status) {
                "period" -> {
                    // 例假到访中
                    tvDateMini.text = "例假到访中\n$arriveShortDate"
                    tvDateMini1.text = "例假到访中\n$arriveShortDate"
                    tvDescriptionMini.text = "例假到访中"
                    tvDescriptionMini1.text = "例假到访中"
                    tvDayMini.text = "${info.arrivedDays}"
                    tvDayMini1.text = "${info.arrivedDays}"
                    tvDateTimeMini.text = "$arriveDate"
                    tvDateTimeMini1.text = "$arriveDate"
                    tvDateTimeMini.isVisible = true
                    tvDateTimeMini1.isVisible = true
                    tvDayMini.isVisible = true
                    tvDayMini1.isVisible = true
                    tvDayUnitMini.isVisible = true
                    tvDayUnitMini1.isVisible = true
                    // The views persist across refreshes, so every status branch sets the
                    // visibility of each mini view the last branch toggles, and the large and
                    // night day counts are shown before the status check. That undoes whatever an
                    // earlier refresh left behind.
                    tvDateTime1Mini.isGone = true
                    tvDateTime1Mini1.isGone = true
                    tvWeek.isGone = true
                    tvWeek1.isGone = true
                    tvDescription.text = "例假到访中"
                    tvDay.text = "${info.arrivedDays}"
                    tvDateTime.text = "${arriveDate}"
                    // The top margin is reset to 0 here because the else branch sets it to 12dp.
                    // Without the reset, a page that moved from that branch to this one would keep
                    // the larger gap.
                    tvDateTime.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                    tvDescriptionNight.text = "例假到访中"
                    tvDayNight.text = "${info.arrivedDays}"
                    tvDateTimeNight.text = "${arriveDate}"
                    tvDateTimeNight.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                }
                "extend_period" -> {
                    // 例假超时中
                    tvDateMini.text = "例假超时中\n$arriveShortDate"
                    tvDateMini1.text = "例假超时中\n$arriveShortDate"
                    tvDescriptionMini.text = "例假超时中"
                    tvDescriptionMini1.text = "例假超时中"
                    tvDayMini.text = "${info.arrivedDays}"
                    tvDayMini1.text = "${info.arrivedDays}"
                    tvDateTimeMini.text = "${arriveDate}"
                    tvDateTimeMini1.text = "${arriveDate}"
                    tvDateTimeMini.isVisible = true
                    tvDateTimeMini1.isVisible = true
                    tvDayMini.isVisible = true
                    tvDayMini1.isVisible = true
                    tvDayUnitMini.isVisible = true
                    tvDayUnitMini1.isVisible = true
                    tvDateTime1Mini.isGone = true
                    tvDateTime1Mini1.isGone = true
                    tvWeek.isGone = true
                    tvWeek1.isGone = true

                    tvDescription.text = "例假超时中"
                    tvDay.text = "${info.arrivedDays}"
                    tvDateTime.text = "${arriveDate}"
                    tvDateTime.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                    tvDescriptionNight.text = "例假超时中"
                    tvDayNight.text = "${info.arrivedDays}"
                    tvDateTimeNight.text = "${arriveDate}"
                    tvDateTimeNight.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                }
                "dis_period" -> {
                    // 还有几天到访
                    tvDateMini.text = "下次例假到访\n$nextArriveShortDate"
                    tvDateMini1.text = "下次例假到访\n$nextArriveShortDate"
                    tvDescriptionMini.text = "距离例假到访还剩"
                    tvDescriptionMini1.text = "距离例假到访还剩"
                    // nextArriveDays is shown as given, with no sign or range change in this code.
                    tvDayMini.text = "${info.nextArriveDays}"
                    tvDayMini1.text = "${info.nextArriveDays}"
                    tvDateTimeMini.text = "${nextArriveDate}"
                    tvDateTimeMini1.text = "${nextArriveDate}"
                    tvDateTimeMini.isVisible = true
                    tvDateTimeMini1.isVisible = true
                    tvDayMini.isVisible = true
                    tvDayMini1.isVisible = true
                    tvDayUnitMini.isVisible = true
                    tvDayUnitMini1.isVisible = true
                    tvDateTime1Mini.isGone = true
                    tvDateTime1Mini1.isGone = true
                    tvWeek.isGone = true
                    tvWeek1.isGone = true

                    tvDescription.text = "距离例假到访还剩"
                    tvDay.text = "${info.nextArriveDays}"
                    tvDateTime.text = "${nextArriveDate}"
                    tvDateTime.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                    tvDescriptionNight.text = "距离例假到访还剩"
                    tvDayNight.text = "${info.nextArriveDays}"
                    tvDateTimeNight.text = "${nextArriveDate}"
                    tvDateTimeNight.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                }
                "delay_period" -> {
                    // 例假已迟到
                    tvDateMini.text = "例假已迟到\n$nextArriveShortDate"
                    tvDateMini1.text = "例假已迟到\n$nextArriveShortDate"
                    tvDescriptionMini.text = "例假已迟到"
                    tvDescriptionMini1.text = "例假已迟到"
                    tvDayMini.text = "${info.nextArriveDays}"
                    tvDayMini1.text = "${info.nextArriveDays}"
                    tvDateTimeMini.text = "${nextArriveDate}"
                    tvDateTimeMini1.text = "${nextArriveDate}"
                    tvDateTimeMini.isVisible = true
                    tvDateTimeMini1.isVisible = true
                    tvDayMini.isVisible = true
                    tvDayMini1.isVisible = true
                    tvDayUnitMini.isVisible = true
                    tvDayUnitMini1.isVisible = true
                    tvDateTime1Mini.isGone = true
                    tvDateTime1Mini1.isGone = true
                    tvWeek.isGone = true
                    tvWeek1.isGone = true

                    tvDescription.text = "例假已迟到"
                    tvDay.text = "${info.nextArriveDays}"
                    tvDateTime.text = "${nextArriveDate}"
                    tvDateTime.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                    tvDescriptionNight.text = "例假已迟到"
                    tvDayNight.text = "${info.nextArriveDays}"
                    tvDateTimeNight.text = "${nextArriveDate}"
                    tvDateTimeNight.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = 0)
                    }
                }
                else -> {
                    // 无法预知例假到访
                    val (year, month, day) = DateTimeUtils.getTodayNumbers()
                    val weekday = DateTimeUtils.getWeekday(year, month, day)
                    tvDateMini.text = "无法预知例假到访"
                    tvDateMini1.text = "无法预知例假到访"
                    tvDescriptionMini.text = "无法预知例假到访"
                    tvDescriptionMini1.text = "无法预知例假到访"
                    tvDateTime1Mini.text = DateTime.now(AppConstants.defaultJodaTimeZone)
                        .toString("yyyy.MM.dd")
                    tvDateTime1Mini1.text = DateTime.now(AppConstants.defaultJodaTimeZone)
                        .toString("yyyy.MM.dd")
                    // getWeekday's result is treated as 1-based and used to index a single
                    // character of the string resource. A result of 3 selects the character at
                    // index 2.
                    tvWeek.text = "星期${getString(R.string.app_week_order_names_normal)[weekday - 1]}"
                    tvWeek1.text = "星期${getString(R.string.app_week_order_names_normal)[weekday - 1]}"
                    // These hides are the exact inverse of the shows in the other branches, so
                    // every status change leaves each mini view in a single known state.
                    tvDateTimeMini.isGone = true
                    tvDateTimeMini1.isGone = true
                    tvDayMini.isGone = true
                    tvDayMini1.isGone = true
                    tvDayUnitMini.isGone = true
                    tvDayUnitMini1.isGone = true
                    tvDateTime1Mini.isVisible = true
                    tvDateTime1Mini1.isVisible = true
                    tvWeek.isVisible = true
                    tvWeek1.isVisible = true
                    tvDescription.text = "无法预知例假到访"
                    // Hidden only in this branch. The unconditional isVisible calls before the
                    // status check bring it back on the next refresh.
                    tvDay.isGone = true
                    tvDayUnit.isGone = true
                    tvDateTime.text = DateTime.now(AppConstants.defaultJodaTimeZone)
                        .toString("yyyy.MM.dd")
                    tvDateTime.updateLayoutParams<RelativeLayout.LayoutParams> {
                        // With the day count gone, the date takes a 12dp top margin converted to
                        // pixels. Every other branch sets this margin back to 0.
                        updateMarginsRelative(top = DensityUtils.toPxDimensionSize(R.dimen.dp_12))
                    }
                    tvDescriptionNight.text = "无法预知例假到访"
                    tvDayNight.isGone = true
                    tvDayUnitNight.isGone = true
                    tvDateTimeNight.text = DateTime.now(AppConstants.defaultJodaTimeZone)
                        .toString("yyyy.MM.dd")
                    // The night layout gets the same 12dp offset as the day layout, so both
                    // variants line up alike.
                    tvDateTimeNight.updateLayoutParams<RelativeLayout.LayoutParams> {
                        updateMarginsRelative(top = DensityUtils.toPxDimensionSize(R.dimen.dp_12))
                    }
                }
            }
        }
    }

}
