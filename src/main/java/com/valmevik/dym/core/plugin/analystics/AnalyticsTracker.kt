/*
 * Sends the app's user-interaction analytics events by passing fixed event ids, plus optional
 * labels, to AnalyticsTools.tracker. Callers obtain one shared tracker through the companion
 * instance(), which creates it lazily from DymApplication.getInstance() and keeps it for later
 * calls. Each tracking method makes exactly one tracker call with the stored context. Labels come
 * from the arguments: numbers are turned into decimal strings, booleans into "0"/"1" flags, and
 * displayed option texts or LoginWayType values into numeric codes. The class keeps no state other
 * than the context and the singleton.
 */
package com.valmevik.dym.core.plugin.analystics

import android.content.Context

import com.valmevik.dym.core.app.DymApplication
import com.valmevik.dym.data.enums.LoginWayType

/**
 * 数据埋点助手类
 */
class AnalyticsTracker(private val context: Context) {

    companion object {

        /**
         * Holds the shared tracker; it is null until the first instance() call and is never reset
         * afterwards.
         */
        private var instance: AnalyticsTracker? = null

        @JvmStatic
        fun instance(): AnalyticsTracker {
            // This unlocked check lets calls made after creation skip the synchronized block
            // entirely.
            if (instance == null) {
                synchronized(AnalyticsTracker::class.java) {
                    // The check is repeated inside the lock so that a thread which waited on the
                    // lock does not replace an instance another thread has just created.
                    if (instance == null) {
                        // Built from DymApplication.getInstance(), so every caller of instance()
                        // tracks with the same context.
                        instance = AnalyticsTracker(DymApplication.getInstance())
                    }
                }
            }

            // The field cannot be null at this point, because the branch above assigns it whenever
            // it was null.
            return instance!!
        }
    }

    /**
     * 启动页 - 点击跳过
     */
    fun trackWelcomeActivitySkipStep(step: Int) {
        // The step travels as a decimal string label, for example step 2 becomes "2"; the
        // welcome-step methods below encode it the same way.
        AnalyticsTools.tracker(context, "Boot_skip_C", step.toString())
    }

    /**
     * 启动页 - 当前步骤展示时
     */
    fun trackWelcomeActivityStepDisplay(step: Int) {
        AnalyticsTools.tracker(context, "Bootup_IM", step.toString())
    }

    /**
     * 启动页 - 点击下一步操作
     */
    fun trackWelcomeActivityNextStep(step: Int) {
        AnalyticsTools.tracker(context, "Boot_next_C", step.toString())
    }

    /**
     * 我们的隐私协议 - 同意按钮
     */
    fun trackUserPrivacyPolicyAgree() {
        // The label here is a constant string rather than a value taken from an argument, and the
        // disagree event below follows the same pattern.
        AnalyticsTools.tracker(context, "privacypolicyOK_C", "privacypolicyOK_IM")
    }

    /**
     * 隐私协议 - 不同意并退出应用
     */
    fun trackUserPrivacyPolicyDisagree() {
        AnalyticsTools.tracker(context, "privacypolicyOut_C", "privacypolicyOut_IM")
    }

    /**
     * 使用入门记录 - 点解「我们的隐私协议」按钮
     */
    fun trackUserClickAgreement(type: Int) {
        AnalyticsTools.tracker(context, "privacy_C", type.toString())
    }

    /**
     * 使用入门记录 - 用户当前操作的步骤
     */
    fun trackMainIntroStep(step: Int) {
        // The step is appended to a label prefix, so step 3 gives "introduce_IM_3".
        AnalyticsTools.tracker(context, "introduce_C", "introduce_IM_" + step)
    }

    /**
     * 用户的姨妈状态
     */
    fun trackUserMensesStatusDisplay(type: Int) {
        AnalyticsTools.tracker(context, "yima_state_IM", "yima_state_IM_" + type)
    }

    /**
     * 兔子泡泡信息的显示频次
     */
    fun trackUserBubbleMessageDisplay(order: Int) {
        AnalyticsTools.tracker(context, "tuzi_qipao_IM", "tuzi_qipao_IM_" + order)
    }

