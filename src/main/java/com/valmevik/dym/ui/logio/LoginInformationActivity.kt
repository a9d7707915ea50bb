/*
 * Shows a logout confirmation screen whose image matches the current login method. Tapping outside
 * the content or pressing refuse only goes back. Confirming deletes stored note records, clears
 * the cached user config, resets the login type, sets the token interceptor's shared flag to true,
 * records the logout event, and then goes back.
 */
package com.valmevik.dym.ui.logio

import android.os.Bundle
import android.view.View
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.api.core.interceptors.TokenCheckerInterceptor
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.databinding.ActivityLoginInformationBinding
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources

class LoginInformationActivity : BaseActivity() {

    /**
     * Supplies the back-animation pair to BaseActivity, with 0 first and the fade-out animation
     * second.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> = Pair(0, R.anim.fade_out)

    private val binder: ActivityLoginInformationBinding by ActivityViewBinding(ActivityLoginInformationBinding::class.java, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(android.R.color.transparent, false)

        // Consume taps on the content so only taps outside it close the screen
        binder.clBg.setOnClickListener {
        }
        (binder.clBg.parent as View).setOnSingleTapListener {
            goBackToHistory()
        }

        // Any login type other than QQ or Wechat, including None, falls back to the phone image.
        binder.imgLoginChoice.setImageResource(
            when (UserGlobalConfig.loginType) {
                LoginWayType.QQ -> {
                    R.mipmap.ic_for_login_confirm_qq
                }
                LoginWayType.Wechat -> {
                    R.mipmap.ic_for_login_confirm_wechat
                }
                else -> {
                    R.mipmap.ic_for_login_confirm_phone
                }
            }
        )

        binder.btnRefuse.setOnSingleTapListener {
            goBackToHistory()
        }

        binder.btnExitLogin.setOnSingleTapListener {
            UserNoteRecordInfoQuery.singleton().deleteAll()
            UserGlobalConfig.clearCache()
            UserGlobalConfig.loginType = LoginWayType.None
            // Runs after the cache is cleared, so the interceptor sees the flag set only once
            // local user data is gone.
            TokenCheckerInterceptor.isCanFetchUserInfo.set(true)

            // Only a confirmed logout is tracked; refusing or tapping outside records nothing.
            AnalyticsTracker.singleton().trackUserLogoutConfirm()

            goBackToHistory()
        }
    }
}
