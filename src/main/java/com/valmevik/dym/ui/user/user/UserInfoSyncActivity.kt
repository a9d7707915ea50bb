/*
 * Shows a screen that offers to replace the user's avatar and nickname with the ones from a QQ or
 * WeChat login. The login type, avatar URL and nickname are public fields that start with
 * defaults; onCreate calls Router.inject before initializeView reads them, and the route keys for
 * them are in the companion object. Ignore and close only record analytics and go back. Confirm
 * needs a non-empty avatar URL, then hands both values to UserInfoSyncViewModel and goes back with
 * RESULT_OK only on success.
 */
package com.valmevik.dym.ui.user.user

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.bumptech.glide.request.RequestOptions
import com.hi.dhl.binding.viewbind
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivitySyncUserInfoBinding
import com.valmevik.dym.uim.user.user.UserInfoSyncViewModel
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 同步用户微信/qq的头像、昵称
 */
class UserInfoSyncActivity : BaseActivity() {
    private val binding: ActivitySyncUserInfoBinding by viewbind()

    /**
     * A plain public field keeps "qq" whenever no login-type argument is supplied.
     */
    @JvmField
    var loginType: String = "qq"

    @JvmField
    var avatarUrl: String = ""

    @JvmField
    var nickName: String = ""

    private val infoViewModel: UserInfoSyncViewModel by viewModels()

    /**
     * The first resource is the enter animation and the second is the exit animation, both fades,
     * used when going back.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> =
        R.anim.fade_in to R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyle(0, false)
        // This runs before initializeView, so the avatar, nickname and login type are read after
        // injection.
        Router.inject(this)
        setFinishOnTouchOutside(true)
        initializeView(binding)
    }


    private fun initializeView(binding: ActivitySyncUserInfoBinding) = binding.run {
        // Only "wechat" changes the prompt; any other value, including the "qq" default, keeps the
        // text from the layout.
        if (loginType == "wechat") {
            tvMessage.text = "是否同步成微信的头像和昵称"
        }
        setUserAvatar(avatarUrl)
        setUserNickName(nickName)
        btnIgnore.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackUserSyncNickNameAndAvatar(false)
            goBackToHistory()
        }
        btnSure.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackUserSyncNickNameAndAvatar(true)
            onSyncDataClick()
        }
        imgClose.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackUserSyncNickNameAndAvatar(false)
            goBackToHistory()
        }
    }

    private fun onSyncDataClick() {
        // Only the avatar URL is checked; an empty nickname is still sent to the view model.
        if (avatarUrl.isNullOrEmpty()) {
            showToastMessage("抱歉，头像未能找到链接，无法同步")
            return
        }
        syncUserAvatarAndNickName()
    }

    private fun setUserAvatar(avatar: String) {
        // The placeholder, error and fallback images all use the default avatar, so an empty or
        // failing URL still shows a round image.
        binding.imgUserAvatar.displayOvalImage(
            context = this,
            src = avatar,
            reqOptions = RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.mipmap.ic_for_user_default_avatar)
                .error(R.mipmap.ic_for_user_default_avatar)
                .fallback(R.mipmap.ic_for_user_default_avatar)
        )
    }

    private fun setUserNickName(nickName: String) {
        binding.tvNickName.text = nickName
    }

    private fun syncUserAvatarAndNickName() {
        showLoadingDialog(R.string.app_default_submit_request)
        // The loading dialog is closed in the callback for both outcomes; on failure the screen
        // stays open with the returned message, so the user can try again.
        infoViewModel.syncUserAvatarAndNickName(nickName, avatarUrl) { isSuccess, msg ->
            dismissLoadingDialog()
            if (isSuccess) {
                showToastMessage("同步成功")
                goBackToHistory(Activity.RESULT_OK)
            } else {
                showToastMessage(msg)
            }
        }
    }

    companion object {

        /**
         * These keys are the Bundle extra names that the injector reads for the three fields.
         */
        const val KEY_ARG_LOGIN_TYPE = "login_type"
        const val KEY_ARG_AVATAR_URL = "avatar_url"
        const val KEY_ARG_NICK_NAME = "nick_name"
    }

}
