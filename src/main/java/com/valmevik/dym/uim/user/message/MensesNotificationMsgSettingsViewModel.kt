/*
 * Backs the settings screen for either the start or the end menses reminder, with pageType
 * choosing which one. getNotificationConfigs asks the repository for the configs, then copies
 * AppGlobalConfig.notificationConfigs into the LiveData fields and the message field.
 * setNotificationConfigs sends those fields back, with the time built by notificationTime. Set
 * pageType before calling either method, since both branch on it.
 */
package com.valmevik.dym.uim.user.message

import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.utils.base.padStart

class MensesNotificationMsgSettingsViewModel : BaseObservableViewModel() {

    /**
     * A value of 1 selects the start-reminder fields, and any other value selects the end-reminder
     * fields.
     */
    var pageType = 1

    val isNotificationEnabled = MutableLiveData(false)
    val daySchedule = MutableLiveData<Int?>()
    val hourSchedule = MutableLiveData<Int?>()
    val minuteSchedule = MutableLiveData<Int?>()

    val notificationMsg = ObservableField<String>()

    /**
     * An unset LiveData value reads as false.
     */
    var isNotificationEnabledValue: Boolean
        get() = isNotificationEnabled.value ?: false
        set(value) {
            isNotificationEnabled.value = value
        }
    val dayScheduleValue: Int? get() = daySchedule.value
    val hourScheduleValue: Int? get() = hourSchedule.value
    val minuteScheduleValue: Int? get() = minuteSchedule.value

    /**
     * Hour and minute are padded to two characters with '0' and joined by a full-width colon, so 9
     * and 5 give "09：05". If either one is null, the result is "12：00".
     */
    @get:Bindable
    val notificationTime: String get() {
        return if (hourSchedule.value != null && minuteSchedule.value != null) {
            "${hourSchedule.value!!.padStart(2, '0')}：${minuteSchedule.value!!.padStart(2, '0')}"
        } else {
            "12：00"
        }
    }

    fun getNotificationConfigs(
        onResult: (isSuccess: Boolean, message: String?) -> Unit
    ) = UserApiRepo.getNotificationConfigs(this) { isSuccess, message, _ ->
        syncNotificationConfigs()
        onResult(isSuccess, message)
    }

    private fun syncNotificationConfigs() {
        val notificationConfigs = AppGlobalConfig.notificationConfigs
        if (pageType == 1) {
            // The flag is stored as a string, so only "1" gives true, and null or non-numeric text
            // gives false.
            isNotificationEnabled.value = (notificationConfigs?.isStartNotify?.toIntOrNull() ?: 0) == 1
            daySchedule.value = notificationConfigs?.startNotifyDays?.toIntOrNull()
            // The time splits on an ASCII or a full-width colon, so "08:30" gives hour 8 and
            // minute 30. A null time, fewer than two parts, or any empty part falls back to 12:00.
            notificationConfigs?.startNotifyAt?.split(Regex("[:：]"))
                ?.let {
                    if (it.size < 2 || it.any { s -> s.isEmpty() }) {
                        hourSchedule.value = 12
                        minuteSchedule.value = 0
                    } else {
                        hourSchedule.value = it[0].toInt()
                        minuteSchedule.value = it[1].toInt()
                    }
                } ?: run {
                    hourSchedule.value = 12
                    minuteSchedule.value = 0
                }
            // A null message is stored as an empty string.
            notificationMsg.set(notificationConfigs?.startNotify ?: "")
        } else {
            // This uses the same parsing as the start branch, applied to the end-reminder fields.
            isNotificationEnabled.value = (notificationConfigs?.isEndNotify?.toIntOrNull() ?: 0) == 1
            daySchedule.value = notificationConfigs?.endNotifyDays?.toIntOrNull()
            notificationConfigs?.endNotifyAt
                ?.split(Regex("[:：]"))
                ?.let {
                    if (it.size < 2 || it.any { s -> s.isEmpty() }) {
                        hourSchedule.value = 12
                        minuteSchedule.value = 0
                    } else {
                        hourSchedule.value = it[0].toInt()
                        minuteSchedule.value = it[1].toInt()
                    }
                } ?: run {
                    hourSchedule.value = 12
                    minuteSchedule.value = 0
                }
            notificationMsg.set(notificationConfigs?.endNotify ?: "")
        }
        // binding id of the notification time
        notifyPropertyChanged(3)
    }

    fun setNotificationConfigs(
        onResult: (isSuccess: Boolean, message: String?) -> Unit
    ) {
        // A null day reports failure with a prompt and returns before any request is made.
        if (daySchedule.value == null || notificationTime.isEmpty()) {
            onResult(false, "请完善日程标和当天时间的选择")
            return
        }
        if (pageType == 1) {
            UserApiRepo.setMensesNotificationConfigs(
                this,
                mensesStartNotifyMsg = notificationMsg.get(),
                isSetMensesStartNotification = isNotificationEnabled.value,
                mensesStartNotifyDays = daySchedule.value,
                mensesStartNotifyTime = notificationTime.replace('：', ':')
            ) {
                isSuccess, message, _ -> onResult(isSuccess, message)
            }
        } else {
            // Only the end-named parameters are filled here, mirroring the start branch above.
            UserApiRepo.setMensesNotificationConfigs(
                this,
                mensesEndNotifyMsg = notificationMsg.get(),
                isSetMensesEndNotification = isNotificationEnabled.value,
                mensesEndNotifyDays = daySchedule.value,
                mensesEndNotifyTime = notificationTime.replace('：', ':')
            ) {
                    isSuccess, message, _ -> onResult(isSuccess, message)
            }
        }

    }


}
