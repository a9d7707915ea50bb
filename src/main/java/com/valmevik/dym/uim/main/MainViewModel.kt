/*
 * Holds the Compose state for the home screen, seeded from AppGlobalConfig and UserGlobalConfig,
 * and refreshes it through the API repos, reporting each outcome to a caller callback.
 * getUserCurrentMensesInfoAndUserInfo is the central refresh. On success it reads the config
 * objects back into state, can build the guide queue and the received-gift list, and posts
 * EventBus events. It clears isDataFirstLoad whether or not the call succeeded, and only after
 * that does onResume start repeating the refresh. Guide flags are kept in both a state holder and
 * AppGlobalConfig by paired getter/setter methods. Bubble messages are cached from the server and
 * shown one at a time, picked at random.
 */
package com.valmevik.dym.uim.main

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.valmevik.dym.R
import com.valmevik.dym.api.repo.AppApiRepo
import com.valmevik.dym.api.repo.TravelApiRepo
import com.valmevik.dym.api.repo.UserApiRepo
import com.valmevik.dym.api.repo.UserHabitusApiRepo
import com.valmevik.dym.api.repo.UserRecordApiRepo
import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.PageGuideType
import com.valmevik.dym.data.enums.RoleMoodType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.data.event.OnPartnerRelationModeChanged
import com.valmevik.dym.data.event.OnReceivedGiftNotifyEvent
import com.valmevik.dym.data.event.OnUpdateAppWidgetsEvent
import com.valmevik.dym.data.extra.IBubbleMessage
import com.valmevik.dym.data.http.app.AppSysConfigInfo
import com.valmevik.dym.data.http.app.AppVersionInfo
import com.valmevik.dym.data.http.habitus.GetUserRecommendHabitusApiCallback
import com.valmevik.dym.data.http.record.AppWidgetMensesInfo
import com.valmevik.dym.data.http.travel.AppIndexTravelInfo
import com.valmevik.dym.data.http.user.ReceivedLoveGiftInfo
import com.valmevik.dym.data.http.user.UserBubbleMessageInfo
import com.valmevik.dym.utils.base.DateTimeUtils
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.uim.ObxAndroidViewModel
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import java.util.Random
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.random.asJavaRandom

/**
 * 主页面业务层
 */
class MainViewModel(application: Application) : ObxAndroidViewModel(application) {
    /**
     * 是否第一次加载数据
     */
    val isDataFirstLoad = AtomicBoolean(true)

    /**
     * 应用主题
     */
    val uiThemeId = mutableStateOf(AppGlobalConfig.appThemeId)

    /**
     * 今日的日期字符串(月、日、星期)
     */
    val todayDateString = mutableStateOf(getTodayDateStr())

    /**
     * 主页活动图标配置信息
     */
    val activityInfo = mutableStateOf(AppGlobalConfig.homeActivityInfo)

    /**
     * 用户/角色资料
     */
    val userInfo = mutableStateOf(UserGlobalConfig.selfProfileInfo)

    /**
     * 用户性别枚举
     */
    val userSex = mutableStateOf(UserGlobalConfig.userRoleSex)

    /**
     * 当前关系模式
     */
    val currentRelationType = mutableStateOf(UserGlobalConfig.currentRelationType)

    /**
     * 关系用户模式类型
     */
    val userRelationType = mutableStateOf(UserGlobalConfig.relationUserModeType)

    /**
     * 当前关系伙伴资料
     */
    val relationPartnerInfo = mutableStateOf(UserGlobalConfig.relationPartnerInfo)

    /**
     * 背景星星透明度
     */
    val starAlpha = mutableStateOf(1f)

    /**
     * 当前经期信息
     */
    val currentMessageInfo = mutableStateOf(UserGlobalConfig.appPreloadMensesDisplayInfo)

    /**
     * 姑娘的心情
     */
    val girlMoodType = mutableStateOf(RoleMoodType.Normal)

    /**
     * 姑娘动画是否显示
     */
    val girlAnimateEnabled = mutableStateOf(AppGlobalConfig.isRoleAnimationEnabled)
    /**
     * 气泡留言列表
     */
    private var bubbleMessages: MutableList<UserBubbleMessageInfo> = ArrayList()
    /**
     * 当前显示的气泡留言
     */
    val bubbleMessage = mutableStateOf<IBubbleMessage>(
        UserBubbleMessageInfo(
            content = application.getString(R.string.activity_main_bubble_message)
        )
    )