    /**
     * 新增姨妈记录点击量
     */
    fun trackUserCreateMensesRecord() {
        // This uses the tracker overload that takes only an event id, and every other label-less
        // method here relies on it too.
        AnalyticsTools.tracker(context, "increase_C")
    }

    /**
     * 回到今天按钮点击量
     */
    fun trackUserClickBack2Today() {
        AnalyticsTools.tracker(context, "backtoday_C")
    }

    /**
     * 重置姨妈记录点击量
     */
    fun trackUserRemoveMensesRecord() {
        AnalyticsTools.tracker(context, "reincrease_C")
    }

    /**
     * 保存姨妈记录至姨妈洞点击量
     */
    fun trackUserSaveMensesRecord() {
        AnalyticsTools.tracker(context, "yima_cave_C")
    }

    /**
     * 左右滑动更改姨妈笔记记录
     */
    fun trackUserSlideMensesNoteRecord(type: Int) {
        AnalyticsTools.tracker(context, "increase_slide_C", type.toString())
    }

    /**
     * 姨妈情绪点击量
     */
    fun trackUserChooseMood(type: Int) {
        // The choice is embedded in the label through a string template, so type 2 sends
        // "selectmood_IM_2".
        AnalyticsTools.tracker(context, "selectmood_C", "selectmood_IM_$type")
    }

    /**
     * 点击日期
     */
    fun trackUserClickDate(date: String?) {
        // The date string is forwarded unchanged and may be null.
        AnalyticsTools.tracker(context, "record_data_C", date)
    }

    /**
     * 经血量的点击量
     */
    fun trackUserChooseBloodVolume(type: Int) {
        AnalyticsTools.tracker(context, "boold_C", type.toString())
    }

    /**
     * 经痛程度的点击量
     */
    fun trackUserChoosePainLevel(type: Int) {
        // The level is inverted before sending: type 0 gives "3" and type 3 gives "0". Values
        // outside 0..3 are not clamped, so type 4 sends "-1".
        AnalyticsTools.tracker(context, "pain_C", (3 - type).toString())
    }

    /**
     * 胸部的不适状态点击量
     */
    fun trackUserChestLevel(type: Int?) {
        // The type parameter is nullable, and Kotlin's toString on a null Int? produces the text
        // "null", so that is what gets sent.
        AnalyticsTools.tracker(context, "chest_C", type.toString())
    }

    /**
     * 头部的不适状态点击量
     */
    fun trackUserHeadPainLevel(text: String?) {
        // The displayed symptom text becomes a code: "眩晕" maps to 1, "粉刺" to 2 and "潮热" to 3. Null
        // or any other text maps to 0.
        AnalyticsTools.tracker(
            context, "head_C", (when (text) {
                "粉刺" -> 2
                "潮热" -> 3
                "眩晕" -> 1
                else -> 0
            }).toString()
        )
    }

    /**
     * 身体的不适状态
     */
    fun trackUserBodyState(text: String?) {
        // Works the same way as the head mapping, with codes 1 to 4 for the listed texts and 0 for
        // null or unlisted text.
        AnalyticsTools.tracker(
            context, "body_C", (when (text) {
                "背痛" -> 2
                "肩痛" -> 1
                "腰痛" -> 3
                "四肢酸痛" -> 4
                else -> 0
            }).toString()
        )
    }

    /**
     * 私处的不适状态
     */
    fun trackUserPrivateBody(text: String?) {
        // Uses codes 1 to 3 for the listed texts and 0 for null or anything else.
        AnalyticsTools.tracker(
            context, "Private_C", (when (text) {
                "宫颈扩张" -> 1
                "见红" -> 2
                "瘙痒" -> 3
                else -> 0
            }).toString()
        )
    }

    /**
     * 腹部的不适状态
     */
    fun trackUserAbdomenState(text: String?) {
        // Uses codes 1 to 8 for the eight listed texts, for example "腹泻" gives 2, and 0 for null
        // or unlisted text.
        AnalyticsTools.tracker(
            context, "abdomen_C", (when (text) {
                "便秘" -> 1
                "腹泻" -> 2
                "反胃" -> 3
                "腹部绞痛" -> 4
                "消化不良" -> 5
                "屁多" -> 6
                "贪吃" -> 7
                "排卵疼痛" -> 8
                else -> 0
            }).toString()
        )
    }

