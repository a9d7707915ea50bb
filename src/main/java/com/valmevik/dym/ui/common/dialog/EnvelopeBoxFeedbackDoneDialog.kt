/*
 * Shows a confirmation that back presses and outside taps cannot close. It closes itself 1500 ms
 * after onCreate, over an undimmed, fully opaque window.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogEnvelopeBoxFeedbackDoneBinding
import com.telvilia.framework.ui.dialog.BasicDialog

/**
 * 评价完成的弹窗
 */
class EnvelopeBoxFeedbackDoneDialog(ctx: Context) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogEnvelopeBoxFeedbackDoneBinding::class.java)

    /**
     * A dim of 0 leaves the screen behind fully visible, and alpha 1 keeps the dialog itself
     * opaque.
     */
    override val windowDimAmount: Float
        get() = 0f

    override val windowAlpha: Float
        get() = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 防止误点关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The delay is posted on the message view, so dismiss runs on the main thread once 1500 ms
        // have passed.
        binding.tvMessage.postDelayed({ dismiss() }, 1500)
    }
}
