/*
 * Collects written feedback and copies the text into feedbackContent after every edit. The text is
 * sent from either a keyboard action or the submit button. submitFeedback passes the text and a
 * result callback to the listener set through setOnFeedback. The dialog closes only when that
 * callback reports success, so a failed send leaves it open for another try. With no listener set,
 * a valid submit does nothing.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogEnvelopeBoxFeedbackBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * 评价弹窗
 */
class EnvelopeBoxFeedbackDialog(ctx: Context) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogEnvelopeBoxFeedbackBinding::class.java)

    /**
     * The listener must call onResult itself, because dismissal waits on that call and may happen
     * later.
     */
    private var onFeedback: ((content: String, onResult: (success: Boolean) -> Unit) -> Unit)? = null

    private var feedbackContent: String = ""

    fun setOnFeedback(listener: (content: String, onResult: (success: Boolean) -> Unit) -> Unit) {
        onFeedback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any editor action submits, and returning true consumes the action so the keyboard does
        // not handle it as well.
        binding.etContent.setOnEditorActionListener { _, _, _ ->
            submitFeedback()
            return@setOnEditorActionListener true
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, which then fails the length check in
                // submitFeedback.
                feedbackContent = s?.toString() ?: ""
            }
        })
        binding.btnSubmit.setOnSingleTapListener {
            submitFeedback()
        }
        binding.imgClose.setOnSingleTapListener {
            dismiss()
        }
    }

    /**
     * 提交评价
     */
    private fun submitFeedback() {
        // The length is counted after trimming, but the untrimmed text is sent. For example, "
        // abcdefg  " trims to 7 characters and is rejected with the toast.
        if (feedbackContent.trim().length >= 8) {
            onFeedback?.invoke(feedbackContent) { success ->
                if (success) {
                    dismiss()
                }
            }
        } else {
            context.showToastMessage("请输入不少于8个字的评价内容")
        }
    }
}
