/*
 * Holds Compose state for a settings screen, with each value read once from the global app or user
 * config when the view model is built. Each Boolean property ending in Value reads and writes its
 * matching state holder, so a write changes only the screen state and nothing here writes back to
 * the global config. onResume reads the theme again from the user profile, so a theme changed
 * elsewhere shows when the screen comes back.
 */
package com.valmevik.dym.uim.user.config

import androidx.compose.runtime.mutableStateOf

import com.valmevik.dym.core.uim.BaseViewModel
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.AppThemeType

class UseSettingsViewModel : BaseViewModel() {

    /**
     * The profile's theme goes through AppThemeType's toAppThemeType, and a null profile or null
     * theme gives Blue.
     */
    val skinTheme = mutableStateOf(UserGlobalConfig.selfProfileInfo?.theme?.let { with(AppThemeType) { it.toAppThemeType() } } ?: AppThemeType.Blue)

    val bgMusicEnabled = mutableStateOf(AppGlobalConfig.bgMusicEnabled)

    val soundEffectsEnabled = mutableStateOf(AppGlobalConfig.soundEffectsEnabled)

    val cloudTransitionEnabled = mutableStateOf(AppGlobalConfig.isPageCloudTransitionEnabled)

    val roleAnimationEnabled = mutableStateOf(AppGlobalConfig.isRoleAnimationEnabled)

    val bubbleMessageEnabled = mutableStateOf(AppGlobalConfig.isHomeBubbleMessageEnabled)

    val passwordVisible = mutableStateOf(UserGlobalConfig.lockPasswordIsOpen)

    var bgMusicEnabledValue: Boolean
        get() = bgMusicEnabled.value
        set(value) {
            bgMusicEnabled.value = value
        }

    var soundEffectsEnabledValue: Boolean
        get() = soundEffectsEnabled.value
        set(value) {
            soundEffectsEnabled.value = value
        }

    var bubbleMessageEnabledValue: Boolean
        get() = bubbleMessageEnabled.value
        set(value) {
            bubbleMessageEnabled.value = value
        }

    var passwordVisibleValue: Boolean
        get() = passwordVisible.value
        set(value) {
            passwordVisible.value = value
        }

    var cloudTransitionEnabledValue: Boolean
        get() = cloudTransitionEnabled.value
        set(value) {
            cloudTransitionEnabled.value = value
        }

    var roleAnimationEnabledValue: Boolean
        get() = roleAnimationEnabled.value
        set(value) {
            roleAnimationEnabled.value = value
        }

    fun onResume() {
        // This repeats the initializer's expression, because the state is seeded only once at
        // construction and would otherwise keep a stale theme.
        skinTheme.value = UserGlobalConfig.selfProfileInfo?.theme?.let { with(AppThemeType) { it.toAppThemeType() } } ?: AppThemeType.Blue
    }

}
