/*
 * Phone-number login screen: it wires the layout to a LoginViewModel and routes taps on the
 * send-code and submit buttons to the view model. Router.inject runs in onCreate before the views
 * are wired, and isReLogin, false by default, is passed into every login submission. A successful
 * SMS send starts a one-minute countdown that keeps the send button disabled and relabels it on
 * each tick; a failed send shows the message as a toast. A successful login stops JPush, syncs app
 * widgets if any exist, and closes with RESULT_OK and the user id; a failed login shows a toast
 * instead.
 */
package com.valmevik.dym.ui.logio

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.plugin.jpush.JPush
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.databinding.ActivityLoginByPhoneBinding
import com.valmevik.dym.uim.logio.LoginViewModel
import com.valmevik.dym.utils.view.getAppWidgetCount
import com.telvilia.framework.ui.widget.others.CountDownTimer
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

class LoginByPhoneActivity : BaseActivity() {
    //region: Fields
    private val binding by ActivityViewBinding(ActivityLoginByPhoneBinding::class.java, this)
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Holds the running countdown so that a later send can cancel it; it is null when no countdown
     * is running.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 当前是否为重登录
     */
    @JvmField
    var isReLogin: Boolean = false
    //endregion


    //region: Overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(
            statusBarColor = R.color.transparent,
            isLightStatusBar = false,
            navigationBarColor = R.color.color_bottom_navigator
        )
        Router.inject(this)

        initializeView(binding)
    }

    override val backEventAnimResourceIds: Pair<Int, Int> = 0 to R.anim.fade_out
    //endregion

    //region: Initializes
    private fun initializeView(viewBinding: ActivityLoginByPhoneBinding) {
        viewBinding.viewModel = loginViewModel

        // A click listener makes the content area consume its own taps, so they never reach
        // svContainer, whose single tap closes the screen.
        viewBinding.clContent.setOnClickListener {
            // 无返回事件
        }
        viewBinding.svContainer.setOnSingleTapListener {
            goBackToHistory()
        }
        viewBinding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Any edit clears the shown error, so an old message does not stay next to corrected
            // input.
            override fun afterTextChanged(s: Editable?) {
                loginViewModel.clearError()
            }
        })
        viewBinding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                loginViewModel.clearError()
            }
        })
        // Every editor action on the code field submits, whatever the actionId, and returning true
        // marks the action as handled.
        viewBinding.etVerifyCode.setOnEditorActionListener { v, actionId, event ->
            submitLogin()
            true
        }
        viewBinding.tvSendCode.setOnSingleTapListener {
            sendVerifyCode()
        }
        viewBinding.btnSubmit.setOnSingleTapListener {
            submitLogin()
        }
        viewBinding.imgClose.setOnSingleTapListener {
            goBackToHistory()
        }
    }
    //endregion


    //region: Action events
    private fun sendVerifyCode() {
        // The callback gets a success flag and a message, and the message is used only on failure.
        loginViewModel.sendSmsCode { isSuccessful, message ->
            if (isSuccessful) {
                startCountDownTimer()
            } else {
                showToastMessage(message)
            }
        }
    }

    private fun submitLogin() {
        // The attempt is tracked before the result is known, so failed logins are counted too.
        AnalyticsTracker.singleton().trackUserPhoneLogin(0)
        hideSoftwareInputWindow()
        showLoadingDialog()

        // The loading dialog is dismissed first in the callback, on both success and failure.
        loginViewModel.submitLogin(isReLogin) { isSuccessful, message, userInfo ->
            dismissLoadingDialog()
            if (isSuccessful) {
                // 停止极光推送
                JPush.stopService(this)
                // 更新所有小部件
                if (getAppWidgetCount() > 0) {
                    AppWidgetSyncStateWorker.start(this)
                }
                goBackToHistory(
                    resultCode = RESULT_OK,
                    data = Intent().putExtra(
                        "user_id",
                        userInfo?.id ?: 0L
                    )
                )
            } else {
                showToastMessage(message)
            }
        }
    }
    //endregion


    //region: Private methods
    private fun hideSoftwareInputWindow() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when the input method is active; with no focused view, a null
        // token is passed.
        if (inputManager.isActive) {
            inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    private fun startCountDownTimer() {
        // Cancels any earlier timer first, so two countdowns never write to tvSendCode at the same
        // time.
        releaseCountDownTimer()

        // 1分钟
        val timer = CountDownTimer(60_000L)
        // Each tick turns the remaining time into whole seconds by integer division, so 45,800 ms
        // shows 45, and keeps the button disabled.
        timer.onProgressEvent = { timer, progressLeftMilliSec ->
            val seconds = progressLeftMilliSec / 1000L
            val display = getString(R.string.app_send_sms_code_counter, seconds.toString())
            binding.tvSendCode.text = display
            binding.tvSendCode.isEnabled = false
        }
        // When the minute runs out, the button is enabled again with the send-again label.
        timer.onFinishedEvent = {
            binding.tvSendCode.text = getString(R.string.app_send_sms_code_again)
            binding.tvSendCode.isEnabled = true
        }
        timer.start()
        countDownTimer = timer
    }

    private fun releaseCountDownTimer() {
        // Does nothing when no timer exists, so calling it repeatedly is harmless.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
    //endregion

    //region: Companion objects
    companion object {
        /**
         * Intent extra key whose boolean value fills isReLogin.
         */
        const val ARG_KEY_IS_RELOGIN = "is_relogin"
    }
    //endregion
}
