/*
 * Shows a confirmation dialog for logging out, with an image for the user's current login method.
 * Three different taps close it, and each reports to one optional listener. A tap outside the
 * content, the refuse button and the exit button each dismiss the dialog first and then call their
 * own callback. The listener is held in a plain field, so callers set it through
 * setOnDialogClickListener before the user can tap.
 */
package com.valmevik.dym.ui.logio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.LoginWayType
import com.valmevik.dym.databinding.ActivityLoginInformationBinding
import com.telvilia.framework.utils.view.setOnSingleTapListener

class LoginInformationDialog : BaseDialogFragment() {

    /**
     * Callbacks for the three ways the dialog closes. Dismiss and cancel default to no-ops, so an
     * implementer only has to handle a confirmed logout.
     */
    interface OnDialogClickListener {

        fun onDialogDismiss() {}

        fun onDialogCancel() {}

        fun onSubmitLogout()
    }

    /**
     * Stays null until a listener is set. While it is null, every tap still dismisses the dialog,
     * but nothing is notified.
     */
    private var mDialogClickListener: OnDialogClickListener? = null

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        mDialogClickListener = listener
    }

    private val binding by FragmentViewBinding(ActivityLoginInformationBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Consume taps on the content so only taps outside it dismiss the dialog
        binding.clBg.setOnClickListener { }
        (binding.clBg.parent as View).setOnSingleTapListener {
            // The dialog is dismissed before the listener runs. Allowing state loss lets the tap
            // close the dialog even after the fragment's state has been saved.
            dismissAllowingStateLoss()
            mDialogClickListener?.onDialogDismiss()
        }
        binding.imgLoginChoice.setImageResource(
            when (UserGlobalConfig.loginType) {
                LoginWayType.QQ -> R.mipmap.ic_for_login_confirm_qq
                LoginWayType.Wechat -> R.mipmap.ic_for_login_confirm_wechat
                else -> R.mipmap.ic_for_login_confirm_phone
            }
        )
        binding.btnRefuse.setOnSingleTapListener {
            dismissAllowingStateLoss()
            mDialogClickListener?.onDialogCancel()
        }
        binding.btnExitLogin.setOnSingleTapListener {
            // The logout confirmation is tracked before dismissing, so it is recorded even when no
            // listener is set.
            AnalyticsTracker.singleton().trackUserLogoutConfirm()
            dismissAllowingStateLoss()
            mDialogClickListener?.onSubmitLogout()
        }
        return binding.root
    }

    companion object {

        /**
         * JvmStatic lets Java callers use newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): LoginInformationDialog {
            return LoginInformationDialog()
        }

        const val TAG = "LoginInformationDialog"
    }
}
