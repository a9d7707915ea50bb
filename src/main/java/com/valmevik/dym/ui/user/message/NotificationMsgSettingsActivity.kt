/*
 * Shows and edits the notification settings: one master push switch, three sub-switches (Rabbit,
 * Owl, Duck) and links to two menses reminder pages. The master state lives in
 * settingsViewModel.isNotificationEnabled and is applied to JPush and AppGlobalConfig by
 * changeJPushNotificationState. Sub-switches and the menses links refuse to act while the master
 * is off. On every resume, and on return from either menses page, the view model resyncs its
 * state; onResume also reapplies the push state.
 */
package com.valmevik.dym.ui.user.message

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jpush.android.api.JPushInterface
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.extra.AppTravelTask
import com.valmevik.dym.data.obx.query.AppTravelTaskInfoQuery
import com.valmevik.dym.databinding.ActivityNotificationMsgSettingsBinding
import com.valmevik.dym.uim.user.message.NotificationMsgSettingsViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

class NotificationMsgSettingsActivity : BaseActivity() {

    /**
     * Bound lazily from ActivityNotificationMsgSettingsBinding; the layout's data binding receives
     * settingsViewModel in onCreate.
     */
    private val binding by ActivityViewBinding(ActivityNotificationMsgSettingsBinding::class.java, this)
    /**
     * Activity-scoped, so the same view model instance survives configuration changes and is
     * shared by every handler here.
     */
    private val settingsViewModel by viewModels<NotificationMsgSettingsViewModel>()

    /**
     * 处理Activity首次创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            R.color.transparent,
            false,
            R.color.color_bottom_navigator
        )
        with(binding) {
            setViewModel(settingsViewModel)
            // The system bar is made transparent above, so the toolbar is pushed down by the
            // status bar height; reassigning layoutParams makes the view apply the new margin.
            with(this.toolbar) {
                title = ""
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = AppUtils.getStatusBarHeight(this@NotificationMsgSettingsActivity)
                }.run {
                    layoutParams = this
                }
                setSupportActionBar(this)
            }
            toolbar.apply {
                setNavigationOnClickListener { goBackToHistory() }
            }
            with(this.tvTitle) {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The title sits at five sevenths of the status bar height, for example a 70
                    // px bar gives (70 * 5 / 7).toInt() = 50 px.
                    topMargin =
                        (AppUtils.getStatusBarHeight(this@NotificationMsgSettingsActivity) * 5.0F / 7).toInt()
                }.run {
                    layoutParams = this
                }
            }
            llSetMensesStart.setOnSingleTapListener { gotoMensesStartNotifySettingsActivity() }
            llSetMensesEnd.setOnSingleTapListener { gotoMensesEndNotifySettingsActivity() }
            tbPushMessageSwitcher.setOnSingleTapListener { onChangeNotificationState() }
            tbRabbitKnowledgeSwitcher.setOnSingleTapListener { onChangeRabbitNotificationState() }
            tbOwlKnowledgeSwitcher.setOnSingleTapListener { onChangeOwlNotificationState() }
            tbDuckMessageSwitcher.setOnSingleTapListener { onChangeDuckNotificationState() }
            settingsViewModel.apply {
                // After the configs load successfully, the view model's current Rabbit, Owl and
                // Duck flags are sent back through setEnvelopeNotificationConfigs; on failure
                // nothing happens.
                getNotificationConfigs { isSuccess, _ ->
                    if (isSuccess) {
                        setEnvelopeNotificationConfigs(
                            isRabbitNotifyEnabled = this.isRabbitNotifyEnabled,
                            isOwlNotifyEnabled = this.isOwlNotifyEnabled,
                            isDuckNotifyEnabled = this.isDuckNotifyEnabled
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Runs on every resume, including the return from the system notification settings opened
        // by onChangeNotificationState, so a permission granted there is picked up here.
        handleNotificationStateSync()
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // These request codes are the ones passed by gotoMensesStartNotifySettingsActivity and
        // gotoMensesEndNotifySettingsActivity; any other result is ignored.
        when (requestCode) {
            // 经期开始 / 经期结束 通知设置页返回
            1048587,
            1048588 -> {
                settingsViewModel.syncNotificationConfigStatus()
            }
        }
    }

    /**
     * 单独设置状态同步
     */
    private fun handleNotificationStateSync() {
        settingsViewModel.syncNotificationConfigStatus()
        changeJPushNotificationState()
    }

