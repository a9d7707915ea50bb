/*
 * Maps user actions across the app's screens to analytics events, which are handed to
 * AnalyticsTools.tracker as an event id and, for most, a string or map value. Callers reach one
 * shared tracker through singleton(), which creates it lazily on the first call from
 * MApplication.instance. Enum, Boolean and name arguments are first folded into small codes by
 * when and if expressions. Most Int arguments are sent unchanged as their decimal text. The name
 * lookups for space travel items drop the event when the name is unknown. The tracker keeps no
 * per-event state, so its methods can be called in any order, and each call makes at most one
 * tracker call.
 */
package com.valmevik.dym.core.plugin.analysis

import android.content.Context

import com.valmevik.dym.core.app.MApplication
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.enums.MensesDisplayType
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.enums.UserRoleType

import kotlin.jvm.JvmStatic

/**
 * singleton() builds this with MApplication.instance as the context. Each method is a thin,
 * stateless adapter from one UI action to one AnalyticsTools.tracker call, so adding an event
 * means adding one more method of the same shape.
 */
class AnalyticsTracker(private val context: Context) {



    companion object{
        /**
         * Null until the first singleton() call; after that it holds the instance that every later
         * call returns.
         */
        private var instance:AnalyticsTracker? = null

        @JvmStatic
        fun singleton():AnalyticsTracker{
            // The outer check skips the lock once the instance exists, so repeated calls from
            // screens cost only a null test.
            if(instance == null){
                // Locking on the class object lets only one thread at a time reach the creation
                // step.
                synchronized(AnalyticsTracker::class.java){
                    // Rechecked inside the lock because another thread may have created the
                    // tracker while this one was waiting for the lock; without the second test,
                    // two trackers could be built.
                    if(instance==null){
                        // MApplication.instance is read here to become the tracker's context, so
                        // it has to be available by the time any screen first asks for the
                        // tracker.
                        instance = AnalyticsTracker(context = MApplication.instance)
                    }
                }
            }
            // The non-null assertion holds because the branch above assigns instance whenever it
            // was still null.
            return instance!!
        }
    }
/****************************************************************************************************************************************************************************************************************************************
 *引导页埋点
*/
    /**
     * 1.	点击进入引导页第 1 页上的跳过
     * （约定 1 为跳过全部，2 为跳过该页）
     */
    fun trackWelcomeActivitySkipStep(step:Int) {
       // The step goes out as its decimal string, so skipping only the current page (step 2) sends
       // "2" with Boot_skip_C.
       AnalyticsTools.tracker("Boot_skip_C",step.toString())
    }
    /**
     * 2.	显示引导页第几页（第 1 页-第 6 页）
     * （约定 1-6：第 1 页-第 6 页）
     */
    fun trackWelcomeActivityStepDisplay(step:Int) {
        // Unlike the skip and next events, this display event uses an _IM id. Showing page 3 sends
        // "3".
        AnalyticsTools.tracker("Bootup_IM",step.toString())
    }
    /**
     * 3.	点击进入引导页第 1 页上的下一步
     * （ 1-6：第 1 页-第 6 页）
     */
    fun trackWelcomeActivityNextStep(step:Int) {
        // The page number is not range-checked; any Int, including one outside 1 to 6, is sent as
        // written.
        AnalyticsTools.tracker("Boot_next_C",step.toString())
    }
    /**
     * 4.	点击隐私协议 弹窗点击确认按钮
     */
    fun trackUserPrivacyPolicyAgree() {
        // Both arguments are fixed literals, so every agree tap sends exactly the same pair and
        // nothing depends on caller state.
        AnalyticsTools.tracker("privacypolicyOK_C","privacypolicyOK_IM")
    }
    /**
     * 5.	点击隐私协议 弹窗点击不同意
     */
    fun trackUserPrivacyPolicyDisagree() {
        // This mirrors the agree event with its own pair of constant ids, so the two choices can
        // be counted apart.
        AnalyticsTools.tracker("privacypolicyOut_C","privacypolicyOut_IM")
    }
    /**
     * 6.	查看用户-协议细则
     * （约定 0 为用户协议，1 为隐私条款）
     */
    fun trackUserClickAgreement(type:Int) {
        // The type is sent as given, so opening the privacy terms (1) sends "1". No check keeps it
        // to 0 or 1.
        AnalyticsTools.tracker("privacy_C",type.toString())
    }

    /**
     * 7.	MainIntroActivity（内测时期的引导页）的引导页点击跳过，进入应用
     * （约定 1 为跳过全部，2 为跳过该页）
     */
    fun trackMainIntroStep(step:Int) {
        // The step is appended to the second id instead of being sent on its own, so step 2
        // produces introduce_IM_2.
        AnalyticsTools.tracker("introduce_C","introduce_IM_$step")
    }

 /****************************************************************************************************************************************************************************************************************************************
 *主页埋点
 */
    /**
     * 8.	显示对应状态的文案
     * （约定 0（经期提前/经期来临）/1（非经期时）/2（经期延迟）/3（经期延长）/4（null））
     */
    fun trackUserMensesStatusDisplay(type:MensesDisplayType) {
        // This is a when expression with no else branch, so it has to cover every
        // MensesDisplayType value, and a new value must be given a code here before this compiles.
        // MensesEarly and MensesComing both fold into 0, so the event cannot tell them apart.
        val i = when(type){
            MensesDisplayType.MensesEarly,MensesDisplayType.MensesComing->0
            MensesDisplayType.NotMensesTime->1
            MensesDisplayType.MensesDelayed->2
            MensesDisplayType.MensesExtend->3
            MensesDisplayType.None->4
        }
        // The code becomes part of the value string, so MensesDelayed (code 2) gives
        // yima_state_IM_2.
        AnalyticsTools.tracker("yima_state_IM","yima_state_IM_$i")
    }
    /**
     * 9.	小兔子泡泡 根据设置的三条文案顺序显示对应顺序的泡泡（文本自定义（现在还没有），顺序显示，不需要显示文案）
     * （约定0~2，约定领取第3条建议为confirm【confirm为点击查看的方式，即不显示小弹窗，进入app后，都会显示app内弹窗】）
     */
    fun trackUserBubbleMessageDisplay(order:Int) {
        // The order is appended to the value, so the first bubble gives tuzi_qipao_IM_0. Nothing
        // limits order to 0 to 2 here.
        AnalyticsTools.tracker("tuzi_qipao_IM","tuzi_qipao_IM_$order")
    }
    /**
     * 10.	点击 【点击记录姨妈】
     */
    fun trackUserCreateMensesRecord() {
        // Only the event id is sent. The one-argument tracker form carries no value, so every tap
        // reports the same thing.
        AnalyticsTools.tracker("increase_C")
    }
    /**
     * 11.	点击 【删除姨妈】
     */
    fun trackUserRemoveMensesRecord() {
        // Deleting uses its own id, so the create and remove counts stay separate.
        AnalyticsTools.tracker("reincrease_C")
    }
    /**
     * 回到今天按钮点击量
     */
    fun trackUserClickBack2Today() {
        // This id-only event carries no screen or date, only the fact that the button was tapped.
        AnalyticsTools.tracker("backtoday_C")
    }

