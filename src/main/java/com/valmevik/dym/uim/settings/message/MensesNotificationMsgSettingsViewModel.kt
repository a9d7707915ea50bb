/*
 * Keeps the editable state of one menses reminder: the start reminder when pageType is 1, the end
 * reminder otherwise, so pageType must be set before syncing or saving. getNotificationConfigs
 * asks the repo for the configs, and its callback has syncNotificationConfigs copy
 * AppGlobalData.notificationConfigs into the LiveData and observable fields. notificationTime is
 * derived from hourSchedule and minuteSchedule. setNotificationConfigs checks that a day and a
 * time are chosen, then sends only the current page type's fields.
 */
package com.valmevik.dym.uim.settings.message

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.http.settings.UserNotificationConfigInfo
import com.valmevik.dym.data.syst.AppGlobalData
import com.valmevik.dym.utils.base.IntExt.padStart

/**
 *
 * <p>类说明：月经提醒消息设置ViewModel</p>
 */
class MensesNotificationMsgSettingsViewModel : BaseObservableViewModel() {

    //页面类型： 1 经期开始提醒，其他 经期结束提醒
    var pageType = 1

    //是否开启提醒
    val isNotificationEnabled = MutableLiveData(false)

    // 日程安排(天数)
    val daySchedule = MutableLiveData<Int?>()

    // 小时
    val hourSchedule = MutableLiveData<Int?>()

    // 分钟
    val minuteSchedule = MutableLiveData<Int?>()

    // 修改的通知消息
    val notificationMsg = ObservableField<String>()

    // 提醒时间
    @get:Bindable
    val notificationTime: String
        get() {
            // Both parts must be set; otherwise the empty string is returned, which
            // setNotificationConfigs rejects as an incomplete choice.
            return if (hourSchedule.value != null && minuteSchedule.value != null) {
                // Joined with a full-width colon for display; setNotificationConfigs turns it back
                // into an ASCII ':' before sending.
                hourSchedule.value!!.padStart(2, '0') + "：" + minuteSchedule.value!!.padStart(
                    2,
                    '0'
                )
            } else {
                ""
            }
        }

    /**
     * 获取通知设置接口
     */
    fun getNotificationConfigs(onResult: (status: Boolean, msg: String) -> Unit) =
        UserApiRepo.getNotificationConfigs(this) { status, msg, responseBody ->
            syncNotificationConfigs()
            // The sync runs whether or not the request succeeded, and before onResult, so the
            // caller already sees the refreshed fields.
            onResult(status, msg)
        }

    /**
     * 同步通知设置
     */
    fun syncNotificationConfigs() {
        val configs = AppGlobalData.notificationConfigs
        if (pageType == 1) {
            // A missing config or flag counts as "0"; only a value that parses to exactly 1 turns
            // the reminder on.
            isNotificationEnabled.value = (configs?.isStartNotify ?: "0").toIntOrNull() == 1
            // A missing or non-numeric day count becomes null, which blocks saving until the user
            // picks a day.
            daySchedule.value = configs?.startNotifyDays?.toIntOrNull()
            val times = configs?.startNotifyAt?.split(":")
            // Needs at least two non-empty parts; anything after the minute is ignored, so
            // "08:30:00" gives hour 8 and minute 30.
            if (!times.isNullOrEmpty() && times.size >= 2 && times.none { it.isNullOrEmpty() }) {
                hourSchedule.value = times[0].toInt()
                minuteSchedule.value = times[1].toInt()
            } else {
                // Clearing both makes notificationTime empty.
                hourSchedule.value = null
                minuteSchedule.value = null
            }
            notificationMsg.set(configs?.startNotify ?: "")
        } else {
            // Mirrors the start branch using the end-reminder fields.
            isNotificationEnabled.value = (configs?.isEndNotify ?: "0").toIntOrNull() == 1
            daySchedule.value = configs?.endNotifyDays?.toIntOrNull()
            val times = configs?.endNotifyAt?.split(":")
            if (!times.isNullOrEmpty() && times.size >= 2 && times.none { it.isNullOrEmpty() }) {
                hourSchedule.value = times[0].toInt()
                minuteSchedule.value = times[1].toInt()
            } else {
                hourSchedule.value = null
                minuteSchedule.value = null
            }
            notificationMsg.set(configs?.endNotify ?: "")
        }
        // 刷新提醒时间的绑定
        notifyPropertyChanged(10)
    }

    /**
     * 设置通知
     */
    fun setNotificationConfigs(onResult: (status: Boolean, msg: String) -> Unit) {
        // Only the day and the time are required; the message and the enabled flag are sent as
        // they are.
        if (daySchedule.value == null || notificationTime.isNullOrEmpty()) {
            onResult(false, "请完善日程标和当天时间的选择")
            return
        }
        if (pageType == 1) {
            UserApiRepo.setNotificationConfigs(
                viewModel = this,
                isStartNotify = isNotificationEnabled.value,
                startNotifyDays = daySchedule.value,
                startNotifyAt = notificationTime.replace('：', ':'),
                startNotify = notificationMsg.get()
            ) { status: Boolean, msg: String, responseBody: UserNotificationConfigInfo? ->
                onResult(status, msg)
            }
        } else {
            UserApiRepo.setNotificationConfigs(
                viewModel = this,
                isEndNotify = isNotificationEnabled.value,
                endNotifyDays = daySchedule.value,
                endNotifyAt = notificationTime.replace('：', ':'),
                endNotify = notificationMsg.get()
            ) { status: Boolean, msg: String, responseBody: UserNotificationConfigInfo? ->
                onResult(status, msg)
            }
        }
    }
}