    /**
     * 气泡留言显示时的透明度
     */
    val bubbleMessageOpacity = mutableStateOf(0f)

    /**
     * 气泡留言是否显示
     */
    val bubbleMessageEnabled = mutableStateOf(AppGlobalConfig.isHomeBubbleMessageEnabled)

    /**
     * 是否有新的信
     */
    val hasNewEnvelope = mutableStateOf(AppGlobalConfig.hasNewEnvelope)

    /**
     * 喵猫动画是否显示
     */
    val catAnimateEnabled = mutableStateOf(false)

    /**
     * 收到的礼物信息列表
     */
    val receivedLoveGifts = ConcurrentLinkedQueue<ReceivedLoveGiftInfo>()

    /**
     * 引导页面类型的队列
     */
    val guideTypeQueue = ConcurrentLinkedQueue<PageGuideType>()

    /**
     * 从引导页面类型的队列中取出的当前需要处理的引导项目
     */
    val currentGuideType = mutableStateOf<PageGuideType?>(null)

    /**
     * Whether the duck newbie guide is still pending; dispatchPageGuideUiLogicals reads it through
     * isDuckGuideEnabledValue when building the guide queue.
     */
    val isDuckGuideEnabled =
        mutableStateOf(AppGlobalConfig.homeNewbeeGuideForDuckEnabled)
    fun isDuckGuideEnabledValue(): Boolean = isDuckGuideEnabled.value
    /**
     * Writes the state and the config flag together so the two never disagree; the same pattern
     * repeats for the bell, owl, envelope box and girl guides below.
     */
    fun setDuckGuideEnabledValue(value: Boolean) {
        isDuckGuideEnabled.value = value
        AppGlobalConfig.homeNewbeeGuideForDuckEnabled = value
    }

    val isAeolianBellGuideEnabled =
        mutableStateOf(AppGlobalConfig.homeNewbeeGuideForAeolianBellEnabled)
    fun isAeolianBellGuideEnabledValue() = isAeolianBellGuideEnabled.value
    fun setAeolianBellGuideEnabledValue(value: Boolean) {
        isAeolianBellGuideEnabled.value = value
        AppGlobalConfig.homeNewbeeGuideForAeolianBellEnabled = value
    }

    val isOwlGuideEnabled =
        mutableStateOf(AppGlobalConfig.homeNewbeeGuideForOwlEnabled)
    fun isOwlGuideEnabledValue() = isOwlGuideEnabled.value
    fun setOwlGuideEnabledValue(value: Boolean) {
        isOwlGuideEnabled.value = value
        AppGlobalConfig.homeNewbeeGuideForOwlEnabled = value
    }

    val isEnvelopeBoxGuideEnabled =
        mutableStateOf(AppGlobalConfig.homeNewbeeGuideForEnvelopeBoxEnabled)
    fun isEnvelopeBoxGuideEnabledValue() = isEnvelopeBoxGuideEnabled.value
    fun setEnvelopeBoxGuideEnabledValue(value: Boolean) {
        isEnvelopeBoxGuideEnabled.value = value
        AppGlobalConfig.homeNewbeeGuideForEnvelopeBoxEnabled = value
    }

    val isGirlGuideEnabled =
        mutableStateOf(AppGlobalConfig.homeNewbeeGuideForGirlEnabled)
    fun isGirlGuideEnabledValue() = isGirlGuideEnabled.value
    fun setGirlGuideEnabledValue(value: Boolean) {
        isGirlGuideEnabled.value = value
        AppGlobalConfig.homeNewbeeGuideForGirlEnabled = value
    }

    /**
     * 应用系统配置信息
     */
    var appSysConfigInfo: AppSysConfigInfo? = null