    /**
     * 日常习惯
     */
    fun trackUserLifeHabit(type: Int) {
        AnalyticsTools.tracker(context, "habit_C", type.toString())
    }

    /**
     * 精神状态
     */
    fun trackUserSpiritStatus(type: Int) {
        AnalyticsTools.tracker(context, "spirit_C", type.toString())
    }

    /**
     * 姨妈笔记-完成至第？步
     */
    fun trackUserWroteDoneMensesNote() {
        // This sends the same event id, with no label, as trackUserSaveMensesNote;
        // trackUserAddRecordCompletedButtonClick also uses this id but adds a step label.
        AnalyticsTools.tracker(context, "OK_writediary_C")
    }

    /**
     * 姨妈笔记-心情
     */
    fun trackUserClickMood(type: Int) {
        AnalyticsTools.tracker(context, "mood_C", type.toString())
    }

    /**
     * 姨妈笔记-保存
     */
    fun trackUserSaveMensesNote() {
        AnalyticsTools.tracker(context, "OK_writediary_C")
    }

    /**
     * 点击「姨妈来了」
     */
    fun trackHomeActivityUserClickMensesComingRecord() {
        // The event id and label are identical to the ones used by
        // trackHomeActivityUserClickMonthCalendar.
        AnalyticsTools.tracker(context, "yima_C", "yima_im")
    }

    /**
     * 点击「鸭鸭记录」
     */
    fun trackHomeActivityUserClickDuckRecord() {
        AnalyticsTools.tracker(context, "jiluya_C", "jiluya_im")
    }

    /**
     * 点击「猫头鹰」
     */
    fun trackHomeActivityUserClickOwlReport() {
        AnalyticsTools.tracker(context, "maoty_C", "maoty_im")
    }

    /**
     * 点击月历界面
     */
    fun trackHomeActivityUserClickMonthCalendar() {
        AnalyticsTools.tracker(context, "yima_C", "yima_im")
    }

    /**
     * 点击兔子
     */
    fun trackHomeActivityUserClickRabbit(type: Int) {
        // The rabbit type is appended to the label, so type 1 sends "tuzi_IM_1".
        AnalyticsTools.tracker(context, "tuzi_C", "tuzi_IM_$type")
    }

    /**
     * 点击「设置」
     */
    fun trackHomeActivityUserClickSettings() {
        AnalyticsTools.tracker(context, "set_C")
    }

    /**
     * 日历界面 - 左右滑动
     */
    fun trackCalendarSlideStatus(type: Int) {
        AnalyticsTools.tracker(context, "yueli_slide_C", type.toString())
    }

    /**
     * 日历界面 - 切换
     */
    fun trackCalendarSwitchStatus(type: Int) {
        AnalyticsTools.tracker(context, "yueli_change_C", type.toString())
    }

    /**
     * 月历标记姨妈情况
     */
    fun trackUserSwitchMensesStatus(type: Int) {
        AnalyticsTools.tracker(context, "yueli_yima_C", type.toString())
    }

    /**
     * 姨妈弹窗里面确定按钮点击
     */
    fun trackUserCalendarConfirmDialog(type: Int) {
        // Type is embedded in the label, giving "yima_win_IM_<type>".
        AnalyticsTools.tracker(context, "yima_win_C", "yima_win_IM_$type")
    }

    /**
     * 前往姨妈记录界面
     */
    fun trackUserCalendarRecord() {
        AnalyticsTools.tracker(context, "yueli_jiluya_C", "yueli_jiluya_IM")
    }

    /**
     * 姨妈日期知识点击量
     */
    fun trackUserClickMensesDateKnowledge() {
        AnalyticsTools.tracker(context, "explain_C")
    }

    /**
     * 姨妈笔记重填按钮点击量
     */
    fun trackUserCalendarNoteRewrite() {
        AnalyticsTools.tracker(context, "yueli_modify_C", "yueli_modify_IM")
    }

