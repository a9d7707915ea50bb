/*
 * Presents a screen that closes when touched outside its window, and whose ignore and confirm
 * buttons both call goBackToHistory. Either choice therefore leaves the screen the same way, and
 * all view access goes through the binding property.
 */
package com.valmevik.dym.ui.settings.user

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.request.RequestOptions
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.ActivitySyncUserInfoBinding
import com.telvilia.framework.data.IntentDataDelegate
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyle

class UserInfoSyncActivity : BaseActivity() {

    /**
     * Delegated property that supplies the ActivitySyncUserInfoBinding for this activity; every
     * view reference in the class is read from it.
     */
    private val binding: ActivitySyncUserInfoBinding by ActivityViewBinding(ActivitySyncUserInfoBinding::class.java, this)

    private val Intent.loginType by IntentDataDelegate<Int>(null, 0, Int::class.javaObjectType)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar style is applied before any views are wired. Status bar text is light
        // because darkStatusBarFont is false.
        setSystemBarStyle(statusBarTransparent = 0, darkStatusBarFont = false)
        // A touch outside the activity's window finishes the activity, which is a third way out
        // besides the two buttons.
        setFinishOnTouchOutside(true)

        binding.run {
            // Ignore and confirm behave the same way: neither handler saves anything before
            // calling goBackToHistory.
            btnIgnore.setOnSingleTapListener {
                goBackToHistory()
            }

            btnSure.setOnSingleTapListener {
                goBackToHistory()
            }
        }
    }

    private fun downloadAvatar(avatarUrl: String){

    }

    private fun setUserAvatar(avatar: String){
        binding.imgUserAvatar.displayOvalImage(
            content = this,
            imageUri = avatar,
            requestOptions = RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.mipmap.ic_for_user_default_avatar)
                .error(R.mipmap.ic_for_user_default_avatar)
                .fallback(R.mipmap.ic_for_user_default_avatar)
        )
    }

    private fun setUserNickName(nickName: String){
        binding.tvNickName.text = nickName
    }

    /**
     * Replaces the base class's back-navigation animation pair, with fade-in as the first resource
     * and fade-out as the second.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(R.anim.fade_in, R.anim.fade_out)

}
