/*
 * Backs the guide screen that gathers a nickname, last period date, period and cycle lengths and
 * an age group, then stores them and creates an offline user. Pickers read the lazy value pairs,
 * and changeLastMensesDate keeps the date string and the forgotten flag in step.
 * uploadUserInfoToServer saves the profile locally before sending its saved values through
 * UserApiRepo.
 */
package com.valmevik.dym.uim.launch

import android.content.Context
import androidx.databinding.Bindable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableViewModel
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.http.app.AppUserCountInfo
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.data.obx.table.CalendarDateInfo
import com.valmevik.dym.data.obx.table.UserProfileInfo
import com.valmevik.dym.utils.app.DeviceIDUtils
import com.valmevik.dym.utils.base.toDateTime
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

/**
 * 引导界面ViewModel
 */
class GuideViewModel : BaseObservableViewModel() {
    // 月经周期/经期余量/年龄段选择弹窗 滚轮初始界面
    val mensesPeriodData by lazy { (16..55).toList().toTypedArray() to 10 }
    /**
     * Each pair is built once on first access; here the array holds 2 through 14 inclusive, 13
     * entries, with an Int paired alongside.
     */
    val mensesContinueDays by lazy { (2..14).toList().toTypedArray() to 5 }
    val ageRange by lazy { (10..55).toList().toTypedArray() to 6 }


    val nickName = ObservableField<String>()
    /**
     * Yields an empty string while the field is unset, so callers never get null.
     */
    val nickNameValue get() = nickName.get() ?: ""

    val isForgotLastMensesDate = MutableLiveData(false)

    /**
     * Empty means no date was picked; the getter below then returns an empty string instead of
     * formatting.
     */
    var lastMensesDate: String = ""
    @Bindable
    fun getLastMensesDateValue() =
        if (lastMensesDate.isEmpty()) "" else lastMensesDate.toDateTime().toString("MM月dd日")

    fun changeLastMensesDate(date: String) {
        lastMensesDate = date
        // An empty date sets the forgotten flag to true; any non-empty date clears it.
        isForgotLastMensesDate.value = date.isEmpty()
        // 刷新绑定的日期文本（lastMensesDateValue）
        notifyPropertyChanged(2)


    }

    private fun saveUserInfoToLocal(
        ctx: Context,
        isSkipOperator: Boolean,
        continueDays: Int,
        periodDays: Int,
        ageValue: Int
    ): UserProfileInfo {
        // Stays null when the user skipped, picked no date or the lookup finds nothing, and the
        // profile's existing date link is then left unchanged.
        var lastMensesDateInfo: CalendarDateInfo? = null
        if (!isSkipOperator) {
            if (lastMensesDate.isNotEmpty()) {
                //  查询所选日期的日历信息
                lastMensesDateInfo = CalendarDateInfoQuery.singleton().getByDateStr(lastMensesDate)
            }
        }
        val pq = UserProfileInfoQuery.singleton()
        var local = pq.getCurrentUserInfo()
        // With no stored profile, a new one is made with id 0 and the device id.
        if (local == null) local = UserProfileInfo(0L, DeviceIDUtils.getDeviceId(ctx))

        local.let { user ->
            user.nickName = nickNameValue
            user.mensesDayCount = continueDays
            user.mensesInterval = periodDays
            lastMensesDateInfo?.let { user.lastMensesDate.target = it }

            //年龄段
            user.ageGroup = if (!isSkipOperator) ageValue.toString() else "0"
        }
        // 保存用户信息
        pq.put(local)
        // The upload reads this saved object, so local data is written first and stays even if the
        // server call fails; an age group of empty, "0" or "保密" is sent as "0".
        return local
    }

    // 0表示保密
    fun uploadUserInfoToServer(
        ctx: Context,
        isSkipOperator: Boolean,
        continueDays: Int,
        periodDays: Int,
        ageValue: Int,
        onSucceed: () -> Unit,
        onFailed: (msg: String) -> Unit
    ) {
        // 保存用户个人信息到本地数据库中
        val user = saveUserInfoToLocal(ctx, isSkipOperator, continueDays, periodDays, ageValue)

        // 创建离线用户
        UserApiRepo.createOfflineUser(
            this@GuideViewModel,
            UserRoleType.Default,
            user.nickName,
            user.mensesInterval,
            user.mensesDayCount,
            user.lastMensesDate.target?.dateStr,
            user.ageGroup
                ?.takeIf { it.isNotEmpty() && !listOf("保密", "0").contains(it) } ?: "0",
            isPeriod = null
        ) { success, _, msg ->
            if (success) {
                onSucceed()
            } else {
                onFailed(msg ?: "")
            }
        }
    }


    /**
     * 获取 APP用户记录数
     */
    fun getAppUserCountInfo(onResult: (success: Boolean, msg: String?, userCount: Long) -> Unit): Job {
        // Success is judged by the result type alone; the count falls back to 0 when the call
        // fails or returns no data.
        return AppApiRepo.getAppUserCountInfo(this@GuideViewModel) { result ->
            val success = result is ApiCallback.Success<*>
            onResult(
                success,
                result.message,
                if (result is ApiCallback.Success<AppUserCountInfo?>) result.dataResult?.count ?: 0L else 0L
            )
        }
    }

}
