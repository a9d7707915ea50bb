/*
 * Shows a non-cancelable success dialog that closes itself about two seconds after onCreate.
 * onCreate posts a delayed task on a main-looper handler. When the task runs, it stops the
 * check-mark animation if it is still playing and sends MSG_DISMISS_DIALOG back through the same
 * handler. The handler holds the dialog only weakly, dismisses it if it is still showing and then
 * calls the listener. Detaching the window clears the handler field, so a delay that elapses after
 * that finds no handler and sends nothing.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogDefaultOperateSuccessBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.HiLogger
import java.lang.ref.WeakReference

/**
 * 默认的样式成功对话框
 */
class DefaultOperateSuccessDialog(ctx: Context) : BasicDialog(ctx) {

    private val binder by DialogViewBinding(DialogDefaultOperateSuccessBinding::class.java)

    private var handler: DelayedHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = binder
        // A back press or an outside tap cannot close it, so the timed message closes it unless a
        // caller dismisses it directly.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        handler = DelayedHandler(Looper.getMainLooper(), this).apply {
            postDelayed({
                onDelayElapsed()
            }, 2000)
        }
    }

    private fun onDelayElapsed() {
        if (binder.lavOk.isAnimating) {
            binder.lavOk.cancelAnimation()
        }
        handler?.obtainMessage(MSG_DISMISS_DIALOG)?.sendToTarget()
    }

    override fun onApplyWindowAttributes(attributes: WindowManager.LayoutParams?) {
        // Short-edges mode lets the window extend into the display cutout; the field exists only
        // from API 28, so the version check guards it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        super.onApplyWindowAttributes(attributes)
    }

    companion object {

        const val MSG_DISMISS_DIALOG = 1

        private class DelayedHandler(looper: Looper, dialog: DefaultOperateSuccessDialog) :
            Handler(looper) {

            /**
             * The weak reference lets the dialog be collected while a queued message still refers
             * to the handler; a cleared reference simply skips the dismissal.
             */
            private var dialogRef = WeakReference(dialog)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    when (msg.what) {
                        MSG_DISMISS_DIALOG -> {
                            val dialog = dialogRef.get()
                            // The isShowing check skips a dialog that was already closed some
                            // other way, so the listener fires only when this handler does the
                            // dismissing.
                            if (dialog != null && dialog.isShowing) {
                                dialog.dismiss()
                                dialog.mListener?.onDismiss()
                            }
                        }
                    }
                } catch (e: Exception) {
                    HiLogger.singleton().printStackTrace(e)
                }

            }
        }
    }

    private var mListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener): DefaultOperateSuccessDialog {
        mListener = listener
        return this
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (handler != null) {
            handler = null
        }
    }
}
