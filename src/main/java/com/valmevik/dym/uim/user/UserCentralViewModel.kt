/*
 * Holds Compose state for a user-centre screen. The state is seeded from UserGlobalConfig when the
 * object is built and refreshed from the locally stored profile by syncUserLocalProfileInfo.
 * Network calls go through UserApiRepo and AppApiRepo with the view model itself as first
 * argument. Results come back through callbacks that carry a success flag and a non-null message.
 * The app system config is fetched once and then kept in a field, so later requests are answered
 * without a call.
 */
package com.valmevik.dym.uim.user

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.uim.BaseObservableAndroidViewModel
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.app.AppSysConfigInfo
import com.valmevik.dym.data.http.user.UserOnlineProfileInfo
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.data.obx.table.UserProfileInfo
import com.telvilia.api.resp.ApiCallback

class UserCentralViewModel(application: Application) : BaseObservableAndroidViewModel(application) {

    /**
     * Filled only by a successful getAppSysConfigInfo and reset to null on failure, so the next
     * call asks again.
     */
    var appSysConfigInfo: AppSysConfigInfo? = null

    val theme: MutableState<AppThemeType> = mutableStateOf(AppThemeType.Blue)
    val isVipUser: MutableState<Boolean> = mutableStateOf(UserGlobalConfig.isVipUser)
    val currentRelationType: MutableState<UserRelationType> = mutableStateOf(UserGlobalConfig.currentRelationType)
    val userRelationType: MutableState<UserRelationType> = mutableStateOf(UserGlobalConfig.relationUserModeType)
    val protectionDayCount: MutableState<Int> = mutableStateOf(0)

    // The own profile, tagged with the relation type currently in use
    val primaryUserInfo: MutableState<UserOnlineProfileInfo?> =
        mutableStateOf(UserGlobalConfig.selfProfileInfo?.copy(
            pivotInfo = UserOnlineProfileInfo.PivotInfo(
                relationType = UserGlobalConfig.currentRelationType.value.toIntOrNull()
            )
        ))

    val relationUserInfo: MutableState<UserOnlineProfileInfo?> = mutableStateOf(
        UserGlobalConfig.relationPartnerInfo
    )

    val userIsOnline: MutableState<Boolean> = mutableStateOf(false)

    val mensesPeriodDays: MutableState<Int> = mutableStateOf(0)

    /**
     * Plain Int view of mensesPeriodDays; writes go to the state, so composables reading it
     * recompose.
     */
    var mensesPeriodDaysValue: Int
        get() = mensesPeriodDays.value
        set(value) {
            mensesPeriodDays.value = value
        }

    var mensesDayCount: MutableState<Int> = mutableStateOf(0)

    var mensesDayCountValue: Int
        get() = mensesDayCount.value
        set(value) {
            mensesDayCount.value = value
        }

    /**
     * Drops the repo's third result and turns a null message into an empty string.
     */
    fun getUserProfileInfo(onResult: (Boolean, String) -> Unit = { _, _ -> }) = UserApiRepo.getUserInfo(this) { success, message, _ ->
        onResult(success, message.orEmpty())
    }

    fun syncUserLocalProfileInfo() {
        // When no current user is stored, nothing runs and every state keeps its previous value.
        UserProfileInfoQuery.getCurrentUserInfo()?.let { currentUserInfo ->
            theme.value =
                currentUserInfo.selfProfileInfo?.theme?.let { with(AppThemeType) { it.toAppThemeType() } }
                    ?: AppThemeType.Blue
            isVipUser.value = UserGlobalConfig.isVipUser
            userIsOnline.value = UserGlobalConfig.isOnline
            // The pivot relation type is the current relation type's value parsed as an Int, which
            // is null when it is not numeric. The theme is taken from theme.value, so a missing
            // stored theme is written back as Blue.
            primaryUserInfo.value =
                currentUserInfo.selfProfileInfo?.copy(
                    pivotInfo = UserOnlineProfileInfo.PivotInfo(
                        relationType = UserGlobalConfig.currentRelationType.value.toIntOrNull()
                    ),
                    theme = theme.value.value
                )
            relationUserInfo.value = currentUserInfo.partnerInfo
            // Missing stored values fall back to 7 days of menses and a 30-day interval.
            mensesDayCountValue = currentUserInfo.mensesDayCount ?: 7
            mensesPeriodDaysValue = currentUserInfo.mensesInterval ?: 30
            currentRelationType.value = UserGlobalConfig.currentRelationType
            userRelationType.value = UserGlobalConfig.relationUserModeType
            // Reads relationUserInfo, which was just assigned above, so it must stay after that
            // line. A partner with pivot days 12 gives 12; no partner gives 0.
            protectionDayCount.value = relationUserInfo.value?.pivotInfo?.days ?: 0
        }
    }

    /**
     * A null userInfo sends null for all four fields. The last menses date is sent as the related
     * entity's dateStr.
     */
    fun uploadUserInfoToServer(
        userInfo: UserProfileInfo?,
        onSucceed: () -> Unit = {},
        onFailed: (String) -> Unit = {}
    ) = UserApiRepo.updateUserInfo(
        this,
        mensesPeriod = userInfo?.mensesInterval,
        mensesDayCount = userInfo?.mensesDayCount,
        lastMensesDate = userInfo?.lastMensesDate?.target?.dateStr,
        age = userInfo?.ageGroup,
        onResult = { success, _, message ->
            if (success) onSucceed() else onFailed(message.orEmpty())
        }
    )

    fun unregisterAccount(onResult: (Boolean, String) -> Unit) =
        UserApiRepo.unregisterAccount(this) { success, message -> onResult(success, message.orEmpty()) }

    fun getAppSysConfigInfo(onResult: (Boolean, String) -> Unit) {
        // Only the first successful call reaches the server; the cached value is not refreshed
        // afterwards.
        if (appSysConfigInfo == null) {
            AppApiRepo.getAppSysConfigInfo(this) {
                when (it) {
                    is ApiCallback.Success -> {
                        appSysConfigInfo = it.dataResult
                        onResult(true, it.message.orEmpty())
                    }
                    else -> {
                        appSysConfigInfo = null
                        onResult(false, it.message.orEmpty())
                    }
                }
            }
        } else {
            // Cached path reports success with a fixed message and makes no request.
            onResult(true, "获取成功")
        }
    }
}
