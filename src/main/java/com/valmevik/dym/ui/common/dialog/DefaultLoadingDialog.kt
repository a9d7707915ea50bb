/*
 * Wraps a BasicDialog around a view-bound loading layout that has one message text view. The
 * constructor's message defaults to the app's loading string and is kept privately, then written
 * to the text view in onCreate. The public properties read and write the text view directly.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogDefaultLoadingBinding
import com.telvilia.framework.ui.dialog.BasicDialog

class DefaultLoadingDialog(
    context: Context,
    message: String = context.getString(R.string.app_default_loading_message),
    messageVisible: Boolean = false
) : BasicDialog(context) {

    private val binder by DialogViewBinding(DialogDefaultLoadingBinding::class.java)

    var loadingMessage: String
        get() = binder.tvMessage.text.toString()
        set(value) {
            binder.tvMessage.text = value
        }

    var loadingMessageVisible: Boolean
        get() = binder.tvMessage.isVisible
        set(value) {
            binder.tvMessage.isVisible = value
        }

    private var message: String = message
    private var isMessageVisible: Boolean = messageVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.tvMessage.text = this.message
    }

    companion object {

        /**
         * Returns the same string resource the constructor uses as its default message, so callers
         * can get it without creating an instance.
         */
        fun getDefaultLoadingText(ctx: Context) =
            ctx.getString(R.string.app_default_loading_message)
    }

}
