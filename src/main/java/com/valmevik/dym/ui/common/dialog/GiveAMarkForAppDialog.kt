/*
 * Shows a cancelable rating prompt. It closes on back press, an outside touch, the close icon or
 * the rate button. Each of these dismissals sets AppGlobalConfig.isShowGiveAMarkDialogForApp
 * through the dismiss listener. The rate button also opens the app market page for this package
 * and logs a confirm event.
 */
package com.valmevik.dym.ui.common.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.databinding.DialogGiveAMarkForAppBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener

class GiveAMarkForAppDialog(private val ctx: Context) : BasicDialog(ctx) {

    private val binding by DialogViewBinding(DialogGiveAMarkForAppBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Covers back press and outside touch, which have no button handler of their own.
        setOnDismissListener {
            AppGlobalConfig.isShowGiveAMarkDialogForApp = true
        }

        binding.run {
            btnMark.setOnSingleTapListener {
                AppGlobalConfig.isShowGiveAMarkDialogForApp = true
                // Casts ctx to Activity, so the dialog must be built with an Activity context or
                // this call throws.
                AppUtils.startApplicationMarket(ctx as Activity, context.packageName)
                /** 评分弹框确认 */
                AnalyticsTracker.singleton().trackUserClickGiveAMarkDialogOk()
                // The isShowing check skips dismissing a dialog that is already closed.
                if (isShowing) dismiss()
            }
            imgClose.setOnSingleTapListener {
                AppGlobalConfig.isShowGiveAMarkDialogForApp = true
                if (isShowing) dismiss()
            }
        }
    }

}
