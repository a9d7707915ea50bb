/*
 * Shows a dialog that closes on a tap anywhere on its root view. Its dismiss listener logs
 * guide-video completion, sets AppGlobalConfig.isShowAppReceived and then runs onDismissDialog.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.databinding.DialogGuideIntroReceivedBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.setOnSingleTapListener

class GuideIntroReceivedDialog(ctx: Context) : BasicDialog(ctx) {

    /**
     * Runs from the dismiss listener, so it fires on every kind of close, after the flag is set.
     */
    var onDismissDialog: (() -> Unit)? = null

    private val binding by DialogViewBinding(DialogGuideIntroReceivedBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListener {
            AnalyticsTracker.singleton().trackGuideVideoCompleted()
            AppGlobalConfig.isShowAppReceived = true
            onDismissDialog?.invoke()
        }
        binding.run {
            root.setOnSingleTapListener { dismiss() }
        }
    }

}
