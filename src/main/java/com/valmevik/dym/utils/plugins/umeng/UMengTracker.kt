/*
 * Sends UMeng analytics events through MobclickAgent, each gated on whether the user has accepted
 * the app's privacy policy. Every track method wraps its MobclickAgent.onEvent call in
 * doCheckHasPermissions, which reads AppGlobalConfig.isAppPrivacyPolicyPromiseDone at call time
 * and drops the event when it is false. Many event ids join a fixed prefix with the integer
 * argument in square brackets, and some calls pass a second string as a label. Callers reach the
 * shared object through instance(), which builds it once with DymApplication.getInstance() as the
 * context passed to every event.
 */
package com.valmevik.dym.utils.plugins.umeng

import android.content.Context
import com.valmevik.dym.core.app.DymApplication
import com.valmevik.dym.data.config.AppGlobalConfig
import com.umeng.analytics.MobclickAgent

/**
 * Holds only the Context that every event call hands to MobclickAgent.
 */
class UMengTracker(private val context: Context) {

    /**
     * Inline, so the lambda body runs in place without a function object. The flag is read fresh
     * on each call, so events fired before the policy is accepted are not queued, and reporting
     * starts with the first call after the flag turns true.
     */
    private inline fun doCheckHasPermissions(onYes: () -> Unit) {
        // 前提、 打开的App隐私政策
        val isAppPrivacyPolicyPromiseDone = AppGlobalConfig.isAppPrivacyPolicyPromiseDone
        // The when has only a true branch, so a false flag means onYes never runs and the method
        // returns with no side effect.
        when {
            isAppPrivacyPolicyPromiseDone -> {
                onYes()
            }
        }
    }

