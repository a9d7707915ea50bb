/*
 * Shows a brief alert dialog that closes itself about two seconds after onCreate. A main-looper
 * handler receives the delayed message and dismisses only while the dialog is still showing. The
 * dismiss listener clears anything still queued.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogRotateScreenOrientationAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog

/**
 * 旋转屏幕方向提示框
 */
class RotateScreenOrientationAlertDialog(context: Context) :
    BasicDialog(context) {

    private val binding by DialogViewBinding(DialogRotateScreenOrientationAlertBinding::class.java)
    override val windowDimAmount: Float get() {
        return 0.0f
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Code 1 is the only message acted on.
            if (msg.what == 1) {
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener {
            handler.removeCallbacksAndMessages(null)
        }
        // Accessing the binding inflates and attaches the layout
        binding.apply {
            // The runnable sends what=1 after 2000 ms. If the dialog is dismissed sooner,
            // removeCallbacksAndMessages(null) drops both the pending runnable and any queued
            // message.
            handler.postDelayed({
                handler.sendEmptyMessage(1)
            }, 2_000)
        }
    }
}
