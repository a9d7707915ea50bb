/*
 * Holds the answers of a step-by-step setup flow as Compose MutableState fields, each paired with
 * a plain property that reads and writes its value. uploadUserInfoToServer first calls
 * saveUserInfoToLocal to merge those answers into the stored current-user profile, then sends the
 * saved values to UserApiRepo.createOfflineUser. On success it refreshes the nickname and profile
 * state from UserGlobalConfig. bindPartnerRelation turns the chosen role into a relation type,
 * sends it with the invite code and keeps the matching bound user in relationUserInfo. Both public
 * calls return the Job produced by the repository call and report back through callbacks.
 */
package com.valmevik.dym.uim.launch

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.data.obx.table.UserProfileInfo
import com.valmevik.dym.utils.app.DeviceIDUtils
import com.telvilia.api.resp.ApiCallback
import kotlinx.coroutines.Job

class ConductViewModel : BaseViewModel() {

    companion object {
        const val DefaultAge = 16
        /**
         * saveUserInfoToLocal uses these two values in place of a null answer, so a skipped menses
         * step is stored as 7 days lasting within a 30-day cycle.
         */
        const val DefaultMensesContinueDays = 7
        const val DefaultMensesPeriodDays = 30
    }

    // 月周期天数
    val mensesPeriodData by lazy {
        (16..55).toList().toTypedArray() to 10
    }

    // 平均经期天数
    val mensesContinueData by lazy {
        (2..14).toList().toTypedArray() to 5
    }

    // 年龄
    val ageRange by lazy {
        (10..55).toList().toTypedArray() to 6
    }

    // 当前步骤
    val stepNum: MutableState<Int> = mutableStateOf(0)
    /**
     * Each of these property pairs writes through to its MutableState, so assigning the plain
     * property updates the same state that Compose reads.
     */
    var stepNumValue: Int
        get() = stepNum.value
        set(value) {
            stepNum.value = value
        }

    // 用户角色类型
    val userRoleType: MutableState<UserRoleType> = mutableStateOf(UserRoleType.Default)
    var userRoleTypeValue: UserRoleType
        get() = userRoleType.value
        set(value) {
            userRoleType.value = value
        }

    // 用户昵称
    val userNickName: MutableState<String> = mutableStateOf("")
    var userNickNameValue: String
        get() = userNickName.value
        set(value) {
            userNickName.value = value
        }

    // 年龄
    val userAge: MutableState<Int?> = mutableStateOf(null)
    var userAgeValue: Int?
        get() = userAge.value
        set(value) {
            userAge.value = value
        }

    // 是否开启月经
    val hasMenses: MutableState<Boolean> = mutableStateOf(true)
    var hasMensesValue: Boolean
        get() = hasMenses.value
        set(value) {
            hasMenses.value = value
        }

    // 平均经期天数
    val mensesContinueDays: MutableState<Int?> = mutableStateOf(null)
    var mensesContinueDaysValue: Int?
        get() = mensesContinueDays.value
        set(value) {
            mensesContinueDays.value = value
        }

    // 月周期天数
    val mensesPeriodDays: MutableState<Int?> = mutableStateOf(null)
    var mensesPeriodDaysValue: Int?
        get() = mensesPeriodDays.value
        set(value) {
            mensesPeriodDays.value = value
        }

    // 上次经期时间
    val lastMensesDate: MutableState<String?> = mutableStateOf(null)
    var lastMensesDateValue: String?
        get() = lastMensesDate.value
        set(value) {
            lastMensesDate.value = value
        }

    // 邀请码
    val inviteCode: MutableState<String> = mutableStateOf("")
    var inviteCodeValue: String
        get() = inviteCode.value
        set(value) {
            inviteCode.value = value
        }

    // 当前用户信息
    val currentUserInfo = mutableStateOf(UserGlobalConfig.selfProfileInfo)

    // 关联用户信息
    val relationUserInfo: MutableState<UserOnlineProfileInfo?> = mutableStateOf(null)

