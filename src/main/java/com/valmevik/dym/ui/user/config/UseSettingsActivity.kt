package com.valmevik.dym.ui.user.config

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.service.BackgroundMusicService
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.event.BgMusicOperatorType
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.user.config.UseSettingsViewModel

class UseSettingsActivity : BaseActivity() {

    private val settingsViewModel by viewModels<UseSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge, and the paddings supplied by PageContentView are applied
        // to ContentView below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ShowPageContentView() }
    }

    @Composable
    private fun ShowPageContentView() {
        PageContentView { paddings ->
            val skinTheme by settingsViewModel.skinTheme
            ContentView(
                title = {
                    TitleBar(it, onBackClick = { goBackToHistory() })
                },
                content = {
                    val bgMusicEnabled by settingsViewModel.bgMusicEnabled
                    val soundEffectsEnabled by settingsViewModel.soundEffectsEnabled
                    val cloudTransitionEnabled by settingsViewModel.cloudTransitionEnabled
                    val roleAnimationEnabled by settingsViewModel.roleAnimationEnabled
                    val bubbleMessageEnabled by settingsViewModel.bubbleMessageEnabled
                    val passwordVisible by settingsViewModel.passwordVisible
                    OperateListView(
                        modifier = it,
                        bgMusicEnabled = bgMusicEnabled,
                        soundEffectsEnabled = soundEffectsEnabled,
                        cloudTransitionEnabled = cloudTransitionEnabled,
                        roleAnimationEnabled = roleAnimationEnabled,
                        bubbleMessageEnabled = bubbleMessageEnabled,
                        passwordVisible = passwordVisible,
                        skinTheme = skinTheme.description,
                        onBgMusicEnabledChanged = ::onBackgroundMusicStateChanged,
                        onSoundEffectsChanged = ::onSoundEffectsStateChanged,
                        onCloudTransitionEnabledChanged = ::onPageCloudTransitionStateChanged,
                        onRoleAnimationEnabledChanged = ::onRoleAnimationStateChanged,
                        onBubbleMessageEnabledChanged = ::onBubbleMessageStateChanged,
                        onPasswordVisibleChanged = { onNumberPasswordStateChanged() },
                        onChangePasswordEntrance = ::gotoChangePasswordActivity,
                        onSettingsSkinClick = ::gotoSkinSettingsActivity
                    )
                },
                modifier = Modifier.padding(paddings)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        settingsViewModel.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 密码锁页面返回
            1048585 -> if (resultCode == RESULT_OK) {
                // An OK result from the lock page only confirms the action, so the stored lock
                // flag is inverted here. Each confirmed return flips it exactly once.
                switchPasswordLockState(!UserGlobalConfig.lockPasswordIsOpen)
            }

            // 找回密码页面返回
            1048586 -> if (resultCode == RESULT_OK) {
                // An OK result from the retrieve-password page re-enters the flow with the phone
                // check skipped, so the user goes straight on to the lock page.
                onNumberPasswordStateChanged(true)
            }
        }
    }

    /**
     * Each toggle handler ignores the switch's own value and inverts the stored config. The switch
     * then follows the stored flag through the view model setter.
     */
    internal fun onBackgroundMusicStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.bgMusicEnabled
        val type = if (isChecked) BgMusicOperatorType.PLAY else BgMusicOperatorType.PAUSE
        // The service is told to play or pause before the new flag is saved.
        BackgroundMusicService.control(this, type)
        AppGlobalConfig.bgMusicEnabled = isChecked
        settingsViewModel.setBgMusicEnabledValue(isChecked)
        AnalyticsTracker.singleton().trackBackgroundMusicEnabled(isChecked)
    }

    internal fun onSoundEffectsStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.soundEffectsEnabled
        AppGlobalConfig.soundEffectsEnabled = isChecked
        settingsViewModel.setSoundEffectsEnabledValue(isChecked)
        AnalyticsTracker.singleton().trackUserSetSoundEffectStatus(isChecked)
    }

    internal fun onPageCloudTransitionStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.isPageCloudTransitionEnabled
        AppGlobalConfig.isPageCloudTransitionEnabled = isChecked
        settingsViewModel.setCloudTransitionEnabledValue(isChecked)
        AnalyticsTracker.singleton().trackPageCurtainAnimationEnabled(isChecked)
    }

    internal fun onRoleAnimationStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.isRoleAnimationEnabled
        AppGlobalConfig.isRoleAnimationEnabled = isChecked
        settingsViewModel.setRoleAnimationEnabledValue(isChecked)
        AnalyticsTracker.singleton().trackRoleAnimationEnabled(isChecked)
    }

    internal fun onBubbleMessageStateChanged() {
        // 开关状态是相反的
        val isChecked = !AppGlobalConfig.isHomeBubbleMessageEnabled
        AppGlobalConfig.isHomeBubbleMessageEnabled = isChecked
        settingsViewModel.setBubbleMessageEnabledValue(isChecked)
        AnalyticsTracker.singleton().trackBubbleMessageEnabled(isChecked)
    }

    private fun onNumberPasswordStateChanged(isPassCheck: Boolean = false) {
        // 如果没有开启密码锁，打开开关前需要检查用户是否设置了手机号
        if (!isPassCheck) {
            // The phone check only guards turning the lock on. With the lock already open, the
            // user goes directly to the lock page.
            if (!UserGlobalConfig.lockPasswordIsOpen) {
                // 判断用户是否设置了手机号
                val userInfo = UserProfileInfoQuery.getCurrentUserInfo()
                // A missing user and an empty phone are treated alike, and both divert to the
                // retrieve-password page.
                if (userInfo?.privacyPwdPhone.isNullOrEmpty()) {
                    // Request code 1048586 must match the onActivityResult branch that resumes
                    // this flow.
                    navigateForward(this, "/app/logio/retrieve_password", 1048586) {
                        withInt("page_type", 1)
                        withTransition(R.anim.fade_in, 0)
                    }
                    return
                }
            }
        }

        // Type is 0 when no password is stored yet and 1 when one exists.
        val lockType = if (UserGlobalConfig.lockPassword.isNullOrEmpty()) 0 else 1
        // Request code 1048585 must match the onActivityResult branch that flips the lock flag.
        navigateForward(this, "/app/logio/password_lock", 1048585) {
            withInt("type", lockType)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    internal fun gotoChangePasswordActivity() {
        AnalyticsTracker.singleton().trackChangePassword()
        // No request code is passed, so this page's result never reaches onActivityResult and the
        // lock flag stays unchanged.
        navigateForward(this, "/app/logio/password_lock") {
            withInt("type", 3)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun switchPasswordLockState(isChecked: Boolean = false) {
        // The stored flag and the view model's passwordVisible are set together so the switch
        // reflects the lock state.
        UserGlobalConfig.lockPasswordIsOpen = isChecked
        settingsViewModel.setPasswordVisibleValue(isChecked)
        AnalyticsTracker.singleton().trackPasswordSettings(isChecked)
    }

    internal fun gotoSkinSettingsActivity() {
        navigateForward(this, "/app/user_central/config/skin_settings")
    }
}
