/*
 * Asks the user to confirm or decline, records the chosen button in analytics, passes the answer
 * to an optional listener, and then dismisses. The caller registers the listener with
 * setOnHandlerSubmitListener, and because the click handlers read the field at tap time, it can be
 * set either before or after the dialog is shown.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.databinding.DialogPapaOpenAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.setOnSingleTapListener

class PapaOpenAlertDialog(ctx: Context): BasicDialog(ctx) {

    private val binding: DialogPapaOpenAlertBinding by DialogViewBinding(
        DialogPapaOpenAlertBinding::class.java)

    /**
     * While this is null, a tap is still tracked and still dismisses, but the answer goes nowhere.
     */
    private var listener: OnHandleSubmitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeView(binding)
    }

    fun setOnHandlerSubmitListener(listener: OnHandleSubmitListener) {
        this.listener = listener
    }


    interface OnHandleSubmitListener {
        fun onHandleResult(isOpen: Boolean)
    }

    private fun initializeView(binding: DialogPapaOpenAlertBinding) {
        binding.btnSubmit.setOnSingleTapListener {
            // Analytics logs 0 for submit and 1 for cancel, while the listener receives true and
            // false for the same two buttons.
            AnalyticsTracker.singleton().trackUserClickPapaDialogButton(0)
            listener?.onHandleResult(true)
            dismiss()
        }
        binding.btnCancel.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackUserClickPapaDialogButton(1)
            listener?.onHandleResult(false)
            dismiss()
        }
    }
}
