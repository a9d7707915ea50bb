/*
 * Shows a dialog that either binds a phone number to the account or replaces the bound one,
 * verified by an SMS code. The bind type from the arguments picks the labels and layout and is
 * handed to the view model. Every edit in the text fields is copied into the view model, which
 * sends the code and submits the change. A sent code starts a countdown that disables the send
 * label, and a successful submit runs the success callback and closes the dialog.
 */
package com.valmevik.dym.ui.user.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.databinding.DialogChangeAccountPhoneBinding
import com.valmevik.dym.uim.user.config.ChangeAccountPhoneViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.others.CountDownTimer
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage

class ChangeAccountPhoneDialog : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogChangeAccountPhoneBinding::class.java, this)
    private val viewModel by viewModels<ChangeAccountPhoneViewModel>()

    /**
     * Read lazily from the arguments, so the dialog must be created with arguments (as newInstance
     * does), or requireArguments throws; a missing key reads as 0, which takes the replace branch.
     */
    private val bindType by lazy {
        requireArguments().getInt("bind_type")
    }

    private var smsCountDownTimer: CountDownTimer? = null

    var onBindMobilePhoneSuccess: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding.apply {
            if (bindType == TYPE_BIND_MOBILE) {
                tvTitle.text = "———  绑定手机号  ———"
                etOldPhoneNumber.visibility = View.GONE
                etNewPhoneNumber.hint = "输入手机号"
                btnSubmit.text = "绑定"
                flContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    width = DensityUtils.getPxDimensionSizeById(requireContext(), R.dimen.dp_310)
                    // Keeps a fixed aspect ratio for the content, e.g. a width of 310 px gives 310
                    // / 1.0763888 ≈ 288.00001, truncated to 288.
                    height = (width / 1.0763888f).toInt()
                }
            } else {
                etOldPhoneNumber.setText(UserGlobalConfig.selfProfileInfo?.phoneNumber)
                // The text listeners are registered only below, so this prefilled value has to be
                // copied into the view model by hand.
                viewModel.oldPhoneNumberValue = etOldPhoneNumber.text.toString()
            }

            etOldPhoneNumber.doAfterTextChanged {
                viewModel.oldPhoneNumberValue = it.toString()
            }

            etNewPhoneNumber.doAfterTextChanged {
                viewModel.newPhoneNumberValue = it.toString()
            }

            etVerifyCode.doAfterTextChanged {
                viewModel.smsCodeValue = it.toString()
            }

            // Any editor action on the code field submits, whatever its action ID, and returning
            // true consumes the event.
            etVerifyCode.setOnEditorActionListener { _, _, _ ->
                submitChangeAccountPhone()
                true
            }

            tvSendCode.setOnSingleTapListener {
                sendVerifyCode()
            }

            btnSubmit.setOnSingleTapListener {
                submitChangeAccountPhone()
            }

            imgClose.setOnSingleTapListener {
                dismissAllowingStateLoss()
            }

            viewModel.bindType = bindType
        }

        return binding.root
    }

    override fun onDestroy() {
        // Cancels the countdown so its callbacks, which use the binding and requireContext, do not
        // run once the fragment is destroyed.
        releaseSmsCountDownTimer()
        super.onDestroy()
    }

    /**
     * 发送验证码
     */
    private fun sendVerifyCode() {
        showLoadingDialog("正在发送...")
        viewModel.sendVerifySmsCode { isSuccess: Boolean, message: String ->
            dismissLoadingDialog()
            if (isSuccess) {
                startSmsCountDownTimer()
            } else {
                showToastMessage(message)
            }
        }
    }

    /**
     * 提交更换手机号
     */
    private fun submitChangeAccountPhone() {
        showLoadingDialog("正在提交...")

        viewModel.submitChangeAccountPhone { result: ApiCallback<*> ->
            dismissLoadingDialog()
            // Any result other than Success leaves the dialog open and shows that result's
            // message.
            if (result is ApiCallback.Success) {
                showToastMessage("换绑成功")
                onBindMobilePhoneSuccess?.invoke()
                dismissAllowingStateLoss()
            } else {
                showToastMessage(result.message)
            }
        }
    }

    private fun startSmsCountDownTimer() {
        // Cancels any running countdown first, so a second successful send does not leave two
        // timers writing to the same label.
        releaseSmsCountDownTimer()
        smsCountDownTimer = CountDownTimer(60000L).apply {
            // The seconds shown are currentTime integer-divided by 1000, so the fraction is
            // dropped.
            onProgressEvent = { _, currentTime ->
                binding.tvSendCode.text = "重新发送(${currentTime / 1000}s)"
                binding.tvSendCode.setTextColor(AppUtils.getColorById(requireContext(), R.color.grey_300))
            }

            onFinishedEvent = {
                binding.tvSendCode.text = "重新发送"

                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.setTextColor(AppUtils.getColorById(requireContext(), R.color.pink_500))
            }
        }
        smsCountDownTimer?.start()
        // The label stays disabled until onFinishedEvent re-enables it; cancelling through
        // releaseSmsCountDownTimer does not re-enable it.
        binding.tvSendCode.isEnabled = false
    }

    private fun releaseSmsCountDownTimer() {
        smsCountDownTimer?.cancel()
        smsCountDownTimer = null
    }

    companion object {
        @JvmField
        val TAG: String = ChangeAccountPhoneDialog::class.java.simpleName

        /**
         * Only this value is checked in onCreateView; every other value, not just
         * TYPE_BIND_MOBILE's counterpart below, gets the replace layout.
         */
        const val TYPE_BIND_MOBILE = 1

        const val TYPE_REPLACE_BIND_MOBILE = 2

        @JvmStatic
        fun newInstance(type: Int): ChangeAccountPhoneDialog {
            return ChangeAccountPhoneDialog().apply {
                // Stored under the same key that bindType reads.
                arguments = bundleOf("bind_type" to type)
            }
        }
    }
}