    /**
     * 12.	点击 【保存】（保存姨妈）
     */
    fun trackUserSaveMensesRecord() {
        // This is reported only on save, separate from the earlier create tap, so the two counts
        // can be compared.
        AnalyticsTools.tracker("yima_cave_C")
    }
    /**
     * 13.	滑动切换日历模块/琐碎记录模块
     * （约定 0 为切换至日历模块，1 为切换至琐碎记录模块）
     */
    fun trackUserSlideMensesNoteRecord(type:Int) {
        // The values 0 and 1 pass through unchanged. trackCalendarSlideStatus uses the same 0/1
        // meaning under a different id.
        AnalyticsTools.tracker("increase_slide_C",type.toString())
    }
    /**
     * 14.	点击心情 （心情为快乐，心情为 null/沮丧/焦虑/伤心/火大，首个约定为 0）
     */
    fun trackUserChooseMood(type:Int) {
        // The type is appended to the value, so the first mood (0) yields selectmood_IM_0.
        AnalyticsTools.tracker("selectmood_C","selectmood_IM_$type")
    }
/****************************************************************************************************************************************************************************************************************************************
 *经期记录埋点
 */
    /**
     * 15.	选择经期日期 （20220222）
     */
    fun trackUserClickDate(date:String?) {
        // The nullable date is forwarded untouched, with no parsing or formatting here, so callers
        // decide the text that is reported, such as 20220222.
        AnalyticsTools.tracker("record_data_C",date)
    }
    /**
     * 16.	点击血量 （只有一个选项算一个，约定为 1-5）
     */
    fun trackUserChooseBloodVolume(type:Int) {
        // The volume passes straight through, so the heaviest option (5) sends "5".
        AnalyticsTools.tracker("boold_C",type.toString())
    }
    /**
     * 17.	点击疼痛 （不分性质，根据等级算，约定为 0 为 null，1-3 级依次递增）
     * （上报值为 3 - type）
     */
    fun trackUserChoosePainLevel(type:Int) {
        // The value is reversed before sending: 3 - type turns 0 into "3", 1 into "2", 2 into "1"
        // and 3 into "0". A type of 4 would give "-1".
        AnalyticsTools.tracker("pain_C",(3 - type).toString())
    }
    /**
     * 18.	胸部（正常/ pps/乳腺增生/囊肿/肿块）
     * （约定 0:正常，1: pps，2:乳腺增生，3:疑似患有乳腺疾病，根据后台的接口 id 来定）
     */
    fun trackUserChestLevel(type:Int?) {
        // The type is nullable, and Kotlin's toString on a null Int yields the text "null", so a
        // missing level is still sent as that word instead of being dropped.
        AnalyticsTools.tracker("chest_C",type.toString())
    }
    /**
     * 19.	生活习惯（熬夜/情绪低/暴饮暴食/吃油炸食品/喝水少/作息紊乱/抽烟/吃零食，首个约定为 0）
     * （点击一次上报，取消日特不上报）
     * （跟后端拿接口的 id）
     */
    fun trackUserLifeHabit(type:Int) {
        // The habit id is sent as given. One call reports one tap, so a multi-select is reported
        // by one call per habit.
        AnalyticsTools.tracker("habit_C",type.toString())
    }
    /**
     * 20.	精神状态（正常/ pps/紧张/抑郁/暴饮暴食，首个约定为 0）
     * （约定 1:pps，2:紧张，3:抑郁，4:暴饮暴食，0:正常，根据后台的接口 id 来定）
     */
    fun trackUserSpiritStatus(type:Int) {
        // The id passes through unchanged, so tense (2) sends "2".
        AnalyticsTools.tracker("spirit_C",type.toString())
    }
    /**
     * 21.	日记心情（点击一次上报，取消日特不上报），首个约定为 1
     */
    fun trackUserClickMood(type:Int) {
        // Mood values start at 1 here, unlike the home screen mood event, which starts at 0. The
        // method forwards whatever it is given.
        AnalyticsTools.tracker("mood_C",type.toString())
    }
    /**
     * 22.	保存（保存日记）
     */
    fun trackUserSaveMensesNote() {
        // This shares the OK_writediary_C id with trackUserAddRecordCompletedButtonClick, but it
        // sends no value, so these saves carry no day number.
        AnalyticsTools.tracker("OK_writediary_C")
    }
/****************************************************************************************************************************************************************************************************************************************
 *首页点击
 */
    /**
     * 23.	进入记录有（在首页点击鸭子图标进入记录有）
     */
    fun trackHomeActivityUserClickDuckRecord() {
        // Two fixed ids are sent, the _C event plus its lowercase _im constant. The owl and
        // calendar entries below follow the same pattern.
        AnalyticsTools.tracker("jiluya_C","jiluya_im")
    }
    /**
     * 24.	进入猫头鹰报告（在首页点击猫头鹰图标进入猫头鹰报告）
     */
    fun trackHomeActivityUserClickOwlReport() {
        // Same constant-pair shape as the duck entry, with the owl report's own ids.
        AnalyticsTools.tracker("maoty_C","maoty_im")
    }
    /**
     * 25.	进入姨妈日历（在首页点击小白兔图标进入小白兔日历）
     */
    fun trackHomeActivityUserClickMonthCalendar() {
        // Same constant-pair shape, with the calendar's ids.
        AnalyticsTools.tracker("yima_C","yima_im")
    }
    /**
     * 26.	点击设置按钮
     */
    fun trackHomeActivityUserClickSettings() {
        // This is an id-only event with no value.
        AnalyticsTools.tracker("set_C")
    }
/****************************************************************************************************************************************************************************************************************************************
 *日历模块和设置
 */
    /**
     * 27.	滑动日历模块/琐碎记录模块
     * （约定 0 为切换至日历模块，1 为切换至琐碎记录模块）
     * (自动上报一次即可）
     */
    fun trackCalendarSlideStatus(type:Int) {
        // This uses the same 0/1 convention as trackUserSlideMensesNoteRecord, but it is reported
        // under the calendar module's own id.
        AnalyticsTools.tracker("yueli_slide_C",type.toString())
    }
    /**
     * 28.	点击其他经期状态
     * （约定 0 经期提前，1 经期来临，2 非经期时，3 经期延迟，4 经期延长，5 可能是孕妈，6 可能是孕早期）
     * （日历模块点击才上报）
     */
    fun trackCalendarSwitchStatus(type:Int) {
        // The 0 to 6 status code is sent as given. trackClickChangeMensesRecord reports under the
        // same yueli_change_C id, so both paths land in one event.
        AnalyticsTools.tracker("yueli_change_C",type.toString())
    }
    /**
     * 29.	点击姨妈日程 如果点击了，是点击了哪个选项
     */
    fun trackUserSwitchMensesStatus(type:Int) {
        // The chosen option's code passes through unchanged as its decimal string.
        AnalyticsTools.tracker("yueli_yima_C",type.toString())
    }
    /**
     * 30.	点击 【阿白别介意】或【白兔已悉知】 阿白弹窗（点此会 策略页瞬间刷新为更改过状态的样子）
     * （约定 【阿白别介意】 为 0，【白兔已悉知】 为 1，其余按钮的事件 id 不用管）
     */
    fun trackUserCalendarConfirmDialog(type:Int) {
        // The type is appended to yima_win_IM_, so the two buttons give yima_win_IM_0 and
        // yima_win_IM_1.
        AnalyticsTools.tracker("yima_win_C","yima_win_IM_$type")
    }
    /**
     * 31.	点击姨妈日历 点击记录
     */
    fun trackUserCalendarRecord() {
        // Both strings are constants, so this event never carries the tapped date.
        AnalyticsTools.tracker("yueli_jiluya_C","yueli_jiluya_IM")
    }
    /**
     * 32.	点击姨妈日程旁边的 【姨妈知识】
     * （自然 = 自然排卵，可能 = 可能排卵）
     */
    fun trackUserClickMensesDateKnowledge() {
        // This is an id-only event with no value.
        AnalyticsTools.tracker("explain_C")
    }
    /**
     * 33.	点击日历上的某一天
     */
    fun trackUserClickCalendarDate() {
        // The tapped day is not sent, only the fact that a day was tapped.
        AnalyticsTools.tracker("yueli_data_C")
    }
    /**
     * 34.	修改经期天数，点击 【姨妈结束时间】 旁边的更改按钮（点击一次上报一次）
     */
    fun trackSettingsClickModifyMensesDays() {
        // The tap on the change button and the save in the dialog (next method) are separate ids,
        // so the drop-off between them can be counted.
        AnalyticsTools.tracker("jinqi_modify_C")
    }
    /**
     * 35.	修改经期天数，点击更改弹窗里的 【保存】（点击一次上报一次）
     */
    fun trackSettingsModifyMensesDays() {
        AnalyticsTools.tracker("jinqi_modify_OK_C")
    }
    /**
     * 36.	修改经期周期，点击 【姨妈经期周期】 旁边的更改按钮（点击一次上报一次）
     */
    fun trackSettingsClickModifyMensesPeriod() {
        // This follows the same tap-then-save pair as the period-length events, with
        // cycle-specific ids.
        AnalyticsTools.tracker("zhouqi_modify_C")
    }
    /**
     * 37.	修改经期周期，点击更改弹窗里的 【保存】（点击一次上报一次）
     */
    fun trackSettingsModifyMensesPeriod() {
        AnalyticsTools.tracker("zhouqi_modify_OK_C")
    }
    /**
     * 38.	用户反馈，点击 【设置-用户反馈】（点击一次上报一次）
     */
    fun trackSettingsClickFeedback() {
        // The open and submit feedback events are separate ids with no value.
        AnalyticsTools.tracker("feedback_C")
    }
    /**
     * 39.	用户反馈，点击提交（点击一次上报一次）
     */
    fun trackSettingsClickSubmitFeedback() {
        AnalyticsTools.tracker("feedback_save_C")
    }
    /**
     * 40.	点击加入我们，点击之后展示弹窗
     */
    fun trackSettingsClickJoinUs() {
        // The dialog open and the choice inside it (next method) are reported separately.
        AnalyticsTools.tracker("set_joinus_C")
    }
    /**
     * 41.	点击加入我们弹框里之后的 【QQ 群】或【微信群】
     * （点击一个上报一个）
     */
    fun trackSettingsClickJoinUsByWhat(type:Int) {
        // The caller's code for QQ or WeChat is sent as its decimal string.
        AnalyticsTools.tracker("set_joinus_OK_C",type.toString())
    }
    /**
     * 42.	点击 【感谢支持】（点击一次上报一次）
     */
    fun trackSettingsClickSupportUs() {
        AnalyticsTools.tracker("set_grateful_C")
    }
    /**
     * 43.	点击 【用户协议】（点击一次上报一次）
     */
    fun trackSettingsClickUserAgreement() {
        // The trailing _0 is part of the fixed id. No value is sent.
        AnalyticsTools.tracker("set_privacy_C_0")
    }
    /**
     * 44.	点击 【密码锁】旁边的开关（点击开关一次上报一次）
     * （约定 0：密码关闭，1：密码打开）
     */
    fun trackPasswordSettings(isOpen:Boolean) {
        // The Boolean is mapped by hand to "1" for on and "0" for off, instead of
        // Boolean.toString, which would give "true" or "false".
        AnalyticsTools.tracker("password_C",if(isOpen) "1" else "0")
    }
    /**
     * 45.	点击 【更改密码】（点击一次上报一次）
     */
    fun trackChangePassword( ) {
        // This is an id-only event.
        AnalyticsTools.tracker("repassword_C")
    }
    /**
     * 46.	点击 【忘记密码】（点击一次上报一次）
     */
    fun trackForgotPassword() {
        AnalyticsTools.tracker("forgetpassword_C")
    }
    /**
     * 47.	【忘记密码】验证通过，重置密码
     */
    fun trackRetrievePassword() {
        // This is reported once the reset step is reached, separately from the forgot-password tap
        // above.
        AnalyticsTools.tracker("chpassword_C")
    }
    /**
     * 48.	数据同步点击 【立即同步】（点击一次上报一次）
     */
    fun trackUserSyncData(type:Int) {
        // The type is sent as given under logon_C.
        AnalyticsTools.tracker("logon_C",type.toString())
    }
/****************************************************************************************************************************************************************************************************************************************
 *登录
 */
    /**
     * 49.	登录确认
     * （0：微信，1：qq，2：手机号,-1：其他）
     */
    fun trackUserLoginConfirm(type:LoginWayType) {
        // The else branch sends "-1" for every LoginWayType other than Wechat, QQ and Phone, so an
        // added login way still reports without a change here.
        val s = when(type){
            LoginWayType.Wechat-> "0"
            LoginWayType.QQ-> "1"
            LoginWayType.Phone-> "2"
            else->"-1"
        }
        // The login code is the only value, so login success per channel is counted by the value.
        AnalyticsTools.tracker("record_C",s)
    }
    /**
     * 50.	点击 【退出登录】（点击一次上报一次）
     */
    fun trackUserLogout() {
        AnalyticsTools.tracker("quit_C")
    }
    /**
     * 51.	【退出登录】确定（点击一次上报一次）
     */
    fun trackUserLogoutConfirm() {
        AnalyticsTools.tracker("chquit_C")
    }
    /**
     * 52.	【手机登录】点击发送验证码（点击一次上报一次）
     */
    fun trackUserPhoneLogin(type:Int) {
        // The type is forwarded as its decimal string.
        AnalyticsTools.tracker("iprecord_C",type.toString())
    }
    /**
     * 53.	点击注销（点击一次上报一次）
     */
    fun trackUserClickUnregister() {
        // The unregister tap and its confirmation (next method) are separate id-only events.
        AnalyticsTools.tracker("cancellation_C")
    }
    /**
     * 54.	点击友情提示弹窗里的 【确定注销】(点击一次上报一次)
     */
    fun trackUserDoUnregister() {
        AnalyticsTools.tracker("0ff_cancellation_C")
    }
/****************************************************************************************************************************************************************************************************************************************
 *猫头鹰报告
 */
    /**
     * 55.	设置爸爸记录是否显示
     * （约定 0 为显示，1 为不显示）
     */
    fun trackUserSetPapaRecordVisible(isVisible:Boolean) {
        // The mapping is inverted compared with the password switch: visible sends "0" and hidden
        // sends "1".
        AnalyticsTools.tracker("set_papa_C", if(isVisible) "0" else "1")
    }
    /**
     * 56.	点击分享按钮，上报分享的内容
     */
    fun trackUserShareClick(shareWhat:Int) {
        // The shared content code is sent unchanged.
        AnalyticsTools.tracker("share_C", shareWhat.toString())
    }
    /**
     * 57.	点击爸爸弹窗上的按钮
     */
    fun trackUserClickPapaDialogButton(whichButton:Int) {
        // The button index is sent unchanged.
        AnalyticsTools.tracker("win_papa_C",whichButton.toString())
    }
/****************************************************************************************************************************************************************************************************************************************
 *记录相关埋点
 */
    /**
     * 弹窗显示第几天
     * 【show_pao】确定/取消（点击一次上报一次）
     * 约定1-7分别为1-7天
     */
    fun trackUserAddRecordShowBubbleMessage(step:Int,isVisible: Boolean) {
        // Unlike most methods, this passes a map. The key which holds the day as text, while
        // visible stays a Boolean, so day 3 shown gives which="3" and visible=true.
        AnalyticsTools.tracker("show_pao_C", mapOf("which" to step.toString(), "visible" to isVisible))
    }
    /**
     * 处于哪天点击下一步
     * 【next_writediary】下一步/保存日记或取消（点击一次上报一次）
     * 约定1-7分别为1-7天，8久远日期
     */
    fun trackUserAddRecordNextStepClick(step:Int) {
        // Days 1 to 7 and 8 (a distant date) are not checked; the Int is sent as written.
        AnalyticsTools.tracker("next_writediary_C", step.toString())
    }

