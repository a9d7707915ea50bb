/*
 * Shows a loading text that defaults to the app_default_loading_message string; onCreate copies
 * the constructor message into the bound text view, and the accessors then work on that view.
 */
package com.valmevik.dym.ui.component.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.DialogDefaultLoadingBinding
import com.telvilia.framework.ui.dialog.BasicDialog

class DefaultLoadingDialog(context: Context, private var message: String = context.getString(R.string.app_default_loading_message)) : BasicDialog(context) {
    private val binder by DialogViewBinding<DialogDefaultLoadingBinding>(DialogDefaultLoadingBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder.tvMessage.text = message
    }

    /**
     * Reads the view, so it reflects setLoadingMessage rather than the stored message.
     */
    fun getLoadingMessage(): String = binder.tvMessage.text.toString()

    fun setLoadingMessage(value: String) {
        // Leaves the message field unchanged.
        binder.tvMessage.text = value
    }
}
