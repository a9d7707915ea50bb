/*
 * Shows a prompt, records the tap with the analytics tracker, passes the choice to an optional
 * listener and then dismisses. fromWhere sets both the title and which tracker event fires. Any
 * value other than FROM_USER_CENTRAL takes the FROM_MENSES_INFO event branch. Each button reads
 * the listener when it is tapped and skips it if it is null, so setOnHandlerSubmitListener must be
 * called before the user taps.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.databinding.DialogDuckAutoSignAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * 小叽是否帮你记录的弹窗
 */
class DuckAutoSignAlertDialog(ctx: Context, private val fromWhere: Int = FROM_USER_CENTRAL) :
    BasicDialog(ctx) {

    companion object {
        const val FROM_USER_CENTRAL = 1
        const val FROM_MENSES_INFO = 2
    }

    private val binding by DialogViewBinding(DialogDuckAutoSignAlertBinding::class.java)

    private val analyticsTracker by lazy { AnalyticsTracker.singleton() }

    private var listener: OnHandleSubmitListener? = null

    fun setOnHandlerSubmitListener(listener: OnHandleSubmitListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeView(binding)
    }

    private fun initializeView(binding: DialogDuckAutoSignAlertBinding) {
        // Only FROM_MENSES_INFO replaces the title, and every other value keeps the title from the
        // layout.
        if (fromWhere == FROM_MENSES_INFO) {
            binding.tvTitle.text = "协助记录"
        }
        binding.btnSubmit.setOnSingleTapListener {
            // 打点
            if (fromWhere == FROM_USER_CENTRAL) {
                analyticsTracker.trackDuckAutoSignAlertDialogClick(1)
            } else {
                analyticsTracker.trackDuckHelpSignIn(1)
            }
            // The submit button reports false to the listener, while the cancel button below
            // reports true.
            listener?.onHandleResult(false)
            this.dismiss()
        }
        binding.btnCancel.setOnSingleTapListener {
            // 打点
            if (fromWhere == FROM_USER_CENTRAL) {
                analyticsTracker.trackDuckAutoSignAlertDialogClick(0)
            } else {
                analyticsTracker.trackDuckHelpSignIn(0)
            }
            // The cancel path reports true, the opposite of submit, so callers must read isEnabled
            // with this in mind.
            listener?.onHandleResult(true)
            this.dismiss()
        }
    }

    interface OnHandleSubmitListener {
        fun onHandleResult(isEnabled: Boolean)
    }

}