    /**
     * 日历界面 - 点击点击姨妈历史日期
     */
    fun trackUserClickCalendarDate() {
        AnalyticsTools.tracker(context, "yueli_data_C")
    }

    /**
     * 设置 - 点击修改姨妈期天数按钮
     */
    fun trackSettingsClickModifyMensesDays() {
        AnalyticsTools.tracker(context, "jinqi_modify_C")
    }

    /**
     * 设置 - 修改完成后点击确定
     */
    fun trackSettingsModifyMensesDays() {
        AnalyticsTools.tracker(context, "jinqi_modify_OK_C")
    }

    /**
     * 设置 - 点击修改姨妈周期按钮
     */
    fun trackSettingsClickModifyMensesPeriod() {
        AnalyticsTools.tracker(context, "zhouqi_modify_C")
    }

    /**
     * 设置 - 修改完成后点击确定
     */
    fun trackSettingsModifyMensesPeriod() {
        AnalyticsTools.tracker(context, "zhouqi_modify_OK_C")
    }

    /**
     * 设置 - 联系我们
     */
    fun trackSettingsClickFeedback() {
        AnalyticsTools.tracker(context, "feedback_C")
    }

    /**
     * 设置 - 联系我们 - 提交
     */
    fun trackSettingsClickSubmitFeedback() {
        AnalyticsTools.tracker(context, "feedback_save_C")
    }

    /**
     * 设置 - 加入我们
     */
    fun trackSettingsClickJoinUs() {
        AnalyticsTools.tracker(context, "set_joinus_C")
    }

    /**
     * 设置 - 加入我们 - 选择
     */
    fun trackSettingsClickJoinUsByWhat(type: Int) {
        AnalyticsTools.tracker(context, "set_joinus_OK_C", type.toString())
    }

    /**
     * 设置 - 感恩支持
     */
    fun trackSettingsClickSupportUs() {
        AnalyticsTools.tracker(context, "set_grateful_C")
    }

    /**
     * 设置 - 用户协议
     */
    fun trackSettingsClickUserAgreement() {
        // The "_0" suffix is part of the event id itself, and no label is sent.
        AnalyticsTools.tracker(context, "set_privacy_C_0")
    }

    /**
     * 设置 - 进入、开启姨妈锁 状态
     */
    fun trackPasswordSettings(isOpen: Boolean) {
        // Open sends "1" and closed sends "0".
        AnalyticsTools.tracker(context, "password_C", if (isOpen) "1" else "0")
    }

    /**
     * 设置 - 修改密码点击量
     */
    fun trackChangePassword() {
        AnalyticsTools.tracker(context, "repassword_C")
    }

    /**
     * 设置 - 忘记密码点击量
     */
    fun trackForgotPassword() {
        AnalyticsTools.tracker(context, "forgetpassword_C")
    }

    /**
     * 设置 - 找回密码点击量
     */
    fun trackRetrievePassword() {
        AnalyticsTools.tracker(context, "chpassword_C")
    }

    /**
     * 同步数据点击量
     */
    fun trackUserSyncData(type: Int) {
        AnalyticsTools.tracker(context, "logon_C", type.toString())
    }

    /**
     * 登录界面确定按钮点击量
     */
    fun trackUserLoginConfirm(type: LoginWayType) {
        // Login methods become fixed codes: Wechat gives "0", QQ gives "1" and Phone gives "2".
        // Any other LoginWayType value falls to "-1".
        AnalyticsTools.tracker(context, "record_C", when (type) {
            LoginWayType.Wechat -> "0"
            LoginWayType.QQ -> "1"
            LoginWayType.Phone -> "2"
            else -> "-1"
        })
    }

    /**
     * 退出登录
     */
    fun trackUserLogout() {
        AnalyticsTools.tracker(context, "quit_C")
    }

    /**
     * 确定退出登录
     */
    fun trackUserLogoutConfirm() {
        AnalyticsTools.tracker(context, "chquit_C")
    }

    /**
     * 手机号登录点击量
     */
    fun trackUserPhoneLogin(type: Int) {
        AnalyticsTools.tracker(context, "iprecord_C", type.toString())
    }

