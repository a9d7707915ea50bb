/*
 * Keeps app-wide settings in the "app_global_ini" preferences store. Each property reads or writes
 * its own key through SharedPrefsUtils on every access, so no value is cached in memory and a
 * write is seen by the next read. Defaults differ per key: sound effects and push messages start
 * on, while the questionnaire flag, background music and the rating-dialog flag start off.
 * Notification configs are saved as Gson JSON text and parsed back into an object on each read.
 */
package com.valmevik.dym.data.syst

import com.google.gson.Gson
import com.valmevik.dym.data.http.settings.UserNotificationConfigInfo
import com.valmevik.dym.utils.app.SharedPrefsUtils
import com.telvilia.framework.utils.app.HiLogger

/**
 * 应用全局数据
 */
object AppGlobalData {



    //region SharedPreferences的key

    private const val KEY_HAS_QUESTIONNAIRE = "has_questionnaire"
    private const val KEY_QUESTIONNAIRE_URL = "questionnaire_url"
    private const val KEY_SOUND_EFFECTS_ENABLED = "sound_effects_enable"
    private const val KEY_BACKGROUND_MUSIC_ENABLED = "bg_music_enable"
    private const val KEY_PUSH_MESSAGE_ENABLED = "push_message_enable"
    private const val KEY_IS_SHOW_MARK_DIALOG_FOR_APP = "is_show_mark_dialog_for_app"
    private const val KEY_NOTIFICATION_CONFIGS = "notification_configs"


    /**
     * Created on the first access to any property below, and every getter and setter here goes
     * through this one store.
     */
    private val prefs: SharedPrefsUtils by lazy {
        SharedPrefsUtils.newInstance("app_global_ini")
    }
    //endregion

    var hasQuestionnaireInfo: Boolean
        get() {
            return prefs.getBoolean(KEY_HAS_QUESTIONNAIRE, false)
        }
        set(value) {
            prefs.setValue(KEY_HAS_QUESTIONNAIRE, value)
        }

    var questionnaireUrl: String?
        get() {
            return prefs.getString(KEY_QUESTIONNAIRE_URL, "")
        }
        set(value) {
            prefs.setValue(KEY_QUESTIONNAIRE_URL, value)
        }

    var soundEffectsEnabled: Boolean
        get() {
            // Unlike most flags here, this one defaults to true, so sound effects stay on until a
            // user turns them off.
            return prefs.getBoolean(KEY_SOUND_EFFECTS_ENABLED, true)
        }
        set(value) {
            prefs.setValue(KEY_SOUND_EFFECTS_ENABLED, value)
        }

    var bgMusicEnabled: Boolean
        get() {
            return prefs.getBoolean(KEY_BACKGROUND_MUSIC_ENABLED, false)
        }
        set(value) {
            prefs.setValue(KEY_BACKGROUND_MUSIC_ENABLED, value)
        }

    var pushMessageEnabled: Boolean
        get() {
            // Also defaults to true, so push messages are enabled before any value is saved.
            return prefs.getBoolean(KEY_PUSH_MESSAGE_ENABLED, true)
        }
        set(value) {
            prefs.setValue(KEY_PUSH_MESSAGE_ENABLED, value)
        }

    var isShowGiveAMarkDialogForApp: Boolean
        get() = prefs.getBoolean(KEY_IS_SHOW_MARK_DIALOG_FOR_APP, false)
        set(value) { prefs.setValue(KEY_IS_SHOW_MARK_DIALOG_FOR_APP, value) }


    var notificationConfigs: UserNotificationConfigInfo?
        get() {
            return try {
                // A missing or empty string means nothing was saved yet, so null is returned
                // without calling Gson.
                val value = prefs.getString(KEY_NOTIFICATION_CONFIGS, "")
                if (value.isNullOrEmpty()) null else {
                    Gson().fromJson(value, UserNotificationConfigInfo::class.java)
                }
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
                null
            }
        }
        set(value) {
            // Assigning null stores Gson's JSON text for null, which the getter parses back to
            // null.
            prefs.setValue(KEY_NOTIFICATION_CONFIGS, Gson().toJson(value))
        }

}