    /**
     * 【OK_writediary】爸爸/日记完成按钮（点击一次上报一次）
     * 约定1-7分别为1-7天，8为详情（点击详情页的爸爸），9为首页跳转
     */
    fun trackUserAddRecordCompletedButtonClick(step: Int) {
        // The step extends the day codes with 8 for the detail page and 9 for the home jump, and
        // it is still sent unchanged.
        AnalyticsTools.tracker("OK_writediary_C", step.toString())
    }

    /**
     * 【papa】选择者，约定选择不会有爸爸为0，有爸爸为1，完酸为2，如过在详情页点，上报8（点击一次上报一次）
     */
    fun trackUserPapaChoiceClick(which: Int) {
        // The choice code is forwarded unchanged, including 8 when the tap comes from the detail
        // page.
        AnalyticsTools.tracker("papa_C", which.toString())
    }
    /**
     * 【physiology】点击要点击的那个，多选上报多次，第一个为1（点击一次上报一次）
     */
    fun trackUserPhysiologyChoiceClick(which: Int) {
        // Multi-select is reported by one call per option, each with its 1-based index.
        AnalyticsTools.tracker("physiology_C", which.toString())
    }
    /**
     * 【health】点击要点击的哪个身体，多选上报多次，第一个为1（点击一次上报一次）
     */
    fun trackUserBodyChoiceClick(which: Int) {
        // This uses the same per-option, 1-based reporting as the physiology choice.
        AnalyticsTools.tracker("health_C", which.toString())
    }
    /**
     * 【encourage】评分弹窗点击确定
     */
    fun trackUserClickGiveAMarkDialogOk() {
        // Both ids are constants, so the event counts confirmations only.
        AnalyticsTools.tracker("encourage_C", "encourage_IM")
    }
    /**
     * 【acoustics】声音开关，0音效开，1音效关（点击开关一次上报一次）
     */
    fun trackUserSetSoundEffectStatus(isEnabled:Boolean) {
        AnalyticsTools.tracker("acoustics_C_0", "${if(isEnabled) 0 else 1} ")
    }
    /**
     * 【Profile】点击头像和昵称部分，进入个人资料编辑页（点击一次上报一次）
     */
    fun trackClickShowUserProfileInfo() {
        // Entering the profile editor sends only the id.
        AnalyticsTools.tracker("Profile_C")
    }

    /**
     * 【portrait】选择头像页，点击头像框，唤起图片选择（点击一次上报一次）
     */
    fun trackUserClickAvatar() {
        // This is an id-only event.
        AnalyticsTools.tracker("portrait_C")
    }

    /**
     * 【Nickname】昵称设置页，点击昵称，唤起昵称编辑（点击一次上报一次）
     */
    fun trackUserClickNickName() {
        // trackGuideClickEditNickName sends this same Nickname_C id, so guide and profile taps are
        // counted together.
        AnalyticsTools.tracker("Nickname_C")
    }
    
    /**
     * 【cave_profile】点击保存按钮（点击一次上报一次）
     */
    fun trackUserSaveProfileInfo() {
        // This is an id-only event.
        AnalyticsTools.tracker("cave_profile_C")
    }
    /**
     * 【synchroprofile】同步昵称头像，同步为0，不同步为1（点击一次上报一次）
     */
    fun trackUserSyncNickNameAndAvatar(isSync: Boolean) {
        AnalyticsTools.tracker("synchroprofile_C", "${if(isSync) 0 else 1} ")
    }
    /**
     * 【push】进入推送页面（点击一次上报一次）
     */
    fun trackUserClickPushNotificationSettings() {
        // Opening the push page sends only the id.
        AnalyticsTools.tracker("push_C")
    }
    /**
     * 【 yima_star】推送，开-1，关-0（点击一次上报一次）
     */
    fun trackUserClickMensesStartPushState(isOpen: Boolean) {
        AnalyticsTools.tracker(" yima_star_C", if(isOpen) "1" else "0")
    }

    /**
     * 【programme_star】推送日程（单天），周日-0，周一-1，周二-2，周三-3，周四-4，周五-5，周六-6（点击一次上报一次）
     */
    fun trackUserClickMensesStartPushDaySchedule(day: Int) {
        AnalyticsTools.tracker("programme_star_C ", day.toString())
    }

    /**
     * 【time_star】推送时间，单次（点击一次上报一次）
     */
    fun trackUserClickMensesStartPushTimeSchedule(str: String?) {
        // A null time is replaced with an empty string through the elvis operator, so the tracker
        // is always called with a non-null value.
        AnalyticsTools.tracker("time_star_C", str?:"")
    }

    /**
     * 【text_star】推送文案，点击其中的文案（点击一次上报一次）
     */
    fun trackUserClickMensesStartPushText() {
        // This is an id-only event; the tapped text itself is not sent.
        AnalyticsTools.tracker("text_star_C")
    }
    /**
     * 【yima_gone】推送，开-1，关-0（点击一次上报一次）
     */
    fun trackUserClickMensesGonePushState(isOpen: Boolean) {
        // On sends "1" and off sends "0", the same as the other push switches.
        AnalyticsTools.tracker("yima_gone_C", if(isOpen) "1" else "0")
    }

    /**
     * 【programme_gone】推送日程（单天），周日-0，周一-1，周二-2，周三-3，周四-4，周五-5，周六-6（点击一次上报一次）
     */
    fun trackUserClickMensesGonePushDaySchedule(day: Int) {
        // The weekday code, Sunday as 0 through Saturday as 6, passes through unchanged.
        AnalyticsTools.tracker("programme_gone_C", day.toString())
    }

    /**
     * 【time_gone】推送时间，单次（点击一次上报一次）
     */
    fun trackUserClickMensesGonePushTimeSchedule(str: String?) {
        // The same null-to-empty-string handling as the start-push time event.
        AnalyticsTools.tracker("time_gone_C", str?:"")
    }

    /**
     * 【text_gone】推送文案，点击其中的文案（点击一次上报一次）
     */
    fun trackUserClickMensesGonePushText() {
        // This is an id-only event.
        AnalyticsTools.tracker("text_gone_C")
    }

    /**
     * 【age】进入年龄设置页（点击一次上报一次）
     */
    fun trackUserClickAgeSettings() {
        // This is an id-only event.
        AnalyticsTools.tracker("age_C")
    }
/*****************************************************************
 * 新手引导与报告埋点
 */
    /**
     * 【ok_cartoon】新手引导点击查看完视频按钮（动画結束的时候也上报）（点击一次上报一次）
     */
    fun trackGuideVideoCompleted() {
        // Both the button tap and the end of the animation are meant to call this, so the count
        // covers both.
        AnalyticsTools.tracker("ok_cartoon_C")
    }
    /**
     * 【 yindao_skip】新手引导点击跳过按钮，上报当前是第几页（点击一次上报一次）
     */
    fun trackGuidePageIndex(pageIndex: Int) {
        AnalyticsTools.tracker(" yindao_skip_C", pageIndex.toString())
    }
    /**
     * 【cartoon_skip】新手引导点击卡通片跳过点击（点击一次上报一次）
     */
    fun trackGuideAnimationSkip() {
        AnalyticsTools.tracker("cartoon_skip")
    }

    /**
     * 【star_cartoon】新手引导点击开启 ta 的姨妈页按钮（点击一次上报一次）
     */
    fun trackGuideEnvelopeButton(pageIndex: Int) {
        // The page index goes out as its decimal string.
        AnalyticsTools.tracker("star_cartoon_C", pageIndex.toString())
    }
    /**
     * 【Nickname】昵称设置页，点击昵称，唤起昵称编辑（点击一次上报一次）
     */
    fun trackGuideClickEditNickName( ) {
        // This reports exactly the same id as trackUserClickNickName, so guide and profile
        // nickname taps cannot be told apart.
        AnalyticsTools.tracker("Nickname_C")
    }
    /**
     * 【age_OK】新手引导，点击选择年龄确认按钮（点击一次上报一次）
     */
    fun trackGuideChooseAage() {
        // Each guide confirmation step (age, days, cycle, last period) has its own id-only event,
        // so step-by-step completion can be compared.
        AnalyticsTools.tracker("age_OK_C")
    }
    /**
     * 【jinqi_OK】新手引导，点击选择经期天数确认按钮（点击一次上报一次）
     */
    fun trackGuideChooseMensesContinueDays() {
        // This is an id-only event.
        AnalyticsTools.tracker("jinqi_OK_C")
    }
    /**
     * 【zhouqi_OK】新手引导，点击选择经期周期确认按钮（点击一次上报一次）
     */
    fun trackGuideChooseMensesPeriod() {
        // This is an id-only event.
        AnalyticsTools.tracker("zhouqi_OK_C")
    }
    /**
     * 【recently_OK】新手引导，点击上次经期确认按钮（点击一次上报一次）
     */
    fun trackGuideChooseLastMensesDay() {
        // This is an id-only event.
        AnalyticsTools.tracker("recently_OK_C")
    }
    /**
     * 【gift_get】新手引导，点击获取礼物按钮（点击一次上报一次）
     */
    fun trackGetAColorfulThemeGift() {
        // This is an id-only event.
        AnalyticsTools.tracker("gift_get_C")
    }
    /**
     * 【first_jiluya】首次点击【记录】进入时长（首次进入记录有）（点击一次上报一次）
     */
    fun trackUserFirstTimeRecord( ) {
        // This is an id-only event.
        AnalyticsTools.tracker("first_jiluya_C")
    }