    /**
     * For step 3 the id sent is Boot_skip_C[3]; this form passes no label.
     */
    fun trackWelcomeActivitySkipStep(step: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "Boot_skip_C[" + step + "]"
            )
        }
    }

    /**
     * Builds the same id as trackWelcomeActivitySkipStep, so step 3 also yields Boot_skip_C[3],
     * but this call adds that same text as the label argument.
     */
    fun trackWelcomeActivityStepDisplay(step: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "Boot_skip_C[" + step + "]",
                "Boot_skip_C[" + step + "]"
            )
        }
    }

    /**
     * Step 1 gives the id Boot_next_C[1], with no label.
     */
    fun trackWelcomeActivityNextStep(step: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "Boot_next_C[" + step + "]"
            )
        }
    }

    fun trackUserPrivacyPolicyAgree() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "privacypolicyOK_C",
                "privacypolicyOK_IM"
            )
        }
    }

    fun trackUserPrivacyPolicyDisagree() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "privacypolicyOut_C",
                "privacypolicyOut_IM"
            )
        }
    }

    /**
     * The argument is inserted by string template, so type 1 gives privacy_C[1];
     * trackSettingsClickUserAgreement uses a different prefix and a fixed index 0.
     */
    fun trackUserClickAgreement(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "privacy_C[$type]"
            )
        }
    }

    /**
     * The id and label carry the same index under different suffixes, so step 2 sends
     * introduce_C[2] with label introduce_IM[2].
     */
    fun trackMainIntroStep(step: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "introduce_C[" + step + "]",
                "introduce_IM[" + step + "]"
            )
        }
    }

    fun trackUserMensesStatusDisplay(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "yima_state_IM[" + type + "]",
                "yima_state_IM[" + type + "]"
            )
        }
    }

    fun trackUserBubbleMessageDisplay(order: Int) {
        doCheckHasPermissions {
            // Id and label are identical, so order 0 sends tuzi_qipao_IM[0] as both.
            MobclickAgent.onEvent(context, "tuzi_qipao_IM[$order]", "tuzi_qipao_IM[$order]")
        }
    }

    fun trackUserCreateMensesRecord() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "increase_C")
        }
    }

    fun trackUserClickBack2Today() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "backtoday_C")
        }
    }

    fun trackUserRemoveMensesRecord() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "reincrease_C")
        }
    }

    fun trackUserSaveMensesRecord() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "yima_cave_C")
        }
    }

    fun trackUserSlideMensesNoteRecord(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "increase_slide_C[$type]")
        }
    }

    /**
     * Only the id varies with the argument; the label stays selectmood_IM for every mood, so type
     * 4 sends selectmood_C[4] with label selectmood_IM.
     */
    fun trackUserChooseMood(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "selectmood_C[$type]",
                "selectmood_IM"
            )
        }
    }

    fun trackUserClickDate(date: String?) {
        doCheckHasPermissions {
            // The id is fixed and the caller's date string, which may be null, is passed through
            // as the label in whatever format the caller built it.
            MobclickAgent.onEvent(context, "record_data_C", date)
        }
    }

    fun trackUserChooseBloodVolume(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "boold_C[$type]")
        }
    }

    fun trackUserChoosePainLevel(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "pain_C[$type]")
        }
    }

    fun trackUserLifeHabit(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "habit_C[$type]")
        }
    }

    fun trackUserSpiritStatus(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "spirit_C[$type]")
        }
    }

    /**
     * Sends the same id as trackUserSaveMensesNote, so events from the two methods arrive under
     * one name.
     */
    fun trackUserWroteDoneMensesNote() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "OK_writediary_C")
        }
    }

    fun trackUserClickMood(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "mood_C[$type]")
        }
    }

    /**
     * Shares its id with trackUserWroteDoneMensesNote.
     */
    fun trackUserSaveMensesNote() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "OK_writediary_C")
        }
    }

    fun trackHomeActivityUserClickMensesComingRecord() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "yima_C",
                "yima_im"
            )
        }
    }

    fun trackHomeActivityUserClickDuckRecord() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "jiluya_C",
                "jiluya_im"
            )
        }
    }

    fun trackHomeActivityUserClickOwlReport() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "maoty_C",
                "maoty_im"
            )
        }
    }

    fun trackHomeActivityUserClickCatCalendar() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "maomi_C",
                "maomi_im"
            )
        }
    }

    /**
     * Unlike the other home screen methods, the index goes into both id and label, so type 2 sends
     * tuzi_C[2] with label tuzi_IM[2].
     */
    fun trackHomeActivityUserClickRabbit(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "tuzi_C[$type]",
                "tuzi_IM[$type]"
            )
        }
    }

    fun trackHomeActivityUserClickSettings() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "set_C"
            )
        }
    }

    fun trackCalendarSlideStatus(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "yueli_slide_C[$type]")
        }
    }

    fun trackCalendarSwitchStatus(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "yueli_change_C[$type]")
        }
    }

    fun trackUserSwitchMensesStatus(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "yueli_yima_C[$type]")
        }
    }

    /**
     * The id carries the index while the label stays yima_win_IM for every type.
     */
    fun trackUserCalendarConfirmDialog(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "yima_win_C[$type]",
                "yima_win_IM"
            )
        }
    }

    fun trackUserCalendarRecord() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "yueli_jiluya_C",
                "yueli_jiluya_IM"
            )
        }
    }

    fun trackUserClickMensesDateKnowledge() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "explain_C")
        }
    }

    fun trackUserCalendarNoteRewrite() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(
                context,
                "yueli_modify_C",
                "yueli_modify_IM"
            )
        }
    }

    fun trackUserClickCalendarDate() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "yueli_data_C")
        }
    }

    fun trackSettingsClickModifyMensesDays() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "jinqi_modify_C")
        }
    }

    fun trackSettingsModifyMensesDays() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "jinqi_modify_OK_C")
        }
    }

    fun trackSettingsClickModifyMensesPeriod() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "zhouqi_modify_C")
        }
    }

    fun trackSettingsModifyMensesPeriod() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "zhouqi_modify_OK_C")
        }
    }

    fun trackSettingsClickFeedback() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "feedback_C")
        }
    }

    fun trackSettingsClickSubmitFeedback() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "feedback_save_C")
        }
    }

    fun trackSettingsClickJoinUs() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "set_joinus_C")
        }
    }

    /**
     * The argument picks the bracketed index, so type 0 sends set_joinus_OK_C[0].
     */
    fun trackSettingsClickJoinUsByWhat(type: Int) {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "set_joinus_OK_C[$type]")
        }
    }

    fun trackSettingsClickSupportUs() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "set_grateful_C")
        }
    }

    /**
     * Always sends index 0 under set_privacy_C, unlike trackUserClickAgreement, whose index comes
     * from its argument.
     */
    fun trackSettingsClickUserAgreement() {
        doCheckHasPermissions {
            MobclickAgent.onEvent(context, "set_privacy_C[0]")
        }
    }

    companion object {
        /**
         * Stays null until the first instance() call creates the shared object.
         */
        private var instance: UMengTracker? = null
        @JvmStatic
        fun instance(): UMengTracker {
            // The unlocked check lets calls after creation return without taking the lock.
            if (null == instance) {
                synchronized(UMengTracker::class.java) {
                    // Checked again under the lock so a thread that waited while another thread
                    // created the object does not build a second one.
                    if (null == instance) {
                        instance =
                            UMengTracker(DymApplication.getInstance())
                    }
                }
            }
            // Not null here, because the branch above assigns it whenever it was null.
            return instance!!
        }
    }
}