    /**
     * 加入「隐藏爸爸记录」状态
     */
    fun trackUserSetPapaRecordVisible(isVisible: Boolean) {
        // This flag runs opposite to trackPasswordSettings: visible sends "0" and hidden sends
        // "1".
        AnalyticsTools.tracker(context, "set_papa_C", if (isVisible) "0" else "1")
    }

    /**
     * 点击加入「隐藏爸爸记录」后的弹窗上的按钮
     */
    fun trackUserClickPapaDialogButton(whichButton: Int) {
        AnalyticsTools.tracker(context, "win_papa_C", whichButton.toString())
    }

    /**
     * 用户分享点击量
     */
    fun trackUserShareClick(shareWhat: Int) {
        AnalyticsTools.tracker(context, "share_C", shareWhat.toString())
    }

    /**
     * 用户添加姨妈笔记时的引导页出现与否
     */
    fun trackUserAddRecordShowBubbleMessage(step: Int, isVisible: Boolean) {
        // Unlike the other methods, this passes a map label holding a String step and a raw
        // Boolean, so step 1 shown gives which="1" and visible=true.
        AnalyticsTools.tracker(context, "show_pao_C", mapOf("which" to step.toString(), "visible" to isVisible))
    }

    /**
     * 用户添加姨妈笔记时点击下一步的按钮
     */
    fun trackUserAddRecordNextStepClick(step: Int) {
        AnalyticsTools.tracker(context, "next_writediary_C", step.toString())
    }

    /**
     * 添加完成点击完成按钮
     */
    fun trackUserAddRecordCompletedButtonClick(step: Int) {
        // Shares its event id with the two note-saving methods above, but this call adds the step
        // as a label.
        AnalyticsTools.tracker(context, "OK_writediary_C", step.toString())
    }

    /**
     * 上次分手是⚪︎选择量
     */
    fun trackUserPapaChoiceClick(which: Int) {
        AnalyticsTools.tracker(context, "papa_C", which.toString())
    }

    /**
     * 生理期是多少天选择量
     */
    fun trackUserPhysiologyChoiceClick(which: Int) {
        AnalyticsTools.tracker(context, "physiology_C", which.toString())
    }

    /**
     * 生身体不适选择量
     */
    fun trackUserBodyChoiceClick(which: Int) {
        AnalyticsTools.tracker(context, "health_C", which.toString())
    }

    /**
     * 点击去评价弹窗确定的量
     */
    fun trackUserClickGiveAMarkDialogOk() {
        AnalyticsTools.tracker(context, "encourage_C", "encourage_IM")
    }

    /**
     * 设置 - 设置开启声效
     */
    fun trackUserSetSoundEffectStatus(isEnabled: Boolean) {
        // Enabled sends "0 " and disabled sends "1 "; the template's trailing space is part of the
        // label.
        AnalyticsTools.tracker(context, "acoustics_C_0", "${if (isEnabled) 0 else 1} ")
    }

    /**
     * 点击「设置 - 进入修改个人信息界面」
     */
    fun trackClickShowUserProfileInfo() {
        AnalyticsTools.tracker(context, "Profile_C")
    }

    /**
     * 点击「设置 - 更换头像」
     */
    fun trackUserClickAvatar() {
        AnalyticsTools.tracker(context, "portrait_C")
    }

    /**
     * 点击「设置 - 更换昵称」
     */
    fun trackUserClickNickName() {
        AnalyticsTools.tracker(context, "Nickname_C")
    }

    /**
     * 点击「设置 - 保存个人信息」
     */
    fun trackUserSaveProfileInfo() {
        AnalyticsTools.tracker(context, "cave_profile_C")
    }

    /**
     * 点击「设置 - 是否允许同步头像和昵称」
     */
    fun trackUserSyncNickNameAndAvatar(isSync: Boolean) {
        // Allowing sync sends "0 " and refusing sends "1 ", each with the same trailing space as
        // the sound-effect label.
        AnalyticsTools.tracker(context, "synchroprofile_C", "${if (isSync) 0 else 1} ")
    }

}
