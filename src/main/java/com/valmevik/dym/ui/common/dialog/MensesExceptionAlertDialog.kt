/*
 * Shows a three-choice alert in which every choice sends a tracking event with its own code:
 * promise 0, refuse 1, ignore 2. Promise and refuse then pass this dialog to the optional
 * listener, which decides whether to dismiss it. Only ignore dismisses the dialog itself.
 */
package com.valmevik.dym.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.databinding.DialogMensesExceptionAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog

class MensesExceptionAlertDialog(context: Context) : BasicDialog(context) {

    private val binder: DialogMensesExceptionAlertBinding by DialogViewBinding(
        DialogMensesExceptionAlertBinding::class.java
    )

    /**
     * The listener is optional. Without one, refuse and promise only send the tracking event.
     */
    private var listener: OnPromiseChooseListener? = null

    /**
     * Returns the dialog for chaining and replaces any earlier listener.
     */
    fun setOnPromiseChooseListener(listener: OnPromiseChooseListener): MensesExceptionAlertDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.apply {
            // The dialog stays open here; closing it is left to the listener through the dialog it
            // receives.
            btnRefuse.setOnClickListener {
                AnalyticsTracker.singleton().trackUserCalendarConfirmDialog(1)
                listener?.onRefuse(this@MensesExceptionAlertDialog)
            }
            btnPromise.setOnClickListener {
                AnalyticsTracker.singleton().trackUserCalendarConfirmDialog(0)
                listener?.onPromise(this@MensesExceptionAlertDialog)
            }
            // Ignore sends the tracking event and closes the dialog. It does not notify the
            // listener.
            tvIgnore.setOnClickListener {
                AnalyticsTracker.singleton().trackUserCalendarConfirmDialog(2)
                dismiss()
            }
        }
    }

    /**
     * Both callbacks get this dialog, so an implementation can dismiss it or keep it open.
     */
    interface OnPromiseChooseListener {
        fun onPromise(dialog: Dialog)
        fun onRefuse(dialog: Dialog)
    }
}