    /**
     * 改变推送通知的状态
     */
    private fun onChangeNotificationState() {
        // 记录 "点击推送通知设置 卡片"
        val taskQuery = AppTravelTaskInfoQuery.singleton()
        // The click task is checked on every tap of the master switch, whatever its state, and is
        // recorded with addOrUpdate(…, 1) only once the server call succeeds.
        val clickNotificationSettingsTask = AppTravelTask.ClickNotificationSettings()
        taskQuery.checkTaskState(clickNotificationSettingsTask, onProcess = {
            TravelApiRepo.travelTaskToClickNotifySettings(settingsViewModel) {
                if (it is ApiCallback.Success) {
                    taskQuery.addOrUpdate(clickNotificationSettingsTask, null, 1)
                }
            }
        })
        // A null switch value counts as off, so the first tap from an unknown state tries to turn
        // pushes on.
        if (settingsViewModel.isNotificationEnabled.get() != true) {
            // If the system denies notifications, the switch stays off and the method returns
            // before JPush or the sub-flags are touched.
            if (!AppUtils.getAreNotificationsEnabled(this@NotificationMsgSettingsActivity)) {
                showToastMessage("请在设置中打开通知权限后使用")
                AppUtils.openNotificationSettings(this@NotificationMsgSettingsActivity)
                return
            }
            settingsViewModel.isNotificationEnabled.set(true)
            // 只保存状态
            AppGlobalConfig.pushMessageEnabled = true
        } else {
            // Turning the master off sends the current sub-flags to the server here as well as at
            // the end of the method.
            settingsViewModel.isNotificationEnabled.set(false)
            // 只保存状态
            AppGlobalConfig.pushMessageEnabled = false
            // 总开关关闭以后，下面的子开关全部关闭
            settingsViewModel.setEnvelopeNotificationConfigs(
                isRabbitNotifyEnabled = settingsViewModel.isRabbitNotifyEnabled,
                isOwlNotifyEnabled = settingsViewModel.isOwlNotifyEnabled,
                isDuckNotifyEnabled = settingsViewModel.isDuckNotifyEnabled
            )

        }
        // Applies the new master state to the JPush SDK before the sub-flags are reported.
        changeJPushNotificationState()
        settingsViewModel.setEnvelopeNotificationConfigs(
            isRabbitNotifyEnabled = settingsViewModel.isRabbitNotifyEnabled,
            isOwlNotifyEnabled = settingsViewModel.isOwlNotifyEnabled,
            isDuckNotifyEnabled = settingsViewModel.isDuckNotifyEnabled
        )
    }

    /**
     * 改变实际的推送通知的状态
     */
    private fun changeJPushNotificationState() {
        // The SDK is asked for its own stopped state, so resumePush or stopPush is called only
        // when it differs from the switch; a repeat call makes no SDK change.
        val isPushStopped = JPushInterface.isPushStopped(this)
        val isEnabled = settingsViewModel.isNotificationEnabled.get() ?: false
        when {
            isEnabled -> {
                // 当前是开启状态
                // 验证当前是否处在Stop状态
                if (isPushStopped) {
                    // 修改为Resume 状态
                    JPushInterface.resumePush(this)
                }
            }
            else -> {
                // 当前是关闭状态
                // 验证当前是否处在Stop状态
                if (!isPushStopped) {
                    // 修改为Stop 状态
                    JPushInterface.stopPush(this)
                }
            }
        }
        // This write and the analytics event happen on every call, including each onResume, not
        // only when the state changes.
        AppGlobalConfig.pushMessageEnabled = isEnabled
        AnalyticsTracker.singleton().trackPushMessageEnable(isEnabled)
    }

