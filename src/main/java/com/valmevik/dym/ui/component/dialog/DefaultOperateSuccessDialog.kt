/*
 * Shows a success dialog that closes itself about two seconds after onCreate. onCreate posts a
 * delayed runnable on a DelayedHandler, which stops the lavOk animation if it is still running and
 * then sends MSG_DISMISS_DIALOG to that same handler. handleMessage dismisses the dialog if it is
 * still showing and then calls the listener set through setOnDismissListener. The back key and
 * outside taps do not close it.
 */
package com.valmevik.dym.ui.component.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ViewGroup
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogDefaultOperateSuccessBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.HiLogger
import java.lang.ref.WeakReference

class DefaultOperateSuccessDialog(ctx: Context) : BasicDialog(ctx) {
    companion object {
        /**
         * Created in onCreate on that thread's looper; it holds the dialog only weakly, so a
         * collected dialog turns the message into a no-op.
         */
        private class DelayedHandler(dialog: DefaultOperateSuccessDialog) : Handler() {
            private val dialogRef = WeakReference(dialog)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                try {
                    if (msg.what == MSG_DISMISS_DIALOG) {
                        val dialog = dialogRef.get()
                        // Skipping a dialog that is no longer showing also keeps the listener from
                        // firing after some other dismissal.
                        if (dialog?.isShowing == true) {
                            dialog.dismiss()
                            dialog.mListener?.onDismiss()
                        }
                    }
                } catch (e: Exception) {
                    HiLogger.getInstance().printStackTrace(e)
                }
            }
        }

        const val MSG_DISMISS_DIALOG = 0x01
    }

    private val binder by DialogViewBinding<DialogDefaultOperateSuccessBinding>(DialogDefaultOperateSuccessBinding::class.java)
    private var mListener: OnDismissListener? = null
    private var handler: DelayedHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            handler = DelayedHandler(this@DefaultOperateSuccessDialog)
            handler?.postDelayed({
                if (binder.lavOk.isAnimating) {
                    binder.lavOk.cancelAnimation()
                }

                // Reads the handler field again, so once onDetachedFromWindow has cleared it no
                // dismiss message is sent.
                handler?.run {
                    val msg = obtainMessage(MSG_DISMISS_DIALOG)
                    msg?.sendToTarget()
                }
            }, 2000)
        }
    }


    /**
     * Returns this for chaining; a later call replaces the listener, which only the timed
     * dismissal invokes.
     */
    fun setOnDismissListener(listener: OnDismissListener): DefaultOperateSuccessDialog {
        mListener = listener
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (handler != null) {
            handler = null
        }
    }

    override fun getWindowHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    interface OnDismissListener {
        fun onDismiss()
    }
}