    /**
     * 【state_slide】滑动切换报告状态（点击一次上报一次）
     * 约定：切换到身体状态为0， 切换到生理状态为1，切换到运动状态为2，切换到损伤状态为3，切换到睡眠状态为4，切换到用户状态为5，切换到爸爸状态为6）
     */
    fun trackReportStatusTypeSlide( type: Int) {
        // The state code 0 to 6 passes through unchanged, so switching to sleep sends "4".
        AnalyticsTools.tracker("state_slide_C", type.toString())
    }

    /**
     * 【state_details】滑动状态详情/状态压缩图（点击一次上报一次）
     * 约定：切换到柱形图为0，切换到折线图为1
     */
    fun trackReportStatusDetailShow(type: Int) {
        // The value 0 means the bar chart and 1 the line chart, and it is forwarded as given.
        AnalyticsTools.tracker("state_details_C", type.toString())
    }

    /**
     * 【maomi】点进文件袋（点击一次上报一次）
     */
    fun trackClickEnvelopeBox( ) {
        // This is an id-only event.
        AnalyticsTools.tracker("maomi_C")
    }

    /**
     * 【letter】打开信封时（点击一次上报一次）
     */
    fun trackShowEnvelopeContent( ) {
        // Opening and closing the envelope are separate events, so time between them can be
        // inferred from the two reports.
        AnalyticsTools.tracker("letter_C")
    }
    /**
     * 【letter_close】关闭信封时（点击一次上报一次）
     */
    fun trackCloseEnvelopeContent() {
        // This is an id-only event.
        AnalyticsTools.tracker("letter_close_C")
    }
    /**
     * 【letter_tab】计算分类进入时长（点击一次上报一次）
     */
    fun trackTapEnvelopeTabCategory( category:Int) {
        // The category index is sent as its decimal string.
        AnalyticsTools.tracker("letter_tab_C", category.toString())
    }
    /**
     * 【letter_feedback】反馈信里的反馈类型，满意=0
     * 不满意=1，我好了=2，病没自愈=3，负面检测=4
     * （点击一次上报一次）
     */
    fun trackTapEnvelopeEvaluation(type: Int) {
        // The feedback code, 0 for satisfied through 4, is forwarded unchanged.
        AnalyticsTools.tracker("letter_feedback_C", type.toString())
    }

    /**
     * 【bad_feedback】信封不好用，进行反馈（点击一次上报一次）
     */
    fun trackUserFeedbackBadEnvelope() {
        // This is an id-only event.
        AnalyticsTools.tracker("bad_feedback_C")
    }

    /**
     * 【delete_letter】删除信封（点击一次上报一次）
     */
    fun trackUserDelEnvelope() {
        // This is an id-only event.
        AnalyticsTools.tracker("delete_letter_C")
    }

    /**
     * 【widgets】进入小组件页（点击一次上报一次）
     */
    fun trackUserEnterAppWidgets() {
        // This is an id-only event.
        AnalyticsTools.tracker("widgets_C")
    }

    /**
     * 【win_widgets】点击小组件弹窗里的按钮（点击一次上报一次）
     */
    fun trackUserClickAppWidgetDialog( ) {
        // No button index is sent here, unlike most dialog events.
        AnalyticsTools.tracker("win_widgets_C")
    }
    /**
     * 【course_wid】弹出小组件教程页（点击一次上报一次）
     */
    fun trackUserEnterAppWidgetsIntro() {
        // This is an id-only event.
        AnalyticsTools.tracker("course_wid_C")
    }
    /**
     * 【class_widgets】点击了什么尺寸小组件（点击一次上报一次）
     * 上报的 name 为 "android_" 加上小组件名称
     */
    fun trackUserAddAppWidgets(name: String) {
        // A one-key map is sent whose name value is prefixed with android_, so a widget called
        // small is reported as android_small.
        AnalyticsTools.tracker("class_widgets_C", mapOf("name" to "android_$name"))
    }
    /**
     * 【empty_jilu】点击清空记录按钮（点击一次上报一次）
     */
    fun trackUserClearNoteRecord() {
        // Tapping clear and confirming it (next method) are separate id-only events.
        AnalyticsTools.tracker("empty_jilu_C")
    }

    /**
     * 【OK_empty】确定清空所有记录（点击一次上报一次）
     */
    fun trackUserSureClearNoteRecord() {
        AnalyticsTools.tracker("OK_empty_C")
    }

    /**
     * 【xiguan】点击了用户习惯管理（点击一次上报一次）
     */
    fun trackUserEnterHabitusPage() {
        // This is an id-only event.
        AnalyticsTools.tracker("xiguan_C")
    }

    /**
     * 【back_habit】点击返回习惯管理（点击一次上报一次）
     */
    fun trackUserBackHabitusHomePage() {
        // This is an id-only event.
        AnalyticsTools.tracker("back_habit_C")
    }
    /**
     * 【source_habit】从哪里点击进入了习惯管理
     */
    fun trackUserHabitusSourceFrom(from: Int) {
        // The entry point code is sent unchanged.
        AnalyticsTools.tracker("source_habit_C", from.toString())
    }

    /**
     * 【habit_widgets】点击习惯提示弹窗内的按钮（点击一次上报一次）
     */
    fun trackUserClickHabitusAlertDialog(which: Int) {
        // The button index is forwarded as its decimal string.
        AnalyticsTools.tracker("habit_widgets_C", which.toString())
    }

    /**
     * 【comfort_widgets】点击习惯弹窗的安抚（点击一次上报一次）
     */
    fun trackUserClickAnFuDialog() {
        // This is an id-only event.
        AnalyticsTools.tracker("comfort_widgets_C")
    }

    /**
     * 【nobeject】点击 7 天不再提示的选项（点击一次上报一次）
     */
    fun trackUserClickChooseDontSignIn7Days(which: Int) {
        // The option index is sent as given.
        AnalyticsTools.tracker("nobeject_C", which.toString())
    }

    /**
     * 【Sign_habit】点击了习惯签到 （点击一次上报一次）
     * 约定 0 开启签到，1 关闭签到
     */
    fun trackUserClickHabitusSign(isSigned: Boolean) {
        // Signed sends "0" and unsigned sends "1", the reverse of the push switches, which use "1"
        // for on.
        AnalyticsTools.tracker("Sign_habit_C", if(isSigned) "0" else "1")
    }

    /**
     * 【slide_habit】滑动切换卡片或日历（点击一次上报一次）
     * 约定 0 切换到卡片，1 切换到日历
     */
    fun trackUserSwipeHabitusCalendar(which: Int) {
        // The value 0 means card view and 1 means calendar, sent unchanged.
        AnalyticsTools.tracker("slide_habit_C",  which.toString())
    }
    /**
     * 【add_habit】点击添加习惯（点击一次上报一次）
     */
    fun trackUserAddHabitus(which: Int) {
        // The index is sent as given.
        AnalyticsTools.tracker("add_habit_C",  which.toString())
    }
    /**
     * 【OK_addhab】确认添加习惯（点击一次上报一次
     */
    fun trackUserAddHabitusConfirm(which: Int) {
        // The add tap and the confirmation use different ids, with the same index value.
        AnalyticsTools.tracker("OK_addhab_C",  which.toString())
    }
    /**
     * 【check_habit】点击查看所有习惯（点击一次上报一次）
     */
    fun trackUserShowAllHabitus() {
        // This is an id-only event.
        AnalyticsTools.tracker("check_habit_C")
    }
    /*
     * 【admin_habit】点击管理习惯（点击一次上报一次）
     */
    fun trackUserManageHabitus() {
        // This is an id-only event.
        AnalyticsTools.tracker("admin_habit_C")
    }
    /**
     * 【suspend_habit】点击暂停习惯（点击一次上报一次）
     */
    fun trackUserSuspendHabitus() {
        // This is an id-only event.
        AnalyticsTools.tracker("suspend_habit_C")
    }
    /**
     * 【del_habit】点击删除习惯（点击一次上报一次）
     */
    fun trackUserDeleteHabitus() {
        // The delete tap and its confirmation (next method) are separate id-only events.
        AnalyticsTools.tracker("del_habit_C")
    }
    /**
     * 【OK_delhab】确认删除习惯（点击一次上报一次）
     */
    fun trackUserConfirmDelHabitus() {
        AnalyticsTools.tracker("OK_delhab_C")
    }

    /**
     * 【add_iconhab】点击添加习惯icon（点击一次上报一次）
     */
    fun trackUserAddHabitusIcon() {
        // This is an id-only event.
        AnalyticsTools.tracker("add_iconhab_C")
    }
    /**
     * 【add_namehab】点击添加习惯名称（点击一次上报一次）
     */
    fun trackUserAddHabitusName() {
        // This is an id-only event.
        AnalyticsTools.tracker("add_namehab_C")
    }

    /**
     * 【add_goalhab】点击添加习惯目标天数（点击一次上报一次）
     */
    fun trackUserSetHabitusDuration(which: Int) {
        // The goal day choice is sent as its decimal string.
        AnalyticsTools.tracker("add_goalhab_C", which.toString())
    }

