/*
 * Drives a settings screen: it binds the layout to AppSettingsViewModel, seeds the menstrual cycle
 * and period lengths from the locally stored profile, and routes each row tap to another screen
 * through navigateForward. Routes opened with a request code report back through onActivityResult.
 * There, picker results update the view model at once, upload the profile, and either save it
 * locally or restore the old value. A password-lock result animates the change-password row and
 * stores the new flag. Toggle rows flip flags kept in UserTokenData and AppGlobalData, and every
 * onResume refreshes the profile, the login-type icon, the avatar, the nickname and the login
 * button text.
 */
package com.valmevik.dym.ui.settings

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.obx.table.UserProfileInfo
import com.valmevik.dym.core.obx.tools.UserProfileInfoObx
import com.valmevik.dym.core.plugin.analystics.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.syst.AppGlobalData
import com.valmevik.dym.data.syst.UserTokenData
import com.valmevik.dym.databinding.ActivityAppSettingsBinding
import com.valmevik.dym.uim.settings.AppSettingsViewModel
import com.valmevik.dym.utils.sound.BackgroundMusicTool
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.bumptech.glide.request.RequestOptions

class AppSettingsActivity : BaseActivity() {

    private var userAvatarLocalPath: String? = null
    /**
     * Lazy, so the status bar height is read once, on first use in onCreate, and reused for both
     * the toolbar and title margins.
     */
    private val statusBarHeight by lazy { AppUtils.getStatusBarHeight(this) }

    private val settingsBinding: ActivityAppSettingsBinding by ActivityDataBinding(this, R.layout.activity_app_settings)
    private val settingsViewModel: AppSettingsViewModel by viewModels()

    /**
     * 选择器数据源，key 0 为（周期时长），key 1 为（经期时长）
     * value 为 `Pair<数据源，默认下标>`
     * */
    private val pickerDataSource = mapOf(
        // 周期：30天
        0 to Pair(arrayListOf(*(20..50).map { "${it}天" }.toTypedArray()), 10),
        // 经期：7天
        1 to Pair(arrayListOf(*(2..14).map { "${it}天" }.toTypedArray()), 5)
    )

    /**
     * Loaded once per activity and never reloaded. When it is null, every read falls back to the
     * defaults 30 and 7, and the success callbacks below have nothing to update or save locally.
     */
    private val userInfo: UserProfileInfo? by lazy {
        UserProfileInfoObx.instance().getByUniqueUid(UserTokenData.appUniqueUid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(android.R.color.transparent, false, R.color.purple_700)

        /** 可能会变化的用户信息 */
        settingsViewModel.mensesInterval = userInfo?.mensesInterval ?: 30
        // The defaults 30 and 7 match the default indexes in pickerDataSource: index 10 of 20..50
        // is 30, and index 5 of 2..14 is 7.
        settingsViewModel.mensesDayCount = userInfo?.mensesDayCount ?: 7
        // Assigned after both values are set, so the bound layout reads the seeded numbers rather
        // than the view model's initial ones.
        settingsBinding.viewModel = settingsViewModel

        // 设置 toolbar
        with(settingsBinding.toolbar) {
            title = ""
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The system bars are set transparent above, so without this margin the toolbar
                // would draw under the status bar.
                topMargin = statusBarHeight
            }
            setSupportActionBar(this)
            setNavigationOnClickListener { goBackToHistory() }
        }
        // 标题的上边距取状态栏高度的 5/7
        settingsBinding.tvTitle.run {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Worked example: an 84 px status bar gives 84 * 5 / 7 = 60 px of top margin.
                topMargin = (statusBarHeight * 5F / 7).toInt()
            }
        }

        /** clUserInfoContainer 包裹的所有视图均作为头像、昵称的整体 */
        settingsBinding.clUserInfoContainer.setOnSingleTapListener {
            showUserProfileInfoDialog()
        }

        /** 月经周期属性设置 */
        settingsBinding.llSetMensesInterval.setOnSingleTapListener {
            showMensesPeriodPickerDialog()
        }
        settingsBinding.llSetMensesDayCount.setOnSingleTapListener {
            showMensesDayCountPickerDialog()
        }

