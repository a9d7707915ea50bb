/*
 * Numeric lock screen that runs one of four flows chosen by type: set, verify, unlock or change a
 * password. Digit taps go to PasswordLockViewModel, which calls back through onPasswordVisible and
 * onPasswordInputCompleted. The completed entry is then either saved as a new password, checked
 * against UserGlobalConfig.lockPassword, or used to switch to new-password entry.
 * isInputNewPassword is the shared flag that turns a check into a save, set after a correct old
 * password in change mode or after the retrieve screen returns RESULT_OK.
 */
package com.valmevik.dym.ui.logio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.databinding.ActivityPasswordLockBinding
import com.valmevik.dym.ui.main.MainActivity
import com.valmevik.dym.uim.logio.PasswordLockViewModel
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage

/**
 * 数字密码锁：设置密码(0)、验证密码后关闭密码锁(1)、App启动/回到前台时解锁(2)、修改密码(3)
 */
class PasswordLockActivity : BaseActivity() {

    /**
     * PasswordLockActivity$$ARouter$$Autowired copies the "type" extra into this field, and a
     * missing extra leaves TYPE_UNLOCK in place.
     */
    @JvmField
    var type: Int = TYPE_UNLOCK

    private val binding by ActivityDataBinding<ActivityPasswordLockBinding>(this, R.layout.activity_password_lock)
    private val lockViewModel by viewModels<PasswordLockViewModel>()

    // 已验证旧密码或已通过短信找回密码，下一次输入为新密码
    private var isInputNewPassword = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initializeView, because initializeView reads type for the back icon, the
        // retrieve link and the title.
        Router.inject(this)
        setSystemBarStyleWithResources(android.R.color.transparent, true, R.color.color_bottom_navigator)
        initializeView(binding)
    }

    private fun initializeView(binding: ActivityPasswordLockBinding) {
        binding.lifecycleOwner = this
        binding.viewModel = lockViewModel
        val keys = listOf(
            binding.tvKey0, binding.tvKey1, binding.tvKey2, binding.tvKey3, binding.tvKey4,
            binding.tvKey5, binding.tvKey6, binding.tvKey7, binding.tvKey8, binding.tvKey9
        )
        // A key's index in keys is its digit, so tvKey7 adds "7". indexOf gives -1 for any other
        // view, and takeIf drops it.
        binding.onClickEvent = View.OnClickListener { view ->
            if (view == binding.flKeyDel) lockViewModel.delPasswordContent()
            else keys.indexOf(view).takeIf { it >= 0 }?.let { lockViewModel.addPasswordContent(it.toString()) }
        }
        lockViewModel.onPasswordVisible = { isEmpty -> showPasswordState(isEmpty) }
        lockViewModel.onPasswordInputCompleted = { onPasswordInputCompleted(it) }
        // Unlock mode gets no back icon, which matches onHandleBackEvent never leaving that screen
        // backwards.
        if (type != TYPE_UNLOCK) {
            binding.toolbar.setNavigationIcon(R.mipmap.ic_nav_back)
            binding.toolbar.setNavigationOnClickListener { goBackToHistory() }
        }
        // 设置密码时没有可找回的密码
        binding.tvRetrievePassword.visibility = if (type == TYPE_SET) View.GONE else View.VISIBLE
        binding.tvRetrievePassword.setOnSingleTapListener {
            navigateForward("/app/logio/retrieve_password", REQUEST_CODE_RETRIEVE) {
                withInt("page_type", RetrievePasswordActivity.TYPE_RETRIEVE_PASSWORD)
                withTransition(R.anim.fade_in, 0)
            }
        }
        showPasswordState(true)
        refreshTitle()
    }

    /**
     * isEmpty true shows imgKnown0 and hides imgUnknown1, and false does the opposite.
     */
    private fun showPasswordState(isEmpty: Boolean) {
        binding.imgKnown0.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        binding.imgUnknown1.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
    }

    private fun refreshTitle() {
        binding.tvTitle.text = if (type == TYPE_SET || isInputNewPassword) "请设置4位数字密码" else "请输入密码"
    }

    /**
     * Clears the typed digits and the indicator. It runs after every wrong or failed entry and
     * before new-password entry, so each attempt starts empty.
     */
    private fun resetPasswordContent() {
        lockViewModel.passwordContent.value = ""
        showPasswordState(true)
    }

    private fun onPasswordInputCompleted(password: String) {
        // A new password is being entered. The view model saves it, passing true only in set mode,
        // and a failed save clears the entry for another try.
        if (type == TYPE_SET || isInputNewPassword) {
            lockViewModel.updateUserLockPassword(type == TYPE_SET) { success, message ->
                showToastMessage(message)
                if (success) onPasswordPassed() else resetPasswordContent()
            }
            return
        }
        // In verify, unlock and change modes the entry must first match the stored lock password.
        if (password != UserGlobalConfig.lockPassword) {
            showToastMessage("密码错误，请重新输入")
            resetPasswordContent()
            return
        }
        if (type == TYPE_CHANGE) {
            // 旧密码正确，继续输入新密码
            isInputNewPassword = true
            resetPasswordContent()
            refreshTitle()
            return
        }
        onPasswordPassed()
    }

    private fun onPasswordPassed() {
        // In unlock mode the screen always finishes. It opens the home route first only when
        // MainActivity is not alive.
        if (type == TYPE_UNLOCK) {
            // 冷启动时进入首页，从后台唤醒时首页仍在，直接关闭
            if (!MainActivity.isAlive()) {
                navigateForward("/app/home") { withTransition(R.anim.fade_in, R.anim.fade_out) }
            }
            finish()
        } else {
            goBackToHistory(Activity.RESULT_OK)
        }
    }

    override fun onHandleBackEvent(): Boolean {
        // 解锁页不能返回绕过密码，返回键退到后台
        if (type == TYPE_UNLOCK) {
            moveTaskToBack(true)
            return true
        }
        return super.onHandleBackEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the SMS verify key and code are kept on the view model, and the screen then
        // asks for a new password. The next completed entry goes to updateUserLockPassword(false).
        if (requestCode == REQUEST_CODE_RETRIEVE && resultCode == RESULT_OK) {
            lockViewModel.smsCodeVerifyKey = data?.getStringExtra("verify_key")
            lockViewModel.smsVerifyCode = data?.getStringExtra("verify_code")
            isInputNewPassword = true
            resetPasswordContent()
            refreshTitle()
        }
    }

    companion object {
        const val ARG_KEY_TYPE = "type"

        const val TYPE_SET = 0
        const val TYPE_VERIFY = 1
        const val TYPE_UNLOCK = 2
        const val TYPE_CHANGE = 3

        private const val REQUEST_CODE_RETRIEVE = 1048596
    }
}
