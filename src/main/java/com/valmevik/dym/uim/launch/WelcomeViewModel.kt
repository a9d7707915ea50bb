/*
 * Drives a four-step welcome flow, with steps 0 to 3 held in currentStep and the matching tip
 * string held in duckTipInfo. It also supplies the option list each picker step shows. Each setter
 * loads the profile keyed by AppGlobalConfig.appUniqueUid, changes one field and puts the profile
 * back. uploadUserInfoToServer then reads those stored fields, so the setters must run before it
 * for their values to be sent.
 */
package com.valmevik.dym.uim.launch

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.core.app.DymApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.obx.query.CalendarDateInfoQuery
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.utils.base.DateTimeUtils

class WelcomeViewModel(application: Application): AndroidViewModel(application) {

    val currentStep = MutableLiveData(0)

    val isContentLoading = MutableLiveData<Boolean>(true)

    val duckTipInfo = MutableLiveData<String>()

    /**
     * Resources are read through the application cast to DymApplication, so a different
     * Application class would throw ClassCastException here.
     */
    private val rm: Resources get() = (getApplication<Application>() as DymApplication).resources

    val curStep: Int get() = currentStep.value ?: 0

    fun getIsContentLoading(): Boolean = isContentLoading.value ?: true

    /**
     * Shows the tip for step 0 as soon as the model is created, before the first step change.
     */
    init {
        val tips = getStepTipInfos()
        duckTipInfo.value = tips[currentStep.value ?: 0]
    }

    private fun getStepTipInfos(): Array<String> =
        rm.getStringArray(R.array.activity_welcome_step_infos)

    /**
     * Returns this so that calls can be chained.
     */
    fun setIsContentLoading(isLoading: Boolean): WelcomeViewModel {
        isContentLoading.value = isLoading
        return this
    }

    /**
     * Joins the first two numbers returned for today's date with no separator.
     */
    fun getCurrentMonthStr(): String = DateTimeUtils.getTodayDateNums().run { "${this[0]}${this[1]}" }

    /**
     * Only steps 0, 1 and 3 have entries. For example, step 0 offers "20" through "50", which is
     * 31 strings.
     */
    private val pickerDataSource: Map<Int, Pair<Array<String>, Int?>> = mapOf(
        0 to ((20..50).map { "${it}" }.toTypedArray() to 10),
        1 to ((2..14).map { "${it}" }.toTypedArray() to 5),
        3 to ((10..55).map { "${it}" }.toTypedArray() to 6),
    )


    /**
     * The !! throws for any step without an entry, including step 2.
     */
    fun getPickerDataSource(step: Int): Pair<Array<String>, Int?> = pickerDataSource[step]!!


    //setting userinfo
    fun setUserMensesInterval(periodDays: Any?){

        val userInfoObx = UserProfileInfoQuery.singleton()

        val appUserInfo =  (userInfoObx.get(AppGlobalConfig.appUniqueUid))
        appUserInfo?.also {
            // Trailing whitespace is trimmed, so "28 " is stored as 28. Non-numeric text is stored
            // as null because toIntOrNull is used.
            it.mensesInterval = periodDays?.toString()?.trimEnd()?.toIntOrNull()
            userInfoObx.put(it)
        }

    }

    fun setUserMensesDayCount(menseDays: Any?){
        val userInfoObx = UserProfileInfoQuery.singleton()

        val appUserInfo =  userInfoObx.get(AppGlobalConfig.appUniqueUid)
        appUserInfo?.also {
            // Unlike the interval setter, this uses toInt, so non-numeric text throws
            // NumberFormatException.
            it.mensesDayCount = menseDays?.toString()?.trimEnd()?.toInt()
            userInfoObx.put(it)
        }

    }

    fun setUserLastMensesDateStr(day: Any?){
        val userInfoObx = UserProfileInfoQuery.singleton()

        val appUserInfo =  (userInfoObx.get(AppGlobalConfig.appUniqueUid))
        if (day != null && appUserInfo != null){
            // The link is set only when a calendar entry with this exact date string exists.
            // Otherwise the profile is left unchanged.
            CalendarDateInfoQuery.singleton().getByDateStr(day.toString())?.let { dateObx ->
                UserProfileInfoQuery.singleton().apply {
                    appUserInfo.lastMensesDate.target = dateObx
                    put(appUserInfo)
                }
            }

        }
    }

    fun setUserAgeGroup(age: Any?){

        val userInfoObx = UserProfileInfoQuery.singleton()
        val appUserInfo =  userInfoObx.get(AppGlobalConfig.appUniqueUid)
        appUserInfo?.also {
            it.ageGroup = age?.toString()?.trimEnd()
            userInfoObx.put(it)
        }

    }

    fun uploadUserInfoToServer(onSucceed: () -> Unit, onFailed: (String) -> Unit){
        val appUserInfo =  UserProfileInfoQuery.singleton().get(AppGlobalConfig.appUniqueUid)

        val reqPeriodDays = appUserInfo?.mensesInterval
        val reqMenseDays = appUserInfo?.mensesDayCount
        val reqLastMenseDateStr =  appUserInfo?.lastMensesDate?.target?.dateStr
        val reqAgeGroup = appUserInfo?.ageGroup

        UserApiRepo.updateUserInfo(
            this,
            mensesPeriod = reqPeriodDays,
            mensesDayCount = reqMenseDays,
            lastMensesDate = reqLastMenseDateStr,
            age = "${reqAgeGroup?.toInt() ?: 16}"
        ){ isSucceed, respCode, message ->
            if (isSucceed) {
                // After success, a blank or null age group is stored as "16" so the local profile
                // matches the value that was sent.
                if (appUserInfo != null && appUserInfo.ageGroup.isNullOrBlank()) {
                    UserProfileInfoQuery.singleton().apply {
                        appUserInfo.ageGroup = "16"
                        put(appUserInfo)
                    }
                }
                onSucceed()
            } else onFailed(message.orEmpty())
        }
    }

    /**
     * Calling at step 2 moves to step 3 and reports (2, 3) without completing. Calling at step 3
     * reports (3, 3) and then calls completed. The tip array therefore needs at least four
     * entries.
     */
    fun go2NextStep(onStepChanged: (previousStep: Int, currentStep: Int) -> Unit, completed: () -> Unit): WelcomeViewModel {
        val previousStep = curStep
        when {
            previousStep < 3 -> {
                currentStep.value = previousStep + 1
                duckTipInfo.value = getStepTipInfos()[currentStep.value?: 0]
                onStepChanged(previousStep, previousStep + 1)
            }
            else -> {
                onStepChanged(previousStep, previousStep)
            }
        }

        if (previousStep + 1 > 3) completed()

        return this
    }

}
