/*
 * Verifies a phone number by SMS code in one of two modes chosen by pageType. In retrieve mode the
 * account field is locked and prefilled with the user's masked stored number. In settings mode the
 * user enters the number to bind. Sending a code starts a 60-second countdown that keeps the send
 * button disabled. A successful submit returns RESULT_OK with the mode, verify key, code and phone
 * number, and in settings mode it also saves the entered number into the current user profile. The
 * countdown is cancelled in onDestroy.
 */
package com.valmevik.dym.ui.logio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.data.obx.query.UserProfileInfoQuery
import com.valmevik.dym.databinding.ActivityRetrievePasswordBinding
import com.valmevik.dym.uim.logio.RetrievePasswordViewModel
import com.valmevik.dym.utils.view.setOnScaleEffectClick
import com.telvilia.framework.ui.activity.BasicActivity
import com.telvilia.framework.ui.widget.others.CountDownTimer
import com.telvilia.framework.utils.string.toHideMobileNumber
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener

class RetrievePasswordActivity : BasicActivity() {

    /**
     * Defaults to TYPE_RETRIEVE_PASSWORD (0) when nothing assigns it. JvmField makes it a plain
     * public field that can be written directly from outside the class.
     */
    @JvmField
    var pageType: Int = 0

    private val binding by ActivityDataBinding<ActivityRetrievePasswordBinding>(this, R.layout.activity_retrieve_password)
    private val passwordViewModel by viewModels<RetrievePasswordViewModel>()
    /**
     * Holds at most one running countdown and goes back to null after release.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initializeView, which reads pageType. If it ran later, the screen would
        // always be set up for the default mode.
        Router.inject(this)

        setSystemBarStyleWithResources(
            R.color.transparent,
            false,
            R.color.color_bottom_navigator
        )

        initializeView(originalUI = binding)
    }

    private fun initializeView(
        originalUI: ActivityRetrievePasswordBinding
    ) = originalUI.apply {
        // Gives the layout's data-binding expressions access to the view model's fields, such as
        // accountName.
        viewModel = passwordViewModel

        if (pageType == TYPE_RETRIEVE_PASSWORD) {
            // TYPE_NULL stops the keyboard from editing the account. The number comes from the
            // profile instead.
            etAccount.inputType = EditorInfo.TYPE_NULL
            // The stored number is masked before display. If there is no current user or no phone,
            // null is set.
            passwordViewModel.accountName.set(UserProfileInfoQuery.getCurrentUserInfo()?.privacyPwdPhone?.toHideMobileNumber())
        }

        tvTitle.setText(
            if (pageType == TYPE_RETRIEVE_PASSWORD) {
                "—— 通过手机号找回密码 ——"
            } else {
                "—— 设置密码需要绑定手机号 ——"
            }
        )

        // Any editor action on the code field sends a code, whatever the action id. Returning true
        // marks the event as consumed.
        etVerifyCode.setOnEditorActionListener { _, _, _ ->
            sendVerifyCode()
            return@setOnEditorActionListener true
        }

        tvSendCode.setOnSingleTapListener { sendVerifyCode() }

        btnSubmit.setOnSingleTapListener { submit() }

        imgClose.setOnScaleEffectClick { goBackToHistory() }
    }

    override val backEventAnimResourceIds: Pair<Int, Int> = 0x0 to R.anim.fade_out

    override fun onDestroy() {
        releaseCountDownTimer()
        super.onDestroy()
    }

    private fun sendVerifyCode() {
        // On success the countdown starts and focus moves to the code field. On failure the
        // message is only toasted, and the send button stays enabled.
        passwordViewModel.sendSmsCode(pageType) { isSuccess, message ->
            if (isSuccess) {
                startCountDownTimer()
                binding.etVerifyCode.requestFocus()
            } else {
                showToastMessage(message)
            }
        }
    }

    private fun submit() {
        // Tracked on every submit tap before the result is known, so failed attempts are counted
        // too.
        AnalyticsTracker.singleton().trackRetrievePassword()
        passwordViewModel.submitContent(pageType) { isSuccess, message ->
            if (isSuccess) {
                val query = UserProfileInfoQuery.singleton()
                val userInfo = query.getCurrentUserInfo()
                // Settings mode returns the number the user typed. Retrieve mode returns the
                // profile's stored number rather than the masked text shown in the field.
                val phoneNumber =
                    if (pageType == TYPE_SETTINGS_PASSWORD) {
                        passwordViewModel.accountName.get()
                    } else {
                        userInfo?.privacyPwdPhone
                    }
                // The new number is persisted only in settings mode and only when a current user
                // exists. put writes the updated profile back.
                if (pageType == TYPE_SETTINGS_PASSWORD && userInfo != null) {
                    userInfo.privacyPwdPhone = passwordViewModel.accountName.get()
                    query.put(userInfo)
                }

                // The caller can read the mode back under ARG_KEY_PAGE_TYPE to tell which flow
                // produced the verify key and code.
                goBackToHistory(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra(ARG_KEY_PAGE_TYPE, pageType)
                        putExtra("verify_key", passwordViewModel.smsVerifyKey)
                        putExtra("verify_code", passwordViewModel.verifyCode)
                        putExtra("phone_number", phoneNumber)
                    })
            } else {
                showToastMessage(message)
            }
        }
    }

    private fun startCountDownTimer() {
        // Cancels any earlier timer so that repeated sends never leave two timers writing the
        // button text.
        releaseCountDownTimer()
        // The countdown runs for 60 * 1000 = 60000 ms.
        countDownTimer = CountDownTimer(60 * 1000L).also {
            it.onProgressEvent = { _, millisUntilFinished ->
                binding.tvSendCode.apply {
                    // Integer division truncates the remaining time, so 45999 ms is shown as 45
                    // seconds.
                    text = getString(
                        R.string.app_send_sms_code_counter,
                        (millisUntilFinished / 1000).toString()
                    )
                    // Set on every tick, which keeps the button disabled for the whole countdown.
                    isEnabled = false
                }
            }
            it.onFinishedEvent = {
                binding.tvSendCode.apply {
                    text = getString(R.string.app_send_sms_code_again)
                    isEnabled = true
                }
            }
            it.start()
        }
    }

    private fun releaseCountDownTimer() {
        // Does nothing when no timer exists, so it can run both before each start and in
        // onDestroy.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    companion object {
        const val ARG_KEY_PAGE_TYPE = "page_type"

        /**
         * Values compared against pageType. Zero is also the field's default.
         */
        const val TYPE_RETRIEVE_PASSWORD = 0x00
        const val TYPE_SETTINGS_PASSWORD = 0x01
    }
}