    /**
     * 【add_ratehab】点击添加习惯频率（点击一次上报一次）
     */
    fun trackUserSetHabitusRate(which: Int) {
        // The frequency choice is sent as its decimal string.
        AnalyticsTools.tracker("add_ratehab_C", which.toString())
    }
    /**
     * 【Sign_calendarhab】点击日历上的打卡（点击一次上报一次）
     */
    fun trackUserClickHabitusSign(which: Int) {
        // This has the same name as the Boolean trackUserClickHabitusSign. Kotlin picks this
        // overload for an Int argument, which reports Sign_calendarhab_C instead.
        AnalyticsTools.tracker("Sign_calendarhab_C",  which.toString())
    }
    /**
     * 【stomach】点击肚子（点击一次上报一次）
     */
    fun trackUserClickBelly(which: Int) {
        // The tap code is sent unchanged.
        AnalyticsTools.tracker("stomach_C", which.toString())
    }
    /**
     * 【off_line】点击掉线弹窗上的按钮（点击一次上报一次）
     */
    fun trackUserClickOfflineDialog(which: Int) {
        // The button index is sent unchanged.
        AnalyticsTools.tracker("off_line_C", which.toString())
    }

    /**
     * 【add】出现添加小组件弹窗（点击一次上报一次）
     */
    fun trackShowAddWidgetAlertDialog() {
        // This is an id-only event.
        AnalyticsTools.tracker("add_C")
    }

    /**
     * 【holdon_add】进入小组件教学页面（点击一次上报一次）
     */
    fun trackShowAppWidgetIntroduce() {
        // This is an id-only event.
        AnalyticsTools.tracker("holdon_add_C")
    }

    /**
     * 【yes_add】【last_add】点击添加小组件（点击一次上报一次）
     * location 为 0 时上报 yes_add，否则上报 last_add
     * 上报值为 "android_" 加上小组件 type
     */
    fun trackAddAppWidgetWithLocation(location: Int, type: Int) {
        // The location picks the event id, yes_add_C for 0 and last_add_C for any other value. The
        // type is appended to android_, so (1, 2) sends last_add_C with android_2.
        AnalyticsTools.tracker(if(location == 0) "yes_add_C" else "last_add_C", "android_$type")
    }

    /**
     * 【push_set】设置--【推送设置】开关（点击一次上报一次）
     * 约定 0 不允许推送 1 允许推送
     */
    fun trackPushMessageEnable(isEnabled: Boolean) {
        // Enabled sends "1" and disabled sends "0".
        AnalyticsTools.tracker("push_set_C", if(isEnabled) "1" else "0")
    }

    /**
     * 【push_gugu】报告推送开关，0 is gugu
     * {push_jiluya 1; 其他 push_tuzi}（点击一次上报一次）
     * Push_jiluya 记录推送， push_tuzi：兔子推送
     * 约定 0 是不接受推送 1 是允许推送
     */
    fun trackPushMessageEnabled(type: Int, isEnabled: Boolean) {
        // The type selects the id: 0 gives push_gugu_C, 1 gives push_jiluya_C and any other value
        // falls to push_tuzi. The Boolean then becomes "1" or "0" for all three.
        AnalyticsTools.tracker(when (type) {
            0->"push_gugu_C"
            1->"push_jiluya_C"
            else -> "push_tuzi"
        },if(isEnabled) "1" else "0")
    }
    /**
     * 【assist_jilu】辅助记录开关（点击一次上报一次）
     */
    fun trackDuckAutoSignEnable(isEnabled:Boolean) {
        // Enabled sends "1" and disabled sends "0".
        AnalyticsTools.tracker("assist_jilu_C", if(isEnabled) "1" else "0")
    }
    /**
     * 【win_assist_jilu】辅助记录弹窗按钮（点击一次上报一次）
     * 约定：取消按钮为0，
     * 认真脸为1，可爱脸为2，
     * 鬼脸脸为3，emo脸为4，
     * 开心脸为5，醉酒脸为6，
     * 哭泣脸为7
     */
    fun trackDuckAutoSignAlertDialogClick(which: Int) {
        // The face code, 0 for cancel and 1 to 7, is forwarded unchanged.
        AnalyticsTools.tracker("win_assist_jilu_C", which.toString())
    }

    /**
     * 【 Science】打开姨妈知识弹窗（点击一次上报一次）
     */
    fun trackUserOpenMensesKnownledgeDialog() {
        AnalyticsTools.tracker(" Science_C")
    }
    /**
     * 【Bubble】气泡消息点击（点击一次上报一次）
     */
    fun trackUserClickBubbleMessage() {
        // This is an id-only event.
        AnalyticsTools.tracker("Bubble_C")
    }

    /**
     * 【Bubble_close】设置界面气泡开关（点击一次上报一次
     */
    fun trackBubbleMessageEnabled(isEnabled:Boolean) {
        // Enabled sends "1" and disabled sends "0".
        AnalyticsTools.tracker("Bubble_close_C", if(isEnabled) "1" else "0")
    }
    /**
     * 【number】进入设置界面账号管理点击（点击一次上报一次）
     */
    fun trackUserAccountManage() {
        // This is an id-only event.
        AnalyticsTools.tracker("number_C")
    }
    /**
     * 【persondata】查看账号信息（点击一次上报一次）
     */
    fun trackShowUserAccountInfo() {
        // This is an id-only event.
        AnalyticsTools.tracker("persondata_C")
    }
    /**
     * 【choice_title】点击当前用户的【徽章】按钮（点击一次上报一次）
     */
    fun trackUserClickMedal(which: Int) {
        // The medal index is sent as its decimal string.
        AnalyticsTools.tracker("choice_title_C", which.toString())
    }
    /**
     * 【Weartitle】佩戴/取消佩戴徽章（点击一次上报一次）
     */
    fun trackUserUseMedal(which: Int) {
        // The same index form, under the wear/unwear id.
        AnalyticsTools.tracker("Weartitle_C", which.toString())
    }
    /**
     * 【yueli_tab】月历-日历/琐碎记录 切换按钮-已有（点击一次上报一次）
     * 约定：日历为0，琐碎记录为1
     *
     */
    fun trackSwitchMensesCalendarTab(which: Int) {
        // This shares yueli_tab_C with trackClickMensesCalendarTab, and both use 0 for the
        // calendar and 1 for the other tab, so either caller feeds one event.
        AnalyticsTools.tracker("yueli_tab_C", which.toString())
    }
    /**
     * 【yl_addhabit】添加用户的习惯（点击一次上报一次）
     */
    fun trackMensesCalendarAddHabitus() {
        // This is an id-only event.
        AnalyticsTools.tracker("yl_addhabit_C")
    }
    /**
     * 【yl_Signhabit】签到（点击一次上报一次）
     * 约定 0 签到，1 取消签到
     */
    fun trackMensesCalendarSignIn(isSign: Boolean) {
        // Signing in sends "0" and cancelling sends "1", matching the Boolean
        // trackUserClickHabitusSign.
        AnalyticsTools.tracker("yl_Signhabit_C", if(isSign) "0" else "1")
    }
    /**
     * 【yl_Guidancetips】显示快速打卡引导提示（点击一次上报一次）
     */
    fun trackShowQuickSignInAlertDialog() {
        // This is an id-only event.
        AnalyticsTools.tracker("yl_Guidancetips_C")
    }
    /**
     * 【yl_cancelyl】点击快速打卡弹窗按钮（点击一次上报一次）
     */
    fun trackClickQuickSignAlertButton( which: Int) {
        // The button index is sent unchanged.
        AnalyticsTools.tracker("yl_cancelyl_C", which.toString())
    }
    /**
     * 【airship】点击进入宇宙按钮（点击一次上报一次）
     */
    fun trackEnterSpaceTravel() {
        // This is an id-only event.
        AnalyticsTools.tracker("airship_C")
    }

    /**
     * 【Seduction_airship】点击弹窗上的按钮（点击一次上报一次）
     */
    fun trackSpaceTravelSeductionSpaceShipDialog( which: Int)  {
        // The button index is sent unchanged.
        AnalyticsTools.tracker("Seduction_airship_C", which.toString())
    }
    /**
     * 【reward_airship】星币奖励弹窗点击确定按钮（点击一次上报一次）
     */
    fun trackSpaceTravelStarCoinRewardDialog() {
        // This is an id-only event.
        AnalyticsTools.tracker("reward_airship_C")
    }
    /**
     * 【Boot_air】新手引导阶段上报（新展开页面切换时上报）（点击一次上报一次）
     */
    fun trackSpaceTravelGuide(step: Int) {
        // The guide step is sent as its decimal string each time a new page opens.
        AnalyticsTools.tracker("Boot_air_C", step.toString())
    }
    /**
     * 【Bootjump_air】【跳过】按钮，直接进入宇宙主页（点击一次上报一次）
     */
    fun trackSpaceTravelGuideIgnore(step: Int) {
        // The step at which the guide was skipped is sent, so drop-off per page can be counted.
        AnalyticsTools.tracker("Bootjump_air_C", step.toString())
    }

    /**
     * 【collection】点击主界面的【星币】以领取星币（点击一次上报一次）
     */
    fun trackSpaceTravelCollectStarCoin() {
        // This is an id-only event.
        AnalyticsTools.tracker("collection_C")
    }
    /**
     * 【add_collection】点击主界面的【星光】以领取星星（点击一次上报一次）
     */
    fun trackSpaceTravelStarLight(which:Int) {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("add_collection_C", which.toString())
    }
    /**
     * 【footprint】点击印迹（点击一次上报一次）
     */
    fun trackSpaceTravelFootPrintClick() {
        // This is an id-only event.
        AnalyticsTools.tracker("footprint_C")
    }
    /**
     * 【title】点击勋章（点击一次上报一次）
     */
    fun trackSpaceTravelMedalsClick(which:Int) {
        // The medal index is forwarded unchanged.
        AnalyticsTools.tracker("title_C", which.toString())
    }

    /**
     * 【backair】点击宇宙中心按返回home（点击一次上报一次）
     */
    fun trackSpaceTravelBackToHome() {
        // This is an id-only event.
        AnalyticsTools.tracker("backair_C")
    }
    /**
     * 【readygo】飞船准备出发按钮（点击一次上报一次）
     */
    fun trackSpaceTravelPrepareStartOff() {
        // This is an id-only event.
        AnalyticsTools.tracker("readygo_C")
    }