    /**
     * 生成一个随机的毫秒时间
     * 默认在2s到5s之间
     * @param min 下限时间
     * @param max 上限时间
     */
    fun generateRandomTime(min: Long = 2000, max: Long = 5000): Long {
        // A max below min is clamped to min, e.g. min=2000, max=1000 gives maxTime=2000, and the
        // equal case below returns 2000 without drawing a random number.
        val maxTime = if (max < min) min else max
        if (maxTime == min) {
            return maxTime
        }
        // nextDouble is in [0, 1), so the result falls in [min, maxTime); with the defaults and a
        // draw of 0.5 this is 2000 + 3000 * 0.5 = 3500 ms.
        return min + ((maxTime - min) * random.nextDouble()).toLong()
    }

    /**
     * Class initializers run in declaration order, so no property initializer placed above this
     * line may call a method that uses random.
     */
    private val random: Random = kotlin.random.Random.asJavaRandom()

    /**
     * 构建今天的日期字符串
     */
    private fun getTodayDateStr(): String {
        // 获取今天的日期
        val dateTimeNumbers = DateTimeUtils.getTodayNumbers()
        // Indices 0, 1 and 2 of the returned array are read as year, month and day.
        val year = dateTimeNumbers[0].toInt()
        val month = dateTimeNumbers[1].toInt()
        val day = dateTimeNumbers[2].toInt()
        // 星期序号，对应星期名称字符串中的下标
        val dayOrder =
            DateTimeUtils.getWeekday(year, month, day) % 7
        // The weekday name is a single Char taken from the resource string, so that string must
        // hold one character per weekday and at least seven characters, because dayOrder ranges
        // from 0 to 6 after the % 7.
        val weekOrderNames = getResources().getString(R.string.app_week_order_names)[dayOrder].toString()
        // Month and day are passed as plain numbers without padding, e.g. March 5 gives "3" and
        // "5".
        return getResources().getString(
            R.string.app_date_expression, month.toString(), day.toString(), weekOrderNames
        )
    }

    /**
     * 刷新今天的日期字符串
     */
    fun refreshTodayDateStr() {
        val todayDateStr = getTodayDateStr()
        // Assigns only when the text has changed, e.g. when the day rolls over while the screen is
        // in the background and onResume calls this again.
        if (todayDateStr != todayDateString.value) {
            todayDateString.value = todayDateStr
        }
    }

    /**
     * Delegates through the getValue/setValue imports, so assigning this property writes
     * currentRelationType.value; the two delegates below work the same way.
     */
    private var currentRelationTypeValue by currentRelationType

    private var userRelationTypeValue by userRelationType

    private var relationPartnerInfoValue by relationPartnerInfo

    /**
     * 更新背景星星的透明度状态
     */
    fun updateStarAlphaState() {
        // nextFloat gives a value in [0, 1), so the stars may become almost fully transparent but
        // never exceed full opacity.
        starAlpha.value = random.nextFloat()
    }

    /**
     * Copies the current config flag into state so that changes made to AppGlobalConfig after
     * construction take effect; onResume calls this.
     */
    fun syncGirlAnimateState() {
        girlAnimateEnabled.value = AppGlobalConfig.isRoleAnimationEnabled
    }

    /**
     * Same as syncGirlAnimateState, for the bubble message flag; onResume calls this as well.
     */
    fun syncBubbleMessageState() {
        bubbleMessageEnabled.value = AppGlobalConfig.isHomeBubbleMessageEnabled
    }

    fun updateCatAnimateState(enabled: Boolean) {
        catAnimateEnabled.value = enabled
    }

    /**
     * 获取一条随机的气泡留言
     */
    fun fetchRandomBubbleMessage(onProcess: (UserBubbleMessageInfo) -> Unit): UserBubbleMessageInfo? {
        // randomOrNull returns null when no messages have been fetched yet or the last fetch
        // returned an empty list.
        val message: UserBubbleMessageInfo? = bubbleMessages.randomOrNull()
        // onProcess runs only for a message with non-empty content, yet a picked message with
        // empty content still becomes bubbleMessage below.
        if (message?.content?.isNotEmpty() == true) {
            onProcess(message)
        }
        val globalApplication: MApplication = getApplication()
        // Without a message the bubble falls back to the default resource text; the caller still
        // receives the null pick.
        bubbleMessage.value = message ?: UserBubbleMessageInfo(
            content = globalApplication.getString(R.string.activity_main_bubble_message)
        )
        return message
    }

