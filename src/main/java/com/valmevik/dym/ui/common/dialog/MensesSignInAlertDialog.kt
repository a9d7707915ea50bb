/*
 * Shows a guide dialog explaining the buttons for the first and last days of a period, with the
 * two button labels drawn in pink. Showing the dialog records an analytics event. Tapping outside
 * the card or the submit button closes it. Every dismissal clears
 * AppGlobalConfig.isAlertMensesSignIn.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.text.buildSpannedString
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.databinding.DialogMensesSignInAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * 来了/走了按钮引导弹窗
 */
class MensesSignInAlertDialog(ctx: Context) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogMensesSignInAlertBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every dismissal path, including back, tapping outside and submit, so the flag is
        // cleared on each of them.
        setOnDismissListener {
            AppGlobalConfig.isAlertMensesSignIn = false
        }

        binding.run {
            tvDescription.text = buildDescription()

            rootContainer.setOnSingleTapListener { dismiss() }
            // The empty click handler consumes taps on the card, so they do not reach
            // rootContainer and close the dialog.
            cvContainer.setOnClickListener { }

            btnSubmit.setOnSingleTapListener { dismiss() }
        }

        // Fires each time onCreate runs.
        AnalyticsTracker.singleton().trackShowQuickSignInAlertDialog()
    }

    /**
     * Colors the two quoted button labels with pink_500. SPAN_EXCLUSIVE_EXCLUSIVE keeps each color
     * from spreading onto the text appended next to it, and the newline puts the last phrase on
     * its own line.
     */
    private fun buildDescription(): SpannedString {
        return buildSpannedString {
            val highlightColor = AppUtils.getColorById(context, R.color.pink_500)
            append("选择第一天")
            append("“来了”", ForegroundColorSpan(highlightColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("和最后一天")
            append("“走了”", ForegroundColorSpan(highlightColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\n")
            append("即可快速签到大姨妈")
        }
    }
}
