package com.valmevik.dym.ui.component.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogMensesExceptionAlertBinding
import com.valmevik.dym.utils.plugins.umeng.UMengTracker
import com.telvilia.framework.ui.dialog.BasicDialog

class MensesExceptionAlertDialog(context: Context) : BasicDialog(context) {
    private val binder by DialogViewBinding<DialogMensesExceptionAlertBinding>(DialogMensesExceptionAlertBinding::class.java)
    private var listener: OnPromiseChooseListener? = null

    /**
     * Returns this for chaining. Without a listener, refuse and promise only track.
     */
    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener) = apply {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracker codes are 0 for promise, 1 for refuse and 2 for ignore. Only ignore dismisses the
        // dialog itself. The listener gets the dialog to close it.
        binder.apply {
            btnRefuse.setOnClickListener {
                UMengTracker.instance()?.trackUserCalendarConfirmDialog(1)
                listener?.onRefuse(this@MensesExceptionAlertDialog)
            }
            btnPromise.setOnClickListener {
                UMengTracker.instance()?.trackUserCalendarConfirmDialog(0)
                listener?.onPromise(this@MensesExceptionAlertDialog)
            }
            // Ignore tracks and dismisses. It does not notify the listener.
            tvIgnore.setOnClickListener {
                UMengTracker.instance()?.trackUserCalendarConfirmDialog(2)
                dismiss()
            }
        }
    }

    interface OnPromiseChooseListener {
        fun onRefuse(dialog: Dialog)
        fun onPromise(dialog: Dialog)
    }
}
