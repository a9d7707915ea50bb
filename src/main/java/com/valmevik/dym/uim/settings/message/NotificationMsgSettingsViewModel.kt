/*
 * Mirrors the on/off state of the menses start and end reminders. getNotificationConfigs asks the
 * repo for the configs and, in its callback, copies the two flags from
 * AppGlobalData.notificationConfigs before calling onResult, which by default does nothing.
 */
package com.valmevik.dym.uim.settings.message

import androidx.databinding.ObservableField
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.syst.AppGlobalData

/**
 *
 * <p>类说明：消息通知设置ViewModel</p>
 */
class NotificationMsgSettingsViewModel : BaseObservableViewModel() {

    // 经期来临提醒
    val isMensesStartNotificationEnabled = ObservableField(false)

    // 经期结束提醒
    val isMensesEndNotificationEnabled = ObservableField(false)

    /**
     * 获取通知设置接口
     */
    fun getNotificationConfigs(onResult: (status: Boolean, msg: String) -> Unit = { _, _ -> }) =
        UserApiRepo.getNotificationConfigs(this) { status, msg, responseBody ->
            syncNotificationConfigStatus()
            onResult(status, msg)
        }

    /**
     * 同步通知设置
     */
    fun syncNotificationConfigStatus() {
        val configs = AppGlobalData.notificationConfigs
        // A missing config or flag counts as "0", so only a value parsing to exactly 1 shows as
        // enabled.
        isMensesStartNotificationEnabled.set((configs?.isStartNotify ?: "0").toIntOrNull() == 1)
        isMensesEndNotificationEnabled.set((configs?.isEndNotify ?: "0").toIntOrNull() == 1)
    }
}
