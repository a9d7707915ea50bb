/*
 * Shows the home-screen widget prompt, which closes on the close icon, a tap on the content area,
 * an outside tap or back. Any dismissal sets a global flag recording that the prompt was shown.
 * The widget button logs an analytics click, runs the intro callback while the dialog is still
 * open, then dismisses.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.databinding.DialogAppWidgetAlertBinding
import com.telvilia.framework.ui.dialog.BasicDialog
import com.telvilia.framework.utils.view.setOnSingleTapListener

class AppWidgetAlertDialog(ctx: Context) : BasicDialog(ctx) {

    private val binding: DialogAppWidgetAlertBinding by DialogViewBinding(DialogAppWidgetAlertBinding::class.java)

    // 设置第一次使用添加桌面挂件时显示的教程页面
    private var onShowAppWidgetIntro:((dialog:AppWidgetAlertDialog) -> Unit)? = null

    fun setOnShowAppWidgetIntro(listener: (AppWidgetAlertDialog) -> Unit){
        this.onShowAppWidgetIntro = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Set in onCreate, so this replaces any dismiss listener a caller attached before showing.
        setOnDismissListener { // 记录已显示过桌面挂件弹框
            AppGlobalConfig.isAppShownAppWidgetsDialog = true
        }
        binding.imgClose.setOnSingleTapListener { dismiss() }

        binding.clContentContainer.setOnSingleTapListener { dismiss() }
        binding.imgShowAppWidgets.setOnSingleTapListener {
            AnalyticsTracker.singleton().trackUserClickAppWidgetDialog()
            // The callback runs before dismiss, so the shown flag is not yet set while it runs.
            onShowAppWidgetIntro?.invoke(this@AppWidgetAlertDialog)
            dismiss()
        }
    }
}
