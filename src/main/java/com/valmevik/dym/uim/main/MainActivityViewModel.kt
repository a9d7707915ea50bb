/*
 * Main screen's view model, holding LiveData for today's date text, questionnaire status, menses
 * info, the girl character's mood animation and the two info lines under her bubble. Bubble
 * messages and menses data come from UserApiRepo callbacks that fill these fields and then call
 * the caller's onResult. The current mood chosen by setGirlCurrentMood decides which cached bubble
 * messages getRandomBubbleMessage can return.
 */
package com.valmevik.dym.uim.main

import android.app.Application
import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.extra.RoleMoodConfigInfo
import com.valmevik.dym.data.http.app.AppVersionInfo
import com.valmevik.dym.data.http.user.UserBubbleMessageInfo
import com.valmevik.dym.data.http.user.UserCurrentMensesInfo
import com.valmevik.dym.data.syst.AppGlobalData
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.uim.ObxAndroidViewModel
import java.util.ArrayList
import java.util.Random

class MainActivityViewModel(application: Application) : ObxAndroidViewModel(application) {

    /**
     * 日期
     */
    val todayDateString = MutableLiveData<String>()

    /**
     * 是否有调查问卷数据
     */
    val hasQuestionnaireInfo = MutableLiveData(false)

    /**
     * 月经周期
     */
    val mensesInterval = MutableLiveData<String>()

    //region 角色（女孩）相关
    /**
     * 用于显示角色气泡消息下各项信息的字符串
     */
    val msgInformation1 = MutableLiveData<CharSequence>()
    val msgInformation2 = MutableLiveData<CharSequence>()
    val hasMsgInformation2 = MutableLiveData(true)

    /**
     * One entry per mood, each pairing a normal and a tapped Lottie animation as a raw resource
     * and an asset path; moods missing here make setGirlCurrentMood store null.
     */
    private val girlMoodAnimSource = mutableListOf(
        RoleMoodConfigInfo(
            RoleMoodType.Normal,
            R.raw.lottie_girl_state_normal,
            "lottie/girl_state_normal",
            R.raw.lottie_girl_state_normal_tapped,
            "lottie/girl_state_normal_tapped"
        ),
        RoleMoodConfigInfo(
            RoleMoodType.Happy,
            R.raw.lottie_girl_state_happy,
            "lottie/girl_state_happy",
            R.raw.lottie_girl_state_happy_tapped,
            "lottie/girl_state_happy_tapped"
        ),
        RoleMoodConfigInfo(
            RoleMoodType.Sad,
            R.raw.lottie_girl_state_sad,
            "lottie/girl_state_sad",
            R.raw.lottie_girl_state_sad_tapped,
            "lottie/girl_state_sad_tapped"
        )
    )

    /**
     * 女孩当前的心情参数
     */
    val currentGirlMood = MutableLiveData<RoleMoodConfigInfo>()

    /**
     * 获取女孩当前的心情参数
     */
    fun getCurrentGirlMoodValue() = currentGirlMood.value

    /**
     * 根据心情状态设置女孩当前的心情参数
     */
    fun setGirlCurrentMood(type: RoleMoodType) = apply {
        currentGirlMood.value =
            girlMoodAnimSource.firstOrNull { x -> x.moodType == type }
    }

    /**
     * Runs before later-declared properties such as random, bubbleMessages and currentMessageInfo
     * are initialised, so this block must not read them.
     */
    init {
        todayDateString.value = getTodayDateStr()
        hasQuestionnaireInfo.value = AppGlobalData.hasQuestionnaireInfo
        //首次默认为普通心情
        setGirlCurrentMood(RoleMoodType.Normal)
    }

    /**
     * 获取今日日期的字符串
     */
    private fun getTodayDateStr(): String {
        // The date parts come back as strings in year, month, day order and are parsed to Int.
        val ss = DateTimeUtils.getTodayDateNums()
        val year = ss[0].toInt()
        val month = ss[1].toInt()
        val day = ss[2].toInt()
        val names = getResources().getString(R.string.app_week_order_names)
        // The weekday is a single character picked from a resource string, and % 7 keeps the index
        // within seven characters.
        val weekday = names[DateTimeUtils.getWeekday(year, month, day) % 7]
        return getResources().getString(
            R.string.app_date_expression,
            month.toString(),
            day.toString(),
            weekday.toString()
        )
    }