        /** 消息通知推送设置 */
        settingsBinding.llPushMessage.setOnSingleTapListener {
            // No request code is passed, so nothing from this screen comes back through
            // onActivityResult.
            navigateForward("/app/settings/notification_message_settings")
        }
        // 注册登录上传数据
        settingsBinding.llSyncCloud.setOnSingleTapListener { loginOrLogout(0) }
        // “修改密码”选项
        settingsBinding.llChangePassword.setOnSingleTapListener { gotoChangePasswordActivity() }
        // “添加反馈”选项
        settingsBinding.llAddFeedback.setOnSingleTapListener { gotoFeedbackActivity() }
        // “分享”选项
        settingsBinding.llShare.setOnSingleTapListener { showShareDialog() }
        // “加入我们”选项
        settingsBinding.llJoinUs.setOnSingleTapListener { showJoinUsDialog() }
        // “好评和支持”选项
        settingsBinding.llLikeAndSupport.setOnSingleTapListener {
            // Records the tap, then opens the application market for the given package name.
            AnalyticsTracker.instance().trackSettingsClickSupportUs()
            AppUtils.startApplicationMarket(this@AppSettingsActivity, "com.valmevik.dym")
        }
        // “个人信息保护指引”选项
        settingsBinding.llShowPrivacyPolicy.setOnSingleTapListener {
            AnalyticsTracker.instance().trackSettingsClickUserAgreement()
            gotoUserPrivacyPolicyActivity()
        }
        // 展开式密码锁定的开关
        settingsBinding.tbPassword.run {
            isSelected = UserTokenData.lockPasswordIsOpen
            // On first display the row's visibility is set directly from the stored flag, with no
            // animation; later changes go through switchPasswordLockState.
            settingsBinding.llChangePassword.visibility = if (isSelected) View.VISIBLE else View.GONE
            // Tapping does not flip the switch itself. It opens the password lock screen, and only
            // a RESULT_OK for request 1048585 flips the flag.
            setOnSingleTapListener { onNumberPasswordStateChanged() }
        }
        // 谷爸谷妈目录的开关
        settingsBinding.tbPapaSwitcher.run {
            isSelected = UserTokenData.isPapaRecordVisible
            setOnSingleTapListener { onPapaRecordStateChanged() }
        }
        // 背景音乐开关
        settingsBinding.tbBgMusic.run {
            isSelected = AppGlobalData.bgMusicEnabled
            setOnSingleTapListener { onBgMusicStateChanged() }
        }
        // 音效开关
        settingsBinding.tbSoundEffects.run {
            isSelected = AppGlobalData.soundEffectsEnabled
            setOnSingleTapListener { onSoundEffectsStateChanged() }
        }
        // 登录/注册（文字会变化）
        settingsBinding.btnLogin.setOnSingleTapListener { loginOrLogout(1) }
    }

    /** 修改密码锁定的开关 */
    private fun onNumberPasswordStateChanged() {
        // Type 0 is sent when no lock password is stored and 1 otherwise. Request code 1048585 is
        // the one onActivityResult matches for this flow.
        val passwordType = if (UserTokenData.lockPassword.isNullOrEmpty()) 0 else 1
        navigateForward("/app/logio/password_lock", 1048585) {
            withInt("type", passwordType)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /** 谷爸谷妈目录的开关 */
    private fun onPapaRecordStateChanged() {
        // Turning the record off takes effect at once. Turning it on waits for the dialog, and the
        // dialog's checked value becomes both the stored flag and the switch state.
        if (UserTokenData.isPapaRecordVisible) {
            UserTokenData.isPapaRecordVisible = false
            settingsBinding.tbPapaSwitcher.isSelected = false
        } else {
            with(PapaOpenAlertDialog(this)) {
                setOnHandlerSubmitListener { checked ->
                    // 判断是否激活谷爸谷妈目录
                    UserTokenData.isPapaRecordVisible = checked
                    settingsBinding.tbPapaSwitcher.isSelected = checked
                }
                show()
            }
        }
        // 统计
        AnalyticsTracker.instance().trackUserSetPapaRecordVisible(UserTokenData.isPapaRecordVisible)
    }

    /** 背景音乐开关 */
    private fun onBgMusicStateChanged() {
        // 播放音乐
        val enabled = !AppGlobalData.bgMusicEnabled
        // enabled is the inverse of the stored flag. Playback is started or paused before the new
        // value is saved and the switch is updated.
        if (enabled) {
            BackgroundMusicTool.playMusic()
        } else if (!enabled) {
            BackgroundMusicTool.pauseMusic()
        }
        AppGlobalData.bgMusicEnabled = enabled
        // 更新状态
        settingsBinding.tbBgMusic.isSelected = enabled
    }

    /** 音效开关 */
    private fun onSoundEffectsStateChanged() {
        // Same toggle pattern as background music, except that nothing plays or pauses here; only
        // the flag, the switch and analytics change.
        val enabled = !AppGlobalData.soundEffectsEnabled
        // 更新状态
        AppGlobalData.soundEffectsEnabled = enabled
        settingsBinding.tbSoundEffects.isSelected = enabled
        // 统计
        AnalyticsTracker.instance().trackUserSetSoundEffectStatus(enabled)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each code matches a navigateForward call in this class: 1048579 is the period-length
        // picker, 1048580 the day-count picker, 1048583 the login board and 1048585 the password
        // lock. The pickers and the lock act only on RESULT_OK, while the login board result is
        // just logged.
        when (requestCode) {
            1048579 -> if (resultCode == Activity.RESULT_OK) changeUserMensesPeriod(data)
            1048580 -> if (resultCode == Activity.RESULT_OK) changeUserMensesContinueDays(data)
            1048583 -> HiLogger.instance().info("由登录面板返回")
            // Flips whatever lock state is currently stored, so one accepted result turns the lock
            // on if it was off and off if it was on.
            1048585 -> if (resultCode == Activity.RESULT_OK) switchPasswordLockState(!UserTokenData.lockPasswordIsOpen)
        }
    }

    override fun onResume() {
        // The sync runs before super.onResume on every resume, so returning from login, logout or
        // profile screens refreshes the header without an explicit result.
        syncUserData()
        super.onResume()
    }

    /** 在 [AppSettingsActivity.onResume] 时同步用户数据 */
    private fun syncUserData() {
        // 同步云端数据
        settingsViewModel.getUserProfileInfo { isSuccess, _ ->
            if (isSuccess) syncLocalUserInfo()
        }
        // 刷新登录方式状态图
        settingsViewModel.syncUserLogioState { drawableRes, colorRes ->
            settingsBinding.imgLoginType.run {
                // A colorRes of 0 means no tint is applied here, so the view keeps whatever tint
                // it already had. The drawable is always replaced.
                if (colorRes != 0) imageTintList = ColorStateList.valueOf(AppUtils.getColorById(this@AppSettingsActivity, colorRes))
                setImageResource(drawableRes)
            }
        }
        // 同步本地数据
        syncLocalUserInfo()
    }

    /** 用本地数据（主要是 [UserTokenData]）刷新头像、昵称与登录状态 */
    private fun syncLocalUserInfo() {
        // 刷新头像图像
        setUserAvatar(UserTokenData.userAvatar)
        // 刷新昵称
        settingsBinding.tvNickName.text = UserTokenData.userNickName
        // 刷新身份与登录按钮文字
        if (UserTokenData.loginType != LoginWayType.None) {
            // The login button reads its text from the same loginType test that loginOrLogout
            // uses, so the label matches what a tap will do: logout confirm when logged in, login
            // board otherwise.
            settingsBinding.tvIdentifier.text = "绵绵星球大使"
            settingsBinding.btnLogin.text = "退出登录"
        } else {
            settingsBinding.tvIdentifier.text = "临时居民"
            settingsBinding.btnLogin.text = "登录认证"
        }
    }

    /**
     * loadParams is passed through untyped to the image helper. The default avatar serves as
     * placeholder, error and fallback image, so a null, failing or still-loading source shows it.
     */
    private fun setUserAvatar(loadParams: Any?) {
        settingsBinding.imgAvatar.displayOvalImage(this@AppSettingsActivity, loadParams, RequestOptions()
            .centerCrop()
            .circleCrop()
            .placeholder(R.mipmap.ic_for_user_default_avatar)
            .error(R.mipmap.ic_for_user_default_avatar)
            .fallback(R.mipmap.ic_for_user_default_avatar))
    }

    /** 查看个人资料 */
    private fun showUserProfileInfoDialog() {
        // 统计
        AnalyticsTracker.instance().trackClickShowUserProfileInfo()
        navigateForward("/app/user/info") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    /**
     * @param whichOne The item whose index is wanted, 0 for the menses period, 1 for the menses continue days
     */
    private fun getPickerDataSourceIndex(whichOne: Int, value: Int?): Int {
        // Finds the label that matches the value. For example, interval 28 becomes the label for
        // 28 and sits at index 8 of 20..50. A null or out-of-range value such as 60 finds nothing,
        // gives -1, and falls back to the stored default index. Any whichOne other than 0 or 1
        // makes the !! throw.
        var index = pickerDataSource[whichOne]!!.first.indexOfFirst { "${value}天" == it }
        if (index < 0) index = pickerDataSource[whichOne]!!.second
        return index
    }

    /** 问题： 注意以下代码是否会引起经期日历页面的刷新 */
    private fun showMensesPeriodPickerDialog() { // “设置月经周期天数”
        AnalyticsTracker.instance().trackSettingsClickModifyMensesPeriod()
        // The preselected index comes from the view model's current interval, and the picker's
        // result returns under request code 1048579.
        showMensesPropertyChoiceDialog(R.string.activity_menses_property_choice_menses_period_title, getPickerDataSourceIndex(0, settingsViewModel.mMensesInterval),
            pickerDataSource[0]!!.first, 1048579)
    }

    /** 问题： 注意以下代码是否会引起经期日历页面的刷新 */
    private fun showMensesDayCountPickerDialog() { // “设置月经持续天数”
        AnalyticsTracker.instance().trackSettingsClickModifyMensesDays()
        // Same as the period picker, but it uses the day-count list (key 1) and returns under
        // request code 1048580.
        showMensesPropertyChoiceDialog(R.string.activity_menses_property_choice_menses_continue_title, getPickerDataSourceIndex(1, settingsViewModel.mMensesDayCount),
            pickerDataSource[1]!!.first, 1048580)
    }

    private fun showMensesPropertyChoiceDialog(titleResId: Int, initSection: Int, dataSource: ArrayList<String>, requestCode: Int) {
        // The request code passed in decides which onActivityResult branch handles the choice.
        // initSection is the preselected index into dataSource.
        navigateForward("/app/settings/menses_property_choice", requestCode) {
            withString("title", getString(titleResId))
            withInt("initSection", initSection)
            withStringArrayList("dataSource", dataSource)
            withTransition(R.anim.fade_in, 0)
        }
    }

    /** 登录/注册 登录/退出 */
    private fun loginOrLogout(type: Int) {
        // 统计
        AnalyticsTracker.instance().trackUserSyncData(type)
        // 进入登录流程
        if (UserTokenData.loginType == LoginWayType.None) {
            // Only the not-logged-in path uses a request code. Its result is merely logged, and
            // onResume refreshes the login state.
            navigateForward("/app/login_board", 1048583) {
                withTransition(R.anim.fade_in, 0)
            }
        } else {
            // 统计
            AnalyticsTracker.instance().trackUserLogout()
            // The logout confirm screen opens without a request code; after it closes, the header
            // text updates through syncLocalUserInfo on resume.
            navigateForward("/app/login_confirm") {
                withTransition(R.anim.fade_in, 0)
            }
        }
    }

    /** 企图修改用户“月经周期天数” */
    private fun changeUserMensesPeriod(data: Intent?) {
        AnalyticsTracker.instance().trackSettingsModifyMensesPeriod()
        // Reads the chosen day count from the int extra "data". A null intent or a missing extra
        // gives 0.
        val bizData = data?.getIntExtra("data", 0) ?: 0
        val userInfoObx = UserProfileInfoObx.instance()
        // The view model is updated optimistically before the upload, so the screen shows the new
        // value while the request runs.
        settingsViewModel.mensesInterval = bizData
        // copy leaves the cached userInfo untouched until success. On success the cached object is
        // changed and written to the local store; on failure the view model goes back to the
        // cached value, or 30. With no cached profile, null is passed to the upload.
        settingsViewModel.uploadUserInfoToServer(userInfo?.copy(mensesInterval = bizData), {
            userInfo?.run {
                mensesInterval = bizData
                userInfoObx.put(this)
            }
        }, {
            settingsViewModel.mensesInterval = userInfo?.mensesInterval ?: 30
        })
    }

    /** 企图修改用户“月经持续天数” */
    private fun changeUserMensesContinueDays(data: Intent?) {
        AnalyticsTracker.instance().trackSettingsModifyMensesDays()
        val bizData = data?.getIntExtra("data", 0) ?: 0
        val userInfoObx = UserProfileInfoObx.instance()
        // Same optimistic flow as the period change, but the failure fallback is 7.
        settingsViewModel.mensesDayCount = bizData
        settingsViewModel.uploadUserInfoToServer(userInfo?.copy(mensesDayCount = bizData), {
            userInfo?.run {
                mensesDayCount = bizData
                userInfoObx.put(this)
            }
        }, {
            settingsViewModel.mensesDayCount = userInfo?.mensesDayCount ?: 7
        })
    }

    /** 跳转修改密码的页面 */
    private fun gotoChangePasswordActivity() {
        // 统计
        AnalyticsTracker.instance().trackChangePassword()
        navigateForward("/app/logio/password_lock") {
            // Type 3 differs from the 0 and 1 sent by the lock switch. No request code is passed,
            // so this screen's result is not handled here.
            withInt("type", 3)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun switchPasswordLockState(isChecked: Boolean) {
        // 平滑显示/隐藏“修改密码”选项
        val daValue = DensityUtils.toPxDimensionSize(R.dimen.dp_46)
        // Opening animates the height from 0 up to daValue, and closing animates from daValue down
        // to 0, over 300 ms with acceleration.
        ValueAnimator.ofInt(if (isChecked) 0 else daValue, if (!isChecked) 0 else daValue).run {
            duration = 300
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                settingsBinding.llChangePassword.run {
                    updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                        height = (it.animatedValue as Int)
                    }
                    // Alpha follows the animation fraction: it fades in when opening and fades out
                    // when closing.
                    alpha = if (isChecked) it.animatedFraction else 1F - it.animatedFraction
                    // The row stays VISIBLE while the animation runs so that its shrinking can be
                    // seen, and becomes GONE only at the final frame of a close.
                    visibility = if (it.animatedFraction >= 1F) {
                        if (isChecked) View.VISIBLE else View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            // 动画结束后更新 switch 状态
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // The switch changes only when the animation ends. Cancellation is ignored, so
                    // a cancelled animation leaves the switch in its old state.
                    settingsBinding.tbPassword.isSelected = isChecked
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
            // The analytics call and the saved flag below run right after start, so the stored
            // state changes before the switch visual catches up.
            start()
        }
        // 统计
        AnalyticsTracker.instance().trackPasswordSettings(isChecked)
        // 状态持久化
        UserTokenData.lockPasswordIsOpen = isChecked
    }

    /** 添加反馈 */
    private fun gotoFeedbackActivity() {
        // 统计
        AnalyticsTracker.instance().trackSettingsClickFeedback()
        // Opens the feedback route with the default transition and no request code.
        navigateForward("/app/settings/feedback")
    }

    /** 加入我们弹框 */
    private fun showJoinUsDialog() {
        // 统计
        AnalyticsTracker.instance().trackSettingsClickJoinUs()
        // Records the tap, then opens the join-us route with a fade-in.
        navigateForward("/app/settings/join_us") {
            withTransition(R.anim.fade_in, 0)
        }
    }

    private fun showShareDialog() {
        // Opens the share route sliding up from the bottom, with no exit animation for this
        // screen.
        navigateForward("/app/common/share") {
            withTransition(R.anim.slide_in_bottom, 0)
        }
    }

    /** 用户协议、隐私条约 */
    private fun gotoUserPrivacyPolicyActivity() {
        // Opens the shared web-page route. It passes the title from a string resource, contentType
        // 1, and the address as the string content.
        navigateForward("/app/common/web_page") {
            withString("title", getString(R.string.activity_app_settings_privacy_policy))
            withInt("contentType", 1)
            withString("content", "http://privacy.example/useragreement")
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
}
