/*
 * Shows a bottom-anchored sheet that greets the user by nickname, highlighted in pink, and offers
 * a colorful theme gift. Tapping outside the content card only dismisses the sheet. Tapping the
 * claim button logs analytics, sets AppGlobalConfig.isGotColorfulTheme, runs onDismissDialog and
 * then dismisses. Callers must assign onDismissDialog before the claim tap for it to run.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.databinding.DialogGiveAGiftBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener

class GiveAGiftDialog(private val ctx: Context) : BasicDialog(ctx) {

    /**
     * Invoked only from onGetGift, so closing the sheet by tapping outside does not call it.
     */
    var onDismissDialog: (() -> Unit)? = null

    private val binding by DialogViewBinding(DialogGiveAGiftBinding::class.java)

    override val windowGravity: Int = Gravity.BOTTOM

    override val windowAnimationId: Int = R.style.ActionSheetAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            tvTipContent.text = SpannableStringBuilder().run {
                val fontColorSpan = ForegroundColorSpan(AppUtils.getColorById(ctx, R.color.pink_500))
                // Captures the offset before the name is appended, which is 0 for a new builder,
                // so the span covers exactly the name or fallback; a 4-character nickname gives
                // the range 0 to 4.
                val endPointer = length
                val name = UserGlobalConfig.userNickName
                if (name.isNullOrEmpty()) {
                    append("小主")
                } else {
                    append(name)
                }
                // With INCLUSIVE_EXCLUSIVE, text appended at the span's end is not colored, so the
                // sentence that follows keeps the default color.
                setSpan(fontColorSpan, endPointer, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("作为棉棉新人，这是我们为你准备的小礼物～")
                SpannedString(this)
            }

            val clContentContainer = clContentContainer
            // The card's parent acts as the backdrop, and a tap on it closes the sheet.
            val clContentContainerParent = clContentContainer.parent as View
            clContentContainerParent.setOnSingleTapListener { dismiss() }

            // The empty listener makes the card clickable, so taps on it are handled here instead
            // of reaching the parent's dismiss listener.
            clContentContainer.setOnClickListener {}

            btnGet.setOnSingleTapListener { onGetGift() }
        }
    }

    private fun onGetGift() {
        /** 领取新人礼包 彩色主题 */
        AnalyticsTracker.singleton().trackGetAColorfulThemeGift()
        /** 领取新人礼包 彩色主题 */
        AppGlobalConfig.isGotColorfulTheme = true
        /** 移除弹窗 */
        onDismissDialog?.invoke()
        // The callback runs before dismiss, while the dialog is still showing.
        dismiss()
    }

    companion object {
        const val TAG = "GiveAGiftDialog"
    }

}
