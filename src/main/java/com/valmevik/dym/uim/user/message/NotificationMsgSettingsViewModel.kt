/*
 * Holds the notification settings screen's switches as observable fields and fills them from
 * AppGlobalConfig. getNotificationConfigs asks UserApiRepo for the configs, then re-reads
 * AppGlobalConfig through syncNotificationConfigStatus before it passes the result on.
 * setEnvelopeNotificationConfigs sends the three envelope flags given by the caller, together with
 * the current menses start and end fields.
 */
package com.valmevik.dym.uim.user.message

import android.app.Application
import androidx.databinding.ObservableField
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.utils.app.AppUtils

class NotificationMsgSettingsViewModel(
    app: Application
) : BaseObservableAndroidViewModel(app) {
    /** 通知总开关 */
    val isNotificationEnabled: ObservableField<Boolean> = ObservableField(false)

    /** 来姨妈提醒开关 */
    val isMensesStartNotificationEnabled: ObservableField<Boolean> = ObservableField(false)

    /** 结束姨妈提醒开关 */
    val isMensesEndNotificationEnabled: ObservableField<Boolean> = ObservableField(false)

    /** 拆乖乖兔红包 */
    val isRabbitNotificationEnabled: ObservableField<Boolean> = ObservableField(false)

    /** 拆猫头鹰红包 */
    val isOwlNotificationEnabled: ObservableField<Boolean> = ObservableField(false)

    /** 拆小黄鸭红包 */
    val isDuckNotificationEnabled: ObservableField<Boolean> = ObservableField(false)

    /**
     * These getters turn a null field value into false, so callers always get a plain Boolean.
     */
    val isRabbitNotifyEnabled get() = isRabbitNotificationEnabled.get() ?: false

    val isOwlNotifyEnabled get() = isOwlNotificationEnabled.get() ?: false

    val isDuckNotifyEnabled get() = isDuckNotificationEnabled.get() ?: false

    /**
     * 获取通知提醒配置
     */
    fun getNotificationConfigs(onResult: (Boolean, String) -> Unit = { _, _ -> }) =
        UserApiRepo.getNotificationConfigs(this) { s, msg, _ ->
            syncNotificationConfigStatus()
            // The sync runs before onResult whether or not the request succeeded, so the fields
            // are refreshed by the time the caller reacts.
            onResult.invoke(s, msg.orEmpty())
        }

    fun syncNotificationConfigStatus() {
        val notificationConfigs = AppGlobalConfig.notificationConfigs
        val pushMessageEnabled = AppGlobalConfig.pushMessageEnabled
        // The master switch is true only when pushMessageEnabled is set and the system also
        // reports notifications as allowed for the app.
        isNotificationEnabled.set(
            if (pushMessageEnabled) AppUtils.getAreNotificationsEnabled(getApplication()) else false
        )
        // isStartNotify is parsed from text. "1" gives true, while "0", null or a non-numeric
        // value such as "abc" becomes 0 and gives false.
        val isStartNotificationEnabled = (notificationConfigs?.isStartNotify?.toIntOrNull() ?: 0) == 1
        isMensesStartNotificationEnabled.set(isStartNotificationEnabled)
        val isEndNotificationEnabled = (notificationConfigs?.isEndNotify?.toIntOrNull() ?: 0) == 1
        isMensesEndNotificationEnabled.set(isEndNotificationEnabled)

        // The envelope flags are compared directly with 1. A null config, or any other value,
        // leaves the switch off.
        isRabbitNotificationEnabled.set(notificationConfigs?.isRabbitNotify == 1)
        isOwlNotificationEnabled.set(notificationConfigs?.isOwlNotify == 1)
        isDuckNotificationEnabled.set(notificationConfigs?.isDuckNotify == 1)
    }

    /**
     * The start and end values are read from the fields when the call is made. If the sync has not
     * run yet, they are sent as their false defaults.
     */
    fun setEnvelopeNotificationConfigs(
        isRabbitNotifyEnabled: Boolean,
        isOwlNotifyEnabled: Boolean,
        isDuckNotifyEnabled: Boolean,
        onResult: (Boolean, String) -> Unit = { _, _ -> }
    ) = UserApiRepo.setEnvelopeNotificationConfigs(
        this,
        isRabbitNotifyEnabled = isRabbitNotifyEnabled,
        isOwlNotifyEnabled = isOwlNotifyEnabled,
        isDuckNotifyEnabled = isDuckNotifyEnabled,
        isStartNotifyEnabled = isMensesStartNotificationEnabled.get() ?: false,
        isEndNotifyEnabled = isMensesEndNotificationEnabled.get() ?: false
    ) { s, msg, _ ->
        onResult(s, msg.orEmpty())
    }
}