    /**
     * 【choice_driver】选择乘客（点击一次上报一次）
     * 约定：兔子/棉棉兔为0，猫咪/月历猫为1，鸭鸭/记录鸭为2，咕咕/猫头鹰为3，其他不上报
     */
    fun trackSpaceTravelChoosePassenger(passengerName: String?) {
        // Either name of a passenger maps to one code, so both cat names give 1. Any other text,
        // including null, reaches else and gives -1.
        val i = when(passengerName){
            "月历猫", "猫咪" -> 1
            "鸭鸭", "记录鸭" -> 2
            "兔子", "棉棉兔" -> 0
            "咕咕", "猫头鹰" -> 3
            else -> -1
        }
        // A negative code means the name was not recognised, and the method returns without
        // reporting anything.
        if(i<0)return
        // Only a recognised passenger reaches this call, with its code 0 to 3.
        AnalyticsTools.tracker("choice_driver_C",  i.toString())
    }
    /**
     * 【choice_Fuel】选择燃料（点击一次上报一次）
     * 约定：0陨石碎片，1星云碎片，2极光碎片
     */
    fun trackSpaceTravelChooseFuel(fuelName:String?) {
        // Only the three listed fuel names produce 0 to 2; null or any other text yields -1.
        val i = when(fuelName){
            "陨石碎片" -> 0
            "星云碎片" -> 1
            "极光碎片" -> 2
            else -> -1
        }
        // An unknown fuel is silently dropped, so it is never reported under a made-up code.
        if(i<0)return
        AnalyticsTools.tracker("choice_Fuel_C", i.toString())
    }
    /**
     * 【choice_food】选择食物（点击一次上报一次）
     * 约定：0姜恋红糖，1海道樱花，2追寻蝴蝶，3橘子汽水
     */
    fun trackSpaceTravelChooseFood(foodName: String?) {
        // The codes follow the fixed 0 to 3 list even though the branches are written out of
        // order. Each name matches exactly one literal, so the order does not change the result.
        val i = when(foodName){
            "橘子汽水" -> 3
            "姜恋红糖" -> 0
            "海道樱花" -> 1
            "追寻蝴蝶" -> 2
            else -> -1
        }
        // An unknown food stops here without a report.
        if (i < 0) return
        AnalyticsTools.tracker("choice_food_C", i.toString())
    }
    /**
     * 【choice_Lucky】选择吉祥物（点击一次上报一次）
     * 约定：0彩虹糖，1水晶球，2解语花
     */
    fun trackSpaceTravelChooseMascot(mascotName: String?) {
        // Only the three exact mascot names map to 0 to 2; anything else gives -1.
        val i = when(mascotName){
            "彩虹糖" -> 0
            "水晶球" -> 1
            "解语花" -> 2
            else -> -1
        }
        // An unknown mascot stops here without a report.
        if(i<0)return
        AnalyticsTools.tracker("choice_Lucky_C", i.toString())
    }
    /**
     * 【shopping_choice】选择不需要的道具（点击一次上报一次）
     */
    fun trackSpaceTravelNoneStageProperties(which:Int) {
        // The prop index is sent unchanged.
        AnalyticsTools.tracker("shopping_choice_C", which.toString())
    }
    /**
     * 【airship_go】点击页面发射宇宙按钮（点击一次上报一次）
     */
    fun trackSpaceTravelStartOff() {
        // This is an id-only event.
        AnalyticsTools.tracker("airship_go_C")
    }
    /**
     * 【shop】点击商店（点击一次上报一次）
     */
    fun trackSpaceTravelStagingPostClick() {
        // This is an id-only event.
        AnalyticsTools.tracker("shop_C")
    }

    /**
     * 【shop_Fuel】在商店购买燃料（点击一次上报一次）
     */
    private fun trackSpaceTravelBuyFuel(fuelName: String?) {
        // This uses the same fuel-name table as trackSpaceTravelChooseFuel, but reports under
        // shop_Fuel_C. Being private, it is reached only through trackSpaceTravelBuySth.
        val i = when(fuelName){
            "陨石碎片" -> 0
            "星云碎片" -> 1
            "极光碎片" -> 2
            else -> -1
        }
        // As with the choose events, an unrecognised name ends the call with nothing sent.
        if(i<0)return
        AnalyticsTools.tracker("shop_Fuel_C", i.toString())
    }
    /**
     * 【shop_food】在商店购买食物（点击一次上报一次）
     */
    private fun trackSpaceTravelBuyFood(foodName: String?) {
        // This uses the same food table as trackSpaceTravelChooseFood, so a purchase and a
        // selection of one item share a code.
        val i = when(foodName){
            "橘子汽水" -> 3
            "姜恋红糖" -> 0
            "海道樱花" -> 1
            "追寻蝴蝶" -> 2
            else -> -1
        }
        if(i<0)return
        AnalyticsTools.tracker("shop_food_C", i.toString())
    }

    /**
     * 【shop_Lucky】在商店购买吉祥物（点击一次上报一次）
     */
    private fun trackSpaceTravelBuyMascot(mascotName: String?) {
        // This uses the same mascot table as trackSpaceTravelChooseMascot, with shop_Lucky_C as
        // the id.
        val i = when(mascotName){
            "彩虹糖" -> 0
            "水晶球" -> 1
            "解语花" -> 2
            else -> -1
        }
        if(i<0)return
        AnalyticsTools.tracker("shop_Lucky_C", i.toString())
    }

    /**
     * 在商店购买东西，按商品类型分别上报（点击一次上报一次）
     */
    fun trackSpaceTravelBuySth(goodsType: TravelStagingPostGoodsType?, sthName: String?){
        // The goods type picks which private lookup handles the name, and that lookup may still
        // drop the event for an unknown name. A null or any other goods type sends no event at
        // all.
        when(goodsType){
            TravelStagingPostGoodsType.Mascot->{ trackSpaceTravelBuyMascot(sthName)}
            TravelStagingPostGoodsType.Foods ->{ trackSpaceTravelBuyFood(sthName)}
            TravelStagingPostGoodsType.Fuel ->{ trackSpaceTravelBuyFuel(sthName)}
            else -> {println()}
        }
    }

    /**
     * 【Warehouse】在商店点击进入仓库按钮（点击一次上报一次）
     */
    fun trackSpaceTravelStoreHouseClick(which:Int) {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("Warehouse_C", which.toString())
    }
    /**
     * 【shopping_Warehouse】从仓库切换到商店（点击一次上报一次）
     */
    fun trackSpaceTravelStoreHouseToStagingPost(which:Int) {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("shopping_Warehouse_C", which.toString())
    }
    /**
     * 【Newreward_go】点击新手奖励前往按钮（点击一次上报一次）
     */
    fun trackSpaceTravelNewbieRewardForward() {
        // The go and receive taps for each reward kind below are separate id-only events.
        AnalyticsTools.tracker("Newreward_go_C")
    }
    /**
     * 【Newreward_receive】点击新手奖励领取（点击一次上报一次）
     */
    fun trackSpaceTravelNewbieRewardReceived() {
        AnalyticsTools.tracker("Newreward_receive_C")
    }
    /**
     * 【daily_go】点击每日奖励前往按钮（点击一次上报一次）
     */
    fun trackSpaceTravelDailyRewardForward() {
        AnalyticsTools.tracker("daily_go_C")
    }
    /**
     * 【daily_receive】点击每日奖励领取（点击一次上报一次）
     */
    fun trackSpaceTravelDailyRewardReceived() {
        AnalyticsTools.tracker("daily_receive_C")
    }
    /**
     * 【achievement_go】点击成就任务前往按钮（点击一次上报一次）
     */
    fun trackSpaceTravelAchievementForward() {
        AnalyticsTools.tracker("achievement_go_C")
    }
    /**
     * 【achievement_receive】点击成就任务领取（点击一次上报一次）
     */
    fun trackSpaceTravelAchievementReceived() {
        AnalyticsTools.tracker("achievement_receive_C")
    }
    /**
     * 【Imprint】查看印迹（点击一次上报一次）
     */
    fun trackSpaceTravelSeeFootPrint(type: Int) {
        // The type is sent as its decimal string.
        AnalyticsTools.tracker("Imprint_C", type.toString())
    }
    /**
     * 【star_switch】切换星轨（点击一次上报一次）
     */
    fun trackSpaceTravelSwitchStar(which:Int) {
        // The star track index is sent unchanged.
        AnalyticsTools.tracker("star_switch_C", which.toString())
    }
    /**
     * 【Imprint_give】赠送印迹（点击一次上报一次）
     */
    fun trackSpaceTravelGivePrint(type: Int) {
        // The type is sent as its decimal string.
        AnalyticsTools.tracker("Imprint_give_C", type.toString())
    }
    /**
     * 【Imprint_save】保存印迹按钮（点击一次上报一次）
     */
    fun trackSpaceTravelSavePrint()  {
        // This is an id-only event.
        AnalyticsTools.tracker("Imprint_save_C")
    }
    /**
     * 【Imprint_synthesis】合成印迹按钮（点击一次上报一次）
     */
    fun trackSpaceTravelComposePrints() {
        // This is an id-only event.
        AnalyticsTools.tracker("Imprint_synthesis_C")
    }
    /**
     * 【Atlas_see】查看整体图鉴（点击一次上报一次）
     */
    fun trackSpaceTravelSeeIllustratedHandbook(type: Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("Atlas_see_C", type.toString())
    }
    /**
     * 【Atlas_save】保存图鉴（点击一次上报一次）
     */
    fun trackSpaceTravelSaveIllustratedHandbook() {
        AnalyticsTools.tracker("Atlas_save_C")
    }
    /**
     * 【Viewing_mode】整体图鉴浏览方式切换（点击一次上报一次）
     */
    fun trackSpaceTravelIllustratedHandbookShowMode(mode: Int) {
        // The view mode code is sent as given.
        AnalyticsTools.tracker("Viewing_mode_C", mode.toString())
    }
    /**
     * 【Viewing_move】整体图鉴滑动查看（点击一次上报一次）
     */
    fun trackSpaceTravelIllustratedHandbookSlide() {
        // This is an id-only event.
        AnalyticsTools.tracker("Viewing_move_C")
    }
    /**
     * 【Story】图鉴界面打开story（点击一次上报一次）
     */
    fun trackSpaceTravelShowIllustratedHandbookStory() {
        // This is an id-only event.
        AnalyticsTools.tracker("Story_C")
    }
    /**
     * 【airship_back】点击飞船返回（点击一次上报一次）
     */
    fun trackSpaceTravelSpaceShipBack(which:Int) {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("airship_back_C", which.toString())
    }

    /**
     * 【Receive_gift】收礼弹窗（点击一次上报一次）
     */
    fun trackSpaceTravelReceivedFootPrint(which:Int)  {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("Receive_gift_C", which.toString())
    }
    /**
     * 【all_back】点击宇宙门退出（点击一次上报一次）
     */
    fun trackSpaceTravelDoorClick(which:Int) {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("all_back_C", which.toString())
    }

