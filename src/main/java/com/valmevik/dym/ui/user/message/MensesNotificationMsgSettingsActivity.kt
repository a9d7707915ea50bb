/*
 * Shows and edits one menses reminder setting, for either the start or the end of a period as
 * chosen by pageType. onCreate copies pageType into the view model, binds the view model to the
 * layout, wires taps on the switch, the date and time rows, the reload button and the save button,
 * then loads the current settings. Values picked in the date and time dialogs, which are created
 * lazily, are written into the view model's LiveData, and saving sends the view model's state
 * back. Each user action also reports an analytics event whose variant depends on pageType.
 */
package com.valmevik.dym.ui.user.message

import android.os.Bundle

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout

import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivityMensesNotificationMsgSettingsBinding
import com.valmevik.dym.ui.common.dialog.MensesArriveDateSettingsDialog
import com.valmevik.dym.ui.common.dialog.MensesArriveTimeSettingsDialog
import com.valmevik.dym.uim.user.message.MensesNotificationMsgSettingsViewModel
import com.valmevik.dym.utils.base.padStart
import com.valmevik.dym.utils.view.showDefaultOperateSuccessDialog
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 经期提醒设置页
 */
class MensesNotificationMsgSettingsActivity : BaseActivity() {

    /**
     * 页面类型：经期开始 / 经期结束
     */
    @JvmField
    var pageType: Int = PAGE_TYPE_MENSES_START

    private val binding: ActivityMensesNotificationMsgSettingsBinding by ActivityDataBinding<ActivityMensesNotificationMsgSettingsBinding>(
        this,
        R.layout.activity_menses_notification_msg_settings
    )

    private val settingsViewModel by viewModels<MensesNotificationMsgSettingsViewModel>()

    /**
     * Created on the first tap and then reused; onPause dismisses it only if it is showing.
     */
    private var datePickDialog: MensesArriveDateSettingsDialog? = null