    /**
     * 保存用户信息到本地
     */
    private fun saveUserInfoToLocal(ctx: Context): UserProfileInfo {
        val userProfileInfoQuery = UserProfileInfoQuery.singleton()
        // Reuses the stored current-user row when there is one; otherwise it builds a new profile
        // with id 0 and this device's id.
        val userInfo = userProfileInfoQuery.getCurrentUserInfo()
            ?: UserProfileInfo(0L, DeviceIDUtils.getDeviceId(ctx))
        userInfo.nickName = userNickNameValue
        userInfo.mensesDayCount = mensesContinueDaysValue ?: DefaultMensesContinueDays
        userInfo.mensesInterval = mensesPeriodDaysValue ?: DefaultMensesPeriodDays
        // The date is linked only when the string is non-empty and getByDateStr finds a calendar
        // row; otherwise any earlier link on the profile is left as it was.
        if (!lastMensesDateValue.isNullOrEmpty()) {
            val calendarDateInfoQuery = CalendarDateInfoQuery.singleton()
            val calendarDateInfo = calendarDateInfoQuery.getByDateStr(lastMensesDateValue!!)
            if (null != calendarDateInfo) {
                userInfo.lastMensesDate.target = calendarDateInfo
            }
        }
        // A null age is stored as "0", while an age of 25 is stored as "25".
        userInfo.ageGroup = userAgeValue?.toString()?:"0"
        // The profile is written locally before any network call, so the answers stay stored even
        // when the upload fails.
        userProfileInfoQuery.put(userInfo)
        return userInfo
    }

    /**
     * 上传用户信息到服务器
     */
    fun uploadUserInfoToServer(
        ctx: Context,
        onSucceed: () -> Unit,
        onFailed: (String?) -> Unit
    ): Job {
        val userInfo = saveUserInfoToLocal(ctx)
        // The upload sends the values read back from the saved profile. An age group that is null,
        // empty, "0" or "保密" goes out as "0", while "25" passes through unchanged. The last menses
        // date is sent as null when no calendar row is linked.
        return UserApiRepo.createOfflineUser(
            this,
            userRoleTypeValue,
            userInfo.nickName,
            userInfo.mensesInterval,
            userInfo.mensesDayCount,
            userInfo.lastMensesDate.target?.dateStr,
            userInfo.ageGroup.takeIf { !it.isNullOrEmpty() && !arrayOf("保密","0").contains(it) }?:"0",
            hasMensesValue
        ) { success, _, message ->
            if (success) {
                // After a successful upload the nickname is read back from UserGlobalConfig, and
                // an empty string is used when it is null.
                userNickNameValue = UserGlobalConfig.userNickName ?: ""
                currentUserInfo.value = UserGlobalConfig.selfProfileInfo
                onSucceed.invoke()
            } else {
                onFailed.invoke(message)
            }
        }
    }

    /**
     * 绑定用户关系
     */
    fun bindPartnerRelation(
        onResult: (Boolean, String?) -> Unit
    ): Job {
        // Only BoyFriend maps to Valentine; every other role, Default included, is bound as
        // Confidante.
        val userRelationType = when (userRoleTypeValue) {
            UserRoleType.BoyFriend -> UserRelationType.Valentine
            else -> UserRelationType.Confidante
        }
        return UserApiRepo.bindPartnerRelation(this, userRelationType, inviteCodeValue) {
            if (it is ApiCallback.Success) {
                // Looks for the bound user's id first among the confidantes and then among the
                // valentines. The result is null when neither list has it or no data came back.
                val bindUserId = it.dataResult?.bindUser?.id
                relationUserInfo.value = it.dataResult?.confidantes?.firstOrNull { info -> info.id == bindUserId }
                    ?: it.dataResult?.valentines?.firstOrNull { info -> info.id == bindUserId }
                // The server message is passed on in both branches, together with a success flag.
                onResult.invoke(true, it.message)
            } else {
                onResult.invoke(false, it.message)
            }
        }
    }

}