    /**
     * Rebuilds the guide queue from scratch in a fixed order per role sex: Female gets duck, bell,
     * girl and Male gets girl, bell, owl, each only if its flag is set. The first entry is then
     * moved into currentGuideType. Example: Female with duck off and bell and girl on gives
     * currentGuideType=bell with [girl] left in the queue.
     */
    private fun dispatchPageGuideUiLogicals() {
        guideTypeQueue.clear()
        val roleSex = UserGlobalConfig.userRoleSex
        when (roleSex) {
            UserSexType.Female -> {
                if (isDuckGuideEnabledValue()) {
                    guideTypeQueue.add(PageGuideType.HOME_DUCK)
                }
                if (isAeolianBellGuideEnabledValue()) {
                    guideTypeQueue.add(PageGuideType.HOME_AEOLIAN_BELL)
                }
                if (isGirlGuideEnabledValue()) {
                    guideTypeQueue.add(PageGuideType.HOME_GIRL)
                }
            }

            UserSexType.Male -> {
                if (isGirlGuideEnabledValue()) {
                    guideTypeQueue.add(PageGuideType.HOME_GIRL)
                }
                if (isAeolianBellGuideEnabledValue()) {
                    guideTypeQueue.add(PageGuideType.HOME_AEOLIAN_BELL)
                }
                if (isOwlGuideEnabledValue()) {
                    guideTypeQueue.add(PageGuideType.HOME_OWL)
                }
            }

            else -> {
                System.out.println()
            }
        }
        // poll removes the head and returns null on an empty queue, which happens for any sex
        // other than Female or Male or when every flag is off.
        currentGuideType.value = guideTypeQueue.poll()
    }

    /**
     * 从服务器拉取最新的气泡留言
     */
    fun getUserBubbleMessages(onResult: (success: Boolean, message: String?) -> Unit = { _, _ -> }): Job {
        // Only a success replaces the cache, and a null result becomes an empty list; on failure
        // the previously fetched messages are kept.
        return UserApiRepo.getUserBubbleMessages(this) { apiCallback ->
            val isSuccess = apiCallback is ApiCallback.Success
            if (isSuccess) {
                bubbleMessages.clear()
                bubbleMessages.addAll(apiCallback.dataResult ?: ArrayList())
            }
            onResult(isSuccess, apiCallback.message)
        }
    }

    /**
     * 从服务器获取当前经期信息与用户信息
     * @param isNeedHandleGiftAlertDialog 是否需要处理新手引导与礼物弹窗
     */
    fun getUserCurrentMensesInfoAndUserInfo(
        isNeedHandleGiftAlertDialog: Boolean = false,
        onResult: (success: Boolean, message: String?) -> Unit = { _, _ -> }
    ): Job {
        // The repo callback supplies the menses data and gift list directly, while the profile,
        // relation and activity values are read back from the global config objects.
        return UserApiRepo.getUserCurrentMensesInfoAndUserInfo(this) { isSuccess, message, result ->
            if (isSuccess) {
                // 更新当前经期信息
                currentMessageInfo.value = result?.data
                // 更新是否有新的信件
                hasNewEnvelope.value = AppGlobalConfig.hasNewEnvelope
                // 更新用户信息和模式
                userInfo.value = UserGlobalConfig.selfProfileInfo
                userSex.value = UserGlobalConfig.userRoleSex
                // 更新活动通知
                activityInfo.value = AppGlobalConfig.homeActivityInfo
                // 更新当前角色模式
                currentRelationTypeValue = UserGlobalConfig.currentRelationType
                relationPartnerInfoValue = UserGlobalConfig.relationPartnerInfo
                userRelationTypeValue = UserGlobalConfig.relationUserModeType
                // The guide queue is only rebuilt when the caller asks for guide and gift
                // handling; otherwise queue and currentGuideType keep their earlier contents.
                if (isNeedHandleGiftAlertDialog) {
                    // 分发页面引导逻辑
                    dispatchPageGuideUiLogicals()
                }
                // This check runs after the first guide has been polled, so with exactly one
                // pending guide the queue is already empty and gifts are loaded as well.
                if (guideTypeQueue.isEmpty() && isNeedHandleGiftAlertDialog) {
                    receivedLoveGifts.clear()
                    val gifts = result?.receiveLove.orEmpty()
                    receivedLoveGifts.addAll(gifts)
                    if (receivedLoveGifts.isNotEmpty()) {
                        // The gift event is posted only when at least one gift arrived.
                        EventBus.getDefault().post(OnReceivedGiftNotifyEvent())
                    }
                }
                // 通知更新小部件
                EventBus.getDefault().post(OnUpdateAppWidgetsEvent())
                // 通知伙伴关系模式变化
                EventBus.getDefault().post(OnPartnerRelationModeChanged())
            }
            // onResult runs before the flag flips, so a callback reading isDataFirstLoad during
            // the first load still sees true; the flag is cleared even when the request failed.
            onResult(isSuccess, message)
            isDataFirstLoad.set(false)
        }
    }