    private var timePickDialog: MensesArriveTimeSettingsDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置初始状态栏样式
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator)
        Router.inject(this)
        // pageType is read only after Router.inject, so any value set there reaches the view model
        // before loading starts.
        settingsViewModel.pageType = pageType
        // The switch's selected state follows this LiveData, so a tap changes the switch only
        // through onMessageSwitchStateChanged writing the value.
        settingsViewModel.isNotificationEnabled.observe(this, {
            binding.tbMessageSwitcher.isSelected = it
        })

        binding.viewModel = settingsViewModel

        binding.toolbar.apply {
            title = ""

            // Pushes the toolbar down by the status bar height so it starts below the status bar.
            var lp = layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = AppUtils.getStatusBarHeight(this@MensesNotificationMsgSettingsActivity)
            layoutParams = lp
            setSupportActionBar(this)
        }

        binding.toolbar.setNavigationOnClickListener { goBackToHistory() }

        binding.tvTitle.apply {
            // Any value other than PAGE_TYPE_MENSES_START, including an unknown one, gets the end
            // title.
            text = when (pageType) {
                PAGE_TYPE_MENSES_START -> "经期开始"
                else -> "经期结束"
            }

            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Places the title at 5/7 of the status bar height; for example, a 28 px status bar
            // gives (28 * 5f / 7).toInt() = 20 px.
            lp.topMargin = (AppUtils.getStatusBarHeight(this@MensesNotificationMsgSettingsActivity) * 5f / 7).toInt()
            layoutParams = lp
        }

        binding.tbMessageSwitcher.setOnSingleTapListener { onMessageSwitchStateChanged() }

        binding.llSetMensesDate.setOnSingleTapListener { showDatePickerDialog() }

        binding.llSetMensesTime.setOnSingleTapListener { showTimePickerDialog() }

        binding.lcFailed.btnReload.setOnSingleTapListener { getNotificationConfigs() }

        binding.etNotifyMsg.setOnFocusChangeListener { _, hasFocus -> onEditorFocusChanged(hasFocus) }

        binding.btnSave.setOnSingleTapListener { saveNotificationConfigs() }

        // Runs on every onCreate, so a recreated activity loads its settings again.
        getNotificationConfigs()
    }

    /**
     * 编辑框获得焦点时上报点击统计
     */
    private fun onEditorFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            val tracker = AnalyticsTracker.singleton()
            // An unknown page type matches neither branch, so no event is sent, unlike the title,
            // which falls back to the end variant.
            when (pageType) {
                PAGE_TYPE_MENSES_START -> tracker.trackUserClickMensesStartPushText()
                PAGE_TYPE_MENSES_END -> tracker.trackUserClickMensesGonePushText()
            }
        }
    }

    /**
     * 消息推送开关状态变化
     */
    private fun onMessageSwitchStateChanged() {
        // Flips the stored state: true becomes false, and that new value is both written and
        // tracked.
        val isEnabled = !settingsViewModel.isNotificationEnabledValue
        settingsViewModel.isNotificationEnabled.value = isEnabled

        val tracker = AnalyticsTracker.singleton()
        when (pageType) {
            PAGE_TYPE_MENSES_START -> tracker.trackUserClickMensesStartPushState(isEnabled)
            PAGE_TYPE_MENSES_END -> tracker.trackUserClickMensesGonePushState(isEnabled)
        }
    }

    override fun onPause() {
        // Only a dialog that is showing is dismissed; the instance is kept and shown again on the
        // next tap.
        if (datePickDialog != null && datePickDialog?.isShowing == true) {
            datePickDialog?.dismiss()
        }

        if (timePickDialog != null && timePickDialog?.isShowing == true) {
            timePickDialog?.dismiss()
        }

        super.onPause()
    }

    /**
     * 显示日期选择弹框
     */
    private fun showDatePickerDialog() {
        if (datePickDialog == null) {
            // The initial day is read from the view model only when the dialog is built; later
            // opens reuse this instance and keep its own selection.
            datePickDialog = MensesArriveDateSettingsDialog(this, settingsViewModel.dayScheduleValue)
            datePickDialog?.onItemSelected = { day ->
                run {
                    settingsViewModel.daySchedule.value = day

                    val tracker = AnalyticsTracker.singleton()
                    when (pageType) {
                        PAGE_TYPE_MENSES_START -> tracker.trackUserClickMensesStartPushDaySchedule(day)
                        PAGE_TYPE_MENSES_END -> tracker.trackUserClickMensesGonePushDaySchedule(day)
                    }
                }
            }
        }

        // The comparison with false skips show() when the dialog is already visible.
        if (datePickDialog?.isShowing == false) datePickDialog?.show()
    }

    /**
     * 显示时间选择弹框
     */
    private fun showTimePickerDialog() {
        if (timePickDialog == null) {
            // Hour and minute are read once at creation, in the same way as the date dialog.
            timePickDialog = MensesArriveTimeSettingsDialog(
                this,
                settingsViewModel.hourScheduleValue,
                settingsViewModel.minuteScheduleValue
            )
            timePickDialog?.onItemSelected = { hour, minute ->
                run {
                    settingsViewModel.hourSchedule.value = hour
                    settingsViewModel.minuteSchedule.value = minute
                    // 通知数据绑定刷新时间显示
                    settingsViewModel.notifyPropertyChanged(3)
                    // Builds the hour:minute string for analytics, each part passed through
                    // padStart with width 2 and '0'.
                    val time: String = "${hour.padStart(2, '0')}:${minute.padStart(2, '0')}"
                    val tracker = AnalyticsTracker.singleton()
                    when (pageType) {
                        PAGE_TYPE_MENSES_START -> tracker.trackUserClickMensesStartPushTimeSchedule(time)
                        PAGE_TYPE_MENSES_END -> tracker.trackUserClickMensesGonePushTimeSchedule(time)
                    }
                }
            }
        }

        if (timePickDialog?.isShowing == false) timePickDialog?.show()
    }

    /**
     * 获取通知配置界面数据
     */
    private fun getNotificationConfigs() {
        // The loader stays in Loading until the callback sets Succeed or Failed; after a failure,
        // the reload button in lcFailed calls this method again.
        binding.loaderContainer.setLoaderState(LoaderState.Loading)
        settingsViewModel.getNotificationConfigs { success: Boolean, message: String? ->
            run {
                binding.loaderContainer.setLoaderState(if (success) LoaderState.Succeed else LoaderState.Failed)
                if (!success) {
                    showToastMessage(message)
                }
            }
        }
    }

    /**
     * 保存提醒设置信息
     */
    private fun saveNotificationConfigs() {
        // The loading dialog is dismissed in the callback before the result is shown, either the
        // success dialog or a toast with the returned message.
        showLoadingDialog(R.string.app_default_submit_request)
        settingsViewModel.setNotificationConfigs { success: Boolean, message: String? ->
            run {
                dismissLoadingDialog()
                when {
                    success -> showDefaultOperateSuccessDialog()
                    else -> showToastMessage(message)
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key that the Autowired injector reads into pageType.
         */
        const val KEY_ARG_PAGE_TYPE = "page_type"

        /**
         * 经期开始
         */
        const val PAGE_TYPE_MENSES_START = 1

        /**
         * 经期结束
         */
        const val PAGE_TYPE_MENSES_END = 2
    }
}