    /**
     * 兔子呆萌送信通知
     */
    private fun onChangeRabbitNotificationState() {
        // Sub-switches need the master switch on; a null master counts as off.
        if (settingsViewModel.isNotificationEnabled.get() != true) {
            showToastMessage("请先开启接收推送通知的开关")
            return
        }
        // The old value is captured before the asynchronous call so the callback sets exactly its
        // negation; on failure the observable flag is left as it was and the returned message is
        // shown.
        val oldValue = settingsViewModel.isRabbitNotifyEnabled
        settingsViewModel.setEnvelopeNotificationConfigs(
            isRabbitNotifyEnabled = !oldValue,
            isOwlNotifyEnabled = settingsViewModel.isOwlNotifyEnabled,
            isDuckNotifyEnabled = settingsViewModel.isDuckNotifyEnabled,
        ) { code, message ->
            if (code) {
                // 设置通知状态成功，需要改变ViewModel中的状态，触发DataBinding的更新
                settingsViewModel.isRabbitNotificationEnabled.set(!oldValue)
                // Analytics code 2 goes with the Rabbit switch, 0 with Owl and 1 with Duck.
                AnalyticsTracker.singleton()
                    .trackPushMessageEnabled(2, !oldValue)
            } else {
                // 设置通知失败
                showToastMessage(message)
            }
        }
    }

    /**
     * 猫头鹰考试通知
     */
    private fun onChangeOwlNotificationState() {
        // Same master-switch check as the Rabbit switch.
        if (settingsViewModel.isNotificationEnabled.get() != true) {
            showToastMessage("请先开启接收推送通知的开关")
            return
        }
        // Only the Owl flag is negated; the Rabbit and Duck flags are sent unchanged.
        val oldValue = settingsViewModel.isOwlNotifyEnabled
        settingsViewModel.setEnvelopeNotificationConfigs(
            isRabbitNotifyEnabled = settingsViewModel.isRabbitNotifyEnabled,
            isOwlNotifyEnabled = !oldValue,
            isDuckNotifyEnabled = settingsViewModel.isDuckNotifyEnabled,
        ) { code, message ->
            if (code) {
                // 设置通知状态成功，需要改变ViewModel中的状态，触发DataBinding的更新
                settingsViewModel.isOwlNotificationEnabled.set(!oldValue)
                AnalyticsTracker.singleton().trackPushMessageEnabled(0, !oldValue)
            } else {
                // 设置通知失败
                showToastMessage(message)
            }
        }
    }

    /**
     * 大黄鸭遇见消息
     */
    private fun onChangeDuckNotificationState() {
        // Same master-switch check as the other sub-switches.
        if (settingsViewModel.isNotificationEnabled.get() != true) {
            showToastMessage("请先开启接收推送通知的开关")
            return
        }
        // Only the Duck flag is negated; the other two are resent as they are.
        val oldValue = settingsViewModel.isDuckNotifyEnabled
        settingsViewModel.setEnvelopeNotificationConfigs(
            isRabbitNotifyEnabled = settingsViewModel.isRabbitNotifyEnabled,
            isOwlNotifyEnabled = settingsViewModel.isOwlNotifyEnabled,
            isDuckNotifyEnabled = !oldValue
        ) { code, message ->
            if (code) {
                // 设置通知状态成功，需要改变ViewModel中的状态，触发DataBinding的更新
                settingsViewModel.isDuckNotificationEnabled.set(!oldValue)
                AnalyticsTracker.singleton().trackPushMessageEnabled(1, !oldValue)
            } else {
                // 设置通知失败
                showToastMessage(message)
            }

        }
    }

    /**
     * Page type 1 pairs with request code 1048587; onActivityResult relies on that code.
     */
    private fun gotoMensesStartNotifySettingsActivity() {
        if (settingsViewModel.isNotificationEnabled.get() != true) {
            showToastMessage("请先开启接收推送通知的开关")
            return
        }
        navigateToMensesNotificationMessageSettingsPage(
            type = 1,
            requestCode = 1048587
        )
    }

    /**
     * Page type 2 pairs with request code 1048588, also handled in onActivityResult.
     */
    private fun gotoMensesEndNotifySettingsActivity() {
        if (settingsViewModel.isNotificationEnabled.get() != true) {
            showToastMessage("请先开启接收推送通知的开关")
            return
        }
        navigateToMensesNotificationMessageSettingsPage(
            type = 2,
            requestCode = 1048588
        )

    }

    private fun navigateToMensesNotificationMessageSettingsPage(type: Int, requestCode: Int) {
        // Opens the route for a result, passes the page type as the "page_type" extra and slides
        // the new page in from the right.
        navigateForward(
            "/app/user_central/notification_message_settings/menses_settings",
            requestCode
        ) {
            this.withInt("page_type", type)
            this.withTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }
}