    /**
     * Assigns only when the text changed, so observers are not notified again on the same day.
     */
    fun refreshTodayDateStr() {
        val dateString = getTodayDateStr()
        if (dateString != todayDateString.value) {
            todayDateString.value = dateString
        }
    }
    //endregion

    //region 气泡消息相关
    private var random = Random()

    /**
     * 角色（女孩）气泡弹窗的文本消息列表
     */
    private var bubbleMessages = ArrayList<UserBubbleMessageInfo>()

    /**
     * Stays false until getUserBubbleMessages succeeds at least once.
     */
    val hasBubbleMessages get() = bubbleMessages.isNotEmpty()

    /**
     * 获取角色（女孩）气泡弹窗的文本消息
     */
    fun getRandomBubbleMessage(): UserBubbleMessageInfo? {
        // A null current mood makes this compare against null, which matches only messages without
        // a mood type.
        val filter = bubbleMessages.filter { x -> x.moodType == getCurrentGirlMoodValue()?.moodType }
        var ans: UserBubbleMessageInfo? = null
        if (filter.isNotEmpty()) {
            // nextDouble is in [0, 1), so with three messages 0.9 gives 2.7, truncated to index 2;
            // the range check falls back to 0.
            val randInt = (random.nextDouble() * filter.size).toInt()
            ans = filter[if (randInt in 0..filter.size - 1) randInt else 0]
        }
        // Null when no message matches the current mood.
        return ans
    }
    //endregion

    //region 角色气泡消息下各项信息相关
    /**
     * 设置个人信息
     */
    fun setMsgInformation(infos: Array<SpannedString>) = apply {
        // Only one or two lines are handled; arrays of any other size leave the previous values
        // untouched.
        if (infos.size == 1) {
            msgInformation1.value = infos.first()
            // Cleared so a second line from an earlier call does not linger while hidden.
            msgInformation2.value = SpannedString.valueOf("")
            hasMsgInformation2.value = false
        } else if (infos.size == 2) {
            msgInformation1.value = infos.first()
            msgInformation2.value = infos[1]
            hasMsgInformation2.value = true
        }
    }
    //endregion

    //region 接口调用相关
    /**
     * 获取角色（女孩）气泡弹窗的文本消息
     */
    fun getUserBubbleMessages(onResult: (success: Boolean, errorMsg: String) -> Unit) =
        UserApiRepo.getUserBubbleMessages(this) { result ->
            val success = result is ApiCallback.Success
            // On failure the previously cached messages stay in place.
            if (result is ApiCallback.Success) {
                bubbleMessages.clear()
                // A successful call with null data empties the cache.
                bubbleMessages.addAll(result.dataResult ?: ArrayList())
            }
            // onResult runs after the cache is updated, so the caller can read hasBubbleMessages
            // right away.
            onResult(success, result.message ?: "")
        }

    /**
     * 获取用户当前月经相关信息（包含用户信息）
     */
    fun getUserCurrentMensesInfoAndUserInfo(onResult: (success: Boolean, errorMsg: String) -> Unit) =
        UserApiRepo.getUserCurrentMensesInfoAndUserInfo(this) { success, errorMsg, data ->
            if (success) {
                currentMessageInfo.value = data?.data
            }
            // A failed request forces the questionnaire flag to false, while success re-reads the
            // global value, which the repository call may have updated.
            hasQuestionnaireInfo.value = if (success) AppGlobalData.hasQuestionnaireInfo else false
            // A null error message becomes an empty string.
            onResult(success, errorMsg ?: "")
        }

    /**
     * 用户当前月经相关信息（包含用户信息）
     */
    val currentMessageInfo = MutableLiveData<UserCurrentMensesInfo>()

    /**
     * 获取App最新版本信息
     */
    fun getVersionInfo(onResult: (success: Boolean, errorMsg: String, data: AppVersionInfo?) -> Unit) =
        AppApiRepo.getAppVersionInfo(this) { result ->
            onResult(result is ApiCallback.Success, result.message ?: "", (result as? ApiCallback.Success)?.dataResult)
        }
    //endregion
}