    /**
     * 【winassist_jilu】点击鸭子弹窗头像后上报
     * 与【win_assist_jilu】的约定保持一致（点击一次上报一次）
     */
    fun trackDuckHelpSignIn(which:Int){
        // The face code is sent as its decimal string under its own id, separately from the dialog
        // button event.
        AnalyticsTools.tracker("winassist_jilu_C", which.toString())
    }

    /**
     * 【exchange】商店兑换弹窗激活按钮（点击一次上报一次）
     */
    fun trackClickExchangeCardPwd()  {
        // The activate tap and the successful activation (next method) are separate, so failed
        // attempts show as the gap between them.
        AnalyticsTools.tracker("exchange_C")
    }

    /**
     * 【ok_exchange】卡密激活成功（点击一次上报一次）
     */
    fun trackExchangeSuccess(){
        AnalyticsTools.tracker("ok_exchange_C")
    }

    /**
     * 【preview_Imprint】宇宙预览层印迹点击（点击一次上报一次）
     */
    fun trackPreviewCardImage()  {
        // This is an id-only event.
        AnalyticsTools.tracker("preview_Imprint_C")
    }

    /**
     * 【miniyima】mini记录有弹窗打开（点击一次上报一次）
     */
    fun trackShowMiniMensesRecordAlertDialog(which:Int)  {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("miniyima_C", which.toString())
    }

    /**
     * 【OK_miniyima】mini记录选中确认（点击一次上报一次
     * 默认0未选中1选中
     */
    fun trackShowSureRecordMiniMenses(which:Int){
        // The value 0 means not selected and 1 means selected, sent as given.
        AnalyticsTools.tracker("OK_miniyima_C", which.toString())
    }

    /**
     * 【save_mini】mini记录知识弹窗
     * （点击一次上报一次）
     *
     */
    fun trackShowMiniMensesKnowledgeDialog()  {
        // This is an id-only event.
        AnalyticsTools.tracker("save_mini_C")
    }
    /**
     * 【del_miniyima】mini记录删除（点击一次上报一次）
     *
     */
    fun trackDeleteMiniMensesRecord() {
        // The delete tap and its confirmation (next method) are separate id-only events.
        AnalyticsTools.tracker("del_miniyima_C")
    }

    /**
     * 【OKdel_mini】mini记录确认删除（点击一次上报一次）
     *
     */
    fun trackSureDeleteMiniMensesRecord( ) {
        AnalyticsTools.tracker("OKdel_mini_C")
    }
    /**
     * 【up_lgoin】账号有丢失风险时点击登录（点击一次上报一次
     */
    fun trackClickAccountRiskOfMissingForLogin() {
        // This is an id-only event.
        AnalyticsTools.tracker("up_lgoin_C")
    }

    /**
     * 【gugu_tab】猫头鹰点击切换tab
     *
     */
    fun trackClickTabInReport(tabIndex:Int){
        // The tab index is sent as its decimal string.
        AnalyticsTools.tracker("gugu_tab_C", tabIndex.toString())
    }


    /**
     * 【gu_mooda】猫头鹰心情记录点击
     *
     */
    fun trackClickShowMoodNoteInReport() {
        // This is an id-only event.
        AnalyticsTools.tracker("gu_mooda_C")
    }

    /**
     * 【gu_moodel】心情记录删除
     *
     */
    fun trackClickDeleteMoodInReport(){
        // This is an id-only event.
        AnalyticsTools.tracker("gu_moodel_C")
    }

    /**
     * 【gu_moochange】心情记录切换
     *
     */
    fun trackClickChangeMoodContentInReport()  {
        // This is an id-only event.
        AnalyticsTools.tracker("gu_moochange_C")
    }

    /**
     * 【yueli_tab】月历点击切换tab
     * 默认 0 日历 1记录
     * （点击一次上报一次）
     *
     */
    fun trackClickMensesCalendarTab(tabIndex:Int){
        // This is the same yueli_tab_C id and 0/1 meaning as trackSwitchMensesCalendarTab, so
        // calls from either method are counted as one event.
        AnalyticsTools.tracker("yueli_tab_C", tabIndex.toString())
    }

    /**
     * 【yueli_add】点击添加日程
     *
     */
    fun trackClickAddMensesCalendarRecord(index: Int) {
        // The index is forwarded unchanged.
        AnalyticsTools.tracker("yueli_add_C", index.toString())
    }

    /**
     * 【yueli_change】切换日程点击
     *
     */
    fun trackClickChangeMensesRecord(index:Int) {
        // This shares yueli_change_C with trackCalendarSwitchStatus, so the values from both
        // methods mix in one event.
        AnalyticsTools.tracker("yueli_change_C", index.toString())
    }

    /**
     * 【ya_yima】记录姨妈弹窗点击
     *
     */
    fun trackClickRecordMensesCome(type:Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("ya_yima_C", type.toString())
    }


    /**
     * 【ya_jingqi】记录姨妈弹窗经期记录
     * 不需传参
     *
     */
    fun trackClickRecordMensesEnterMensesStatePage()  {
        // This is an id-only event.
        AnalyticsTools.tracker("ya_jingqi_C")
    }

    /**
     * 【ya_mood】记录姨妈弹窗心情记录
     *
     */
    fun trackClickRecordMensesEnterMoodStatePage(type:Int){
        // Unlike the other record-page entries here, this one carries a type value.
        AnalyticsTools.tracker("ya_mood_C", type.toString())
    }
    /**
     * 【ya_papa】记录姨妈弹窗爸爸记录
     * 不需传参
     *
     */
    fun trackClickRecordMensesEnterPapaStatePage(){
        // This is an id-only event.
        AnalyticsTools.tracker("ya_papa_C")
    }
    /**
     * 【ya_tizhong】记录姨妈弹窗体重身高记录
     * 不需传参
     *
     */
    fun trackClickRecordMensesEnterWeightStatureStatePage() {
        // This is an id-only event.
        AnalyticsTools.tracker("ya_tizhong_C")
    }
    /**
     * 【ya_shengli】记录姨妈弹窗生理记录
     * 不需传参
     *
     */
    fun trackClickRecordMensesEnterBodyStatePage(){
        // This is an id-only event.
        AnalyticsTools.tracker("ya_shengli_C")
    }
    /**
     * 【ya_shuimian】记录姨妈弹窗睡眠记录
     * 不需传参
     *
     */
    fun trackClickRecordMensesEnterSleepStatePage()  {
        // This is an id-only event.
        AnalyticsTools.tracker("ya_shuimian_C")
    }

    /**
     * 【ya_save】姨妈记录点击保存
     *
     */
    fun trackClickMensesRecordSave(type:Int)   {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("ya_save_C", type.toString())
    }

    /**
     * 【ya_time】点击选择日期记录时，点击了时间
     *
     */
    fun trackClickChooseDateTime(type: Int)  {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("ya_time_C", type.toString())
    }
    /**
     * 【ya_del】姨妈记录清空按钮
     *
     */
    fun trackClickRecordNoteClear(type:Int)  {
        // The clear tap and its confirmation carry the same type value under two ids.
        AnalyticsTools.tracker("ya_del_C", type.toString())
    }
    /**
     * 【ya_delok】清空弹窗点击确定
     *
     */
    fun trackClickRecordNoteClearOk(type:Int)   {
        AnalyticsTools.tracker("ya_delok_C", type.toString())
    }

    /**
     * 【star_sleep】选择入睡时间
     *
     */
    fun trackClickChooseSleepTime()    {
        // This is an id-only event.
        AnalyticsTools.tracker("star_sleep_C")
    }

    /**
     * 【over_sleep】选择起床时间
     *
     */
    fun trackClickChooseWakeupTime()   {
        // This is an id-only event.
        AnalyticsTools.tracker("over_sleep_C")
    }
    /**
     * 【height】选择身高
     *
     */
    fun trackClickRecordUserStature(type:Int)  {
        // The height choice is sent as its decimal string.
        AnalyticsTools.tracker("height_C", type.toString())
    }

    /**
     * 【weight】选择体重
     *
     */
    fun trackClickRecordUserWeight() {
        // Unlike the height event, weight carries no value.
        AnalyticsTools.tracker("weight_C")
    }

    /**
     * 【MBI】点击bmi
     *
     */
    fun trackClickRecordWeightBMI(){
        // This is an id-only event.
        AnalyticsTools.tracker("MBI_C")
    }
    /**
     * 【recordset】点击姨妈昵称入口
     *
     */
    fun trackClickMensesAliasNameEnter(){
        // This is an id-only event.
        AnalyticsTools.tracker("recordset_C")
    }

    /**
     * 【abachange】点击选择昵称
     *
     */
    fun trackChangeMensesAliasName(){
        // This is an id-only event.
        AnalyticsTools.tracker("abachange_C")
    }
    /**
     * 【OK_abachange】确认保存昵称
     * 0 大姨妈，1 阿巴，2 例假，其他为3
     */
    fun trackChangeMensesAliasNameSubmit(name:String)  {
        // Only the three exact alias strings get 0 to 2. Any other name, including a custom one or
        // one with extra spaces, falls to 3, so this event is always sent.
        val i = when(name){
            "大姨妈"->0
            "阿巴"->1
            "例假"->2
            else->3
        }
        // The code is the only value reported; the chosen name itself is never sent.
        AnalyticsTools.tracker("OK_abachange_C", i.toString())
    }

    /**
     * 迷雾动画效果开关
     * 约定：动画效果0开1关
     */
    fun trackPageCurtainAnimationEnabled(enabled:Boolean)  {
        // Here on is "0" and off is "1", while the background music switch below uses the opposite
        // mapping.
        AnalyticsTools.tracker("mist_C", if(enabled) "0" else "1")
    }

    /**
     * 宠物动画效果开关
     * 约定：动画效果0开1关
     */
    fun trackRoleAnimationEnabled(enabled: Boolean) {
        // This uses the same on-is-0 mapping as the mist animation switch.
        AnalyticsTools.tracker("character_C", if(enabled) "0" else "1")
    }

