/*
 * Holds state for a four-step welcome flow: the current step, a loading flag, and a tip string
 * chosen from a string array by step index. Each picker step writes its chosen value into the
 * locally stored user profile for the app's unique uid. uploadUserInfoToServer then reads that
 * profile back and sends it through UserInfoApiRepo. go2NextStep advances the step and signals
 * completion once the last step is passed, and the privacy policy result is cached after a fetch
 * returns data.
 */
package com.valmevik.dym.uim.launch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.UserInfoApiRepo
import com.valmevik.dym.app.DymApplication
import com.valmevik.dym.core.widget.calendar.CalendarUtils
import com.valmevik.dym.data.http.resp.app.UserPrivacyPolicyInfo
import com.valmevik.dym.utils.db.utils.app.AppConfigDb
import com.valmevik.dym.utils.db.utils.app.UserProfileInfoDb
import com.valmevik.dym.utils.db.utils.calendar.CalendarDateInfoDb

class WelcomeActivityViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Cache for getUserPrivacyPolicyInfo. It stays null until a fetch returns data.
     */
    private var userPrivacyPolicyInfo: UserPrivacyPolicyInfo? = null

    /**
     * 当前步骤，共四步：0-3
     */
    val currentStep = MutableLiveData(0)
    val isContentLoading = MutableLiveData(true)
    val duckTipInfo = MutableLiveData<String>()

    /**
     * Resources are taken from the application cast to DymApplication, so any other Application
     * type throws here.
     */
    private val rm get() = (getApplication<Application>() as DymApplication).resources

    val curStep get() = currentStep.value ?: 0

    private val stepTipInfos get() = rm.getStringArray(R.array.activity_welcome_step_infos)

    /**
     * Shows the tip for the starting step before any navigation happens.
     */
    init {
        duckTipInfo.value = stepTipInfos[currentStep.value ?: 0]
    }

    fun setIsContentLoading(isLoading: Boolean): WelcomeActivityViewModel {
        isContentLoading.value = isLoading
        return this
    }

    /**
     * Reports loading as true when no value is set, matching the initial state.
     */
    fun getIsContentLoading() = isContentLoading.value ?: true

    /**
     * Joins the first two numbers from getTodayDateNums with no separator.
     */
    val currentMonthStr get() = CalendarUtils.getTodayDateNums().let {
        "${it[0]}${it[1]}"
    }

    /**
     * Maps each picker step to its options and an index into them, e.g. index 10 of 20..50 is
     * "30". Step 2 has no entry.
     */
    private val pickerDataSource = mapOf(
        0 to ((20..50).map { "$it" }.toTypedArray() to 10), // 周期范围
        1 to ((2..14).map { "$it" }.toTypedArray() to 5), // 月经范围
        3 to ((10..55).map { "$it" }.toTypedArray() to 8), // 年龄范围
    )

    /**
     * The !! throws for any step without an entry, including step 2.
     */
    fun getPickerDataSource(step: Int): Pair<Array<String>, Int> = pickerDataSource[step]!!

    /**
     * If no profile exists for the uid, nothing is written.
     */
    fun setUserMensesInterval(value: Any?) {
        val userProfileInfoDb = UserProfileInfoDb.instance()
        val userProfileInfo = userProfileInfoDb.getByUniqueUid(AppConfigDb.appUniqueUid)
        userProfileInfo?.let {
            it.mensesInterval = value?.toString()?.trimEnd(*charArrayOf())
            userProfileInfoDb.update(it)
        }
    }

    fun setUserMensesDayCount(value: Any?) {
        val userProfileInfoDb = UserProfileInfoDb.instance()
        val userProfileInfo = userProfileInfoDb.getByUniqueUid(AppConfigDb.appUniqueUid)
        userProfileInfo?.let {
            // A non-numeric value makes toInt throw.
            it.mensesDayCount = value?.toString()?.trimEnd(*charArrayOf())?.toInt()
            userProfileInfoDb.update(it)
        }
    }

    fun setUserLastMensesDateStr(value: Any?) {
        val userProfileInfoDb = UserProfileInfoDb.instance()
        val userProfileInfo = userProfileInfoDb.getByUniqueUid(AppConfigDb.appUniqueUid)
        // Expects three hyphen-separated numbers (year, month, day). Leading zeros are stripped
        // before parsing, so "05" becomes 5.
        userProfileInfo?.let { profileInfo ->
            value.toString().split("-").map { it.trimStart('0').toInt() }.let {
                val year = it[0]
                val month = it[1]
                val day = it[2]
                CalendarDateInfoDb.instance().getCalendarDateInfo(year, month, day)?.let { calendarDateInfo ->
                    val db = UserProfileInfoDb.instance()
                    // Stores the matching calendar row id rather than the text. If no row matches,
                    // the profile is left unchanged.
                    profileInfo.dateId = calendarDateInfo.id
                    db.update(profileInfo)
                }
            }
        }
    }

    fun setUserAgeGroup(value: Any?) {
        val userProfileInfoDb = UserProfileInfoDb.instance()
        val userProfileInfo = userProfileInfoDb.getByUniqueUid(AppConfigDb.appUniqueUid)
        userProfileInfo?.let {
            it.ageGroup = value?.toString()?.trimEnd(*charArrayOf())
            userProfileInfoDb.update(it)
        }
    }

    fun uploadUserInfoToServer(onSucceed: () -> Unit, onFailed: (String?) -> Unit) {
        val userProfileInfoDb = UserProfileInfoDb.instance()
        // A missing profile sends nulls for every field. A non-numeric ageGroup throws at toInt.
        val userProfileInfo = userProfileInfoDb.getUserInfo(AppConfigDb.appUniqueUid)
        val uniqueUid = userProfileInfo?.uniqueUid
        val mensesInterval = userProfileInfo?.mensesInterval
        val mensesDayCount = userProfileInfo?.mensesDayCount
        val lastMensesDateStr = userProfileInfo?.lastMensesDateStr
        val ageGroup = userProfileInfo?.ageGroup?.toInt()
        UserInfoApiRepo.setUserInfo(this, uniqueUid, mensesInterval, mensesDayCount, lastMensesDateStr, ageGroup) { isSucceed, _, msg ->
            if (isSucceed) {
                onSucceed()
            } else {
                onFailed(msg)
            }
        }
    }

    /**
     * From step 2 it moves to 3 and calls onStepChanged(2, 3) without completing. From step 3 it
     * calls onStepChanged(3, 3) and then completed.
     */
    fun go2NextStep(onStepChanged: (Int, Int) -> Unit, completed: () -> Unit) = apply {
        val step = currentStep.value ?: 0
        if (step < 3) {
            val nextStep = step + 1
            currentStep.value = nextStep
            duckTipInfo.value = stepTipInfos[currentStep.value ?: 0]
            onStepChanged(step, nextStep)
        } else {
            onStepChanged(step, step)
        }
        if (step + 1 > 3) {
            completed()
        }
    }

    fun getUserPrivacyPolicyInfo(onResult: (isSuccess: Boolean, msg: String, data: UserPrivacyPolicyInfo?) -> Unit) {
        userPrivacyPolicyInfo.let {
            if (it != null) {
                onResult(true, "", it)
            } else {
                // Stores whatever comes back, so a null result leaves the cache empty and the next
                // call fetches again.
                AppApiRepo.getUserPrivacyPolicyInfo(this) { isSuccess, msg, data ->
                    userPrivacyPolicyInfo = data
                    onResult(isSuccess, msg, data)
                }
            }
        }
    }
}