    /**
     * 获取版本更新信息
     */
    fun getVersionInfo(onResult: (Boolean, String?, AppVersionInfo?) -> Unit): Job {
        return AppApiRepo.getAppVersionInfo(this) { apiCallback ->
            val isSuccess = apiCallback is ApiCallback.Success
            // The payload is passed only on success; on failure the caller receives null with the
            // server message.
            onResult(
                isSuccess,
                apiCallback.message,
                if (isSuccess) apiCallback.dataResult else null
            )
        }
    }

    /**
     * Passes the raw ApiCallback through, so the caller must tell success from failure itself.
     */
    fun getAppWidgetInfo(onResult: (ApiCallback<AppWidgetMensesInfo>) -> Unit): Job {
        return UserRecordApiRepo.getAppWidgetsInfo(this, onResult)
    }

    /**
     * 获取应用系统配置信息
     */
    fun getAppSysConfigInfo(onResult: (Boolean, String?) -> Unit) {
        // Works as a cache: after one successful fetch, later calls answer at once with true and a
        // fixed message, with no request. A failure leaves the cache null so the next call tries
        // again. Unlike the other fetchers this returns no Job.
        if (appSysConfigInfo == null) {
            AppApiRepo.getAppSysConfigInfo(this) { apiCallback ->
                val isSuccess = apiCallback is ApiCallback.Success
                if (isSuccess) {
                    appSysConfigInfo = apiCallback.dataResult
                    onResult(isSuccess, apiCallback.message)
                } else {
                    appSysConfigInfo = null
                    onResult(isSuccess, apiCallback.message)
                }
            }
        } else {
            onResult(true, "获取成功")
        }
    }

    /**
     * 关掉活动图标
     */
    fun closeActivityIcon(id: Long?, onResult: (ApiCallback<*>) -> Unit): Job {
        // The id is forwarded as given, including null.
        return AppApiRepo.closeActivityIcon(this, id, onResult)
    }

    /**
     * 请求推荐习惯
     */
    fun getUserRecommendHabitus(
        onResult: (Boolean, String?, GetUserRecommendHabitusApiCallback?) -> Unit
    ): Job {
        return UserHabitusApiRepo.getUserRecommendHabitus(
            this
        ) { apiCallback ->
            if (apiCallback is ApiCallback.Success) {
                // Failure is reported with a null payload so the caller can branch on the Boolean
                // alone; getAppIndexTravelInfo below does the same.
                onResult(true, apiCallback.message, apiCallback.dataResult)
            } else {
                onResult(false, apiCallback.message, null)
            }
        }
    }

    /**
     * 获取首页旅行信息
     * @param onResult 取回最新的数据
     */
    fun getAppIndexTravelInfo(
        onResult: (Boolean, String?, List<AppIndexTravelInfo>?) -> Unit
    ): Job {
        return TravelApiRepo.getAppIndexTravelInfo(this) { callback ->
            if (callback is ApiCallback.Success) {
                onResult(true, callback.message, callback.dataResult)
            } else {
                onResult(false, callback.message, null)
            }
        }
    }

    /**
     * 视图进入前台执行
     */
    fun onResume() {
        // Until the first user/menses load has completed, resume skips this reload; after that,
        // every resume reloads with guide and gift handling enabled.
        if (!isDataFirstLoad.get()) {
            getUserCurrentMensesInfoAndUserInfo(true)
        }
        refreshTodayDateStr()
        syncGirlAnimateState()
        syncBubbleMessageState()
        // Bubble messages are fetched again on every resume, replacing the cache whenever the
        // request succeeds.
        getUserBubbleMessages()
    }
}