    /**
     * 背景音乐效果开关
     * 约定：1开0关
     */
    fun trackBackgroundMusicEnabled(enabled: Boolean) {
        // On sends "1" and off sends "0".
        AnalyticsTools.tracker("BGM_C", if(enabled) "1" else "0")
    }
/****************************************************************************************************************************************************************************************************************************************
 *关系与守护
 *
 */
    /**
     * 选择用户身份关系，闺蜜为1，男友为2，其他为0
     */
    fun trackChooseUserRelation(type: UserRoleType) {
        // Confidante gives 1 and BoyFriend gives 2. Every other role, including any added later,
        // falls to 0.
        val i = when(type){
            UserRoleType.Confidante->1
            UserRoleType.BoyFriend->2
            else->0
        }
        // Only the role code is sent.
        AnalyticsTools.tracker("Identity_C", i.toString())
    }

    /**
     * 在过场页面，点击跳过，记录现在是第几页
     */
    fun trackConductSkipProcess(index: Int) {
        // The page index at the moment of skipping is sent unchanged.
        AnalyticsTools.tracker("yd_skip_C", index.toString())
    }
    /**
     * 修改了没姨妈/有姨妈
     * 有姨妈为0，没姨妈为1
     */
    fun trackConductMensesState(hasMenses: Boolean) {
        // Having a period sends "0" and not having one sends "1".
        AnalyticsTools.tracker("yd_yima_C", if(hasMenses) "0" else "1")
    }

    /**
     * 在过场页面，关系绑定
     */
    fun trackConductRelationBind(type: Int){
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("yd_Relabinding_C", type.toString())
    }

    /**
     * 点击页面引导
     */
    fun trackClickPageGuide(type:Int)  {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("study_C", type.toString())
    }

    /**
     * 进入守护中心
     */
    fun trackGotoProtectionCenter(type: Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("care_C", type.toString())
    }
    /**
     * 天生闺蜜，点击邀请按钮
     */
    fun trackInviteConfidante(type: Int)  {
        // Inviting a confidante and inviting a boyfriend use separate ids with the same Int value
        // form.
        AnalyticsTools.tracker("invitationG_C", type.toString())
    }
    /**
     * 天生男友，点击邀请按钮
     */
    fun trackInviteValentine(type: Int){
        AnalyticsTools.tracker("invitationN_C", type.toString())
    }
    /**
     * 点击绑定关系
     */
    fun trackBindRelation(type: Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("care_Relabinding_C", type.toString())
    }
    /**
     * 开启守护
     */
    fun trackFocusProtection() {
        // This is an id-only event.
        AnalyticsTools.tracker("starcare_C")
    }
    /**
     * 在守护中心页面，点击取消守护按钮
     */
    fun trackCancelFocusProtection(type: Int) {
        // This shares overcare_C with trackOverCare, which takes a String instead of an Int.
        AnalyticsTools.tracker("overcare_C", type.toString())
    }
    /**
     * 在守护中心，点击管理关系，type为0时上报runG，否则上报runN
     */
    fun trackClickManageRelation(type: Int) {
        // The type only picks the event id and is not sent as a value: 0 gives runG_C and anything
        // else gives runN_C.
        AnalyticsTools.tracker(if(type == 0) "runG_C" else "runN_C")
    }
    /**
     * 点击解除绑定按钮
     */
    fun trackUnbindRelation(type: Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("Relarelieve_C", type.toString())
    }
    /**
     * 切换守护
     */
    fun trackSwitchProtection(type: Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("switchcare_C", type.toString())
    }
    /**
     * 点击全局守护弹窗
     */
    fun trackClickGlobalProtectionDialog( ) {
        // This is an id-only event.
        AnalyticsTools.tracker("overallcare_C")
    }
    /**
     * 需要统计出提示框第一次显示时，是否点击立即打开
     */
    fun trackFirstTimeCloseAlertDialog( type: Int) {
        // The type is sent as given, so the caller's code records whether the dialog was opened at
        // once.
        AnalyticsTools.tracker("overcarewind_C", type.toString())
    }
    /**
     * 点击情话
     */
    fun trackClickPartnerInteractLoveTalk() {
        // This is an id-only event.
        AnalyticsTools.tracker("love_C")
    }
    /**
     * 开始建立关系
     */
    fun trackPartnerInteractStartCreateRelation(){
        // This is an id-only event.
        AnalyticsTools.tracker("Relaestablish_C")
    }
    /**
     * 统计点击的男朋友和闺蜜
     */
    fun trackPartnerInteractChooseObj(type:Int){
        // The chosen partner code is sent unchanged.
        AnalyticsTools.tracker("Selobject_C", type.toString())
    }

    /**
     * 统计礼物选择
     */
    fun trackPartnerInteractChooseGift(type:Int){
        // The gift code is sent unchanged.
        AnalyticsTools.tracker("Selgift_C", type.toString())
    }
    /**
     * 点击试听
     */
    fun trackPartnerInteractTryListenAudio(){
        // The interaction steps from here to sending are id-only events, except the effect
        // preview, which carries a type.
        AnalyticsTools.tracker("Audition_C")
    }
    /**
     * 切换打招呼语句
     */
    fun trackPartnerInteractSwitchLuckyText(){
        AnalyticsTools.tracker("repblessing_C")
    }
    /**
     * 手写打招呼
     */
    fun trackPartnerInteractWriteLuckyText(){
        AnalyticsTools.tracker("diyblessing_C")
    }
    /**
     * 选择语音
     */
    fun trackPartnerInteractChooseAudioState(){
        AnalyticsTools.tracker("voiblessing_C")
    }
    /**
     * 点击互动效果（戳戳等）
     */
    fun trackPartnerInteractPreviewEffect(type:Int)  {
        // The effect code is forwarded unchanged.
        AnalyticsTools.tracker("previewcare_C", type.toString())
    }
    /**
     * 点击发送互动消息
     */
    fun trackPartnerInteractSendLucky(){
        // This is an id-only event.
        AnalyticsTools.tracker("sendcare_C")
    }
    /**
     * 点击戳戳
     */
    fun trackPartnerInteractTouchTouch(){
        // This is an id-only event.
        AnalyticsTools.tracker("Poke_C")
    }
    /**
     * 提问页面
     */
    fun trackPartnerInteractAskQuestion(){
        // The question page events below are id-only, except the back event, which carries a type.
        AnalyticsTools.tracker("doubt_C")
    }
    /**
     * 热门问题
     */
    fun trackClickHotQuestion(){
        AnalyticsTools.tracker("hotdoubt_C")
    }
    /**
     * 自定义问题
     */
    fun trackClickCustomQuestion(){
        AnalyticsTools.tracker("diydoubt_C")
    }
    /**
     * 相关问题
     */
    fun trackClickRelationQuestion(){
        AnalyticsTools.tracker("relevantdoubt_C")
    }
    /**
     * 更多回答
     */
    fun trackClickMoreAnswer(){
        AnalyticsTools.tracker("Moreanswers_C")
    }
    /**
     * 查看完整答案内容
     */
    fun trackClickShowAnswerContent(){
        AnalyticsTools.tracker("checkanswers_C")
    }
    /**
     * 关闭完整答案弹窗
     */
    fun trackClickCloseAnswerContent(){
        AnalyticsTools.tracker("closeanswers_C")
    }
    /**
     * 问题页返回
     */
    fun trackClickQuestionBackward(type : Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("backdoubt_C", type.toString())
    }
    /**
     * This reports receivelove_C with the type as its decimal string, following the same
     * Int-to-text form as the other value events.
     */
    fun trackReceiveLoveGift(type : Int){

        AnalyticsTools.tracker("receivelove_C", type.toString())
    }
    /**
     * 开始使用守护
     */
    fun trackStartCare(type:Int) {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("startcare_C", type.toString())
    }
    /**
     * 停止使用守护
     */
    fun trackOverCare(type:String)  {
        // The String is passed straight through with no conversion, under the same overcare_C id
        // as trackCancelFocusProtection.
        AnalyticsTools.tracker("overcare_C", type)
    }
    /**
     * 进入会员中心
     */
    fun trackEnterVipCenter(type:Int)  {
        // The entry source code is sent unchanged.
        AnalyticsTools.tracker("Vip_C", type.toString())
    }
    /**
     * 前往购买
     */
    fun trackBuyVipService(type:Int) {
        // Going to buy and a successful purchase (next method) use separate ids with the same type
        // value.
        AnalyticsTools.tracker("shopping_C", type.toString())
    }
    /**
     * 购买成功
     */
    fun trackBuyVipServiceSuccess(type:Int) {
        AnalyticsTools.tracker("ok_shop_C", type.toString())
    }
    /**
     * 前往提交未来功能
     */
    fun trackClickNewFuture()  {
        // This is an id-only event.
        AnalyticsTools.tracker("nextword_C")
    }

    /**
     * 提交功能投票
     */
    fun trackChooseNewFutureSubmit( ) {
        // This is an id-only event.
        AnalyticsTools.tracker("Vvote_C")
    }
    /**
     * 前往开发者群聊
     */
    fun trackClickDevGroup()   {
        // This is an id-only event.
        AnalyticsTools.tracker("team_C")
    }

    /**
     * 催促开发
     */
    fun trackClickQuickDevApp( ) {
        // This is an id-only event.
        AnalyticsTools.tracker("Urge_C")
    }
    /**
     * 支持开发者
     */
    fun trackClickDevGroupSupport( ){
        // This is an id-only event.
        AnalyticsTools.tracker("hotwater_C")
    }
    /**
     * 会员权限弹窗显示
     */
    fun trackVipUseAlertDialogShow(type:Int)   {
        // This is a display event, so it uses an _IM id; the type is sent unchanged.
        AnalyticsTools.tracker("windV_IM", type.toString())
    }
    /**
     * 会员权限弹窗前往会员中心
     */
    fun trackVipUseAlertEnterVipCenter(type:Int){
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("Vipjurisdi_C", type.toString())
    }
    /**
     * 下次再约
     */
    fun trackGiveUpVipUseAlertDialog(){
        // This is an id-only event.
        AnalyticsTools.tracker("nextbug_C")
    }
/********************************************************************************************************************************************************************/
    /**
     *日记权限
     */
    fun trackDiaryPermissionState(type:Int){
        // The permission state code is sent as its decimal string.
        AnalyticsTools.tracker("notejurisdi_C", type.toString())
    }
    /**
     *习惯权限
     */
    fun trackHabitusPermissionState(type:Int) {
        // This uses the same state-code form as the diary permission event, under the habit id.
        AnalyticsTools.tracker("habitjurisdi_C", type.toString())
    }
    /**
     *关系默认显示
     */
    fun trackDefaultShowRelation(type:Int)   {
        // The type is forwarded unchanged.
        AnalyticsTools.tracker("defaultshow_C", type.toString())
    }
}
