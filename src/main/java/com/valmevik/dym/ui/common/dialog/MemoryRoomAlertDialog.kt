/*
 * Shows a bottom-anchored sheet with two choices and reports the outcome through two caller-set
 * callbacks. Refusing, or tapping outside the content area, calls onDismiss with true. Accepting
 * records a first-time-record analytics event, calls onShowRecordCreate, then calls onDismiss with
 * false. Every path closes the dialog right after its callbacks run, so callers should assign the
 * callbacks before the dialog is shown.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.databinding.DialogMemoryRoomAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.setOnSingleTapListener

class MemoryRoomAlertDialog(private val ctx: Context) : BasicDialog(ctx) {

    var onShowRecordCreate: (() -> Unit)? = null
    /**
     * True means the user declined or tapped outside; false means they chose the action.
     */
    var onDismiss: ((dismissed: Boolean) -> Unit)? = null

    override val windowGravity: Int = Gravity.BOTTOM
    override val windowAnimationId: Int = R.style.ActionSheetAnimation

    private val binding by DialogViewBinding(DialogMemoryRoomAlertBinding::class.java)

    private fun onRefuse() {
        onDismiss?.invoke(true)
        dismiss()
    }

    private fun onDoIt() {
        AnalyticsTracker.singleton().trackUserFirstTimeRecord()
        onShowRecordCreate?.invoke()
        onDismiss?.invoke(false)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taps on the area around the content container count as a refusal.
        var parent = binding.clContentContainer.parent as View
        parent.setOnSingleTapListener {
            onDismiss?.invoke(true)
            dismiss()
        }
        // Swallow taps on the content so they don't dismiss the dialog through the parent
        binding.clContentContainer.setOnClickListener {  }
        binding.btnRefuse.setOnSingleTapListener {
            onRefuse()
        }
        binding.btnDoIt.setOnSingleTapListener {
            onDoIt()
        }
    }

    companion object {
        const val TAG = "MemoryRoomAlertDialog"
    }

}
