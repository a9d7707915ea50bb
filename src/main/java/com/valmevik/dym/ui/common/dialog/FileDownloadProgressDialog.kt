/*
 * Shows a progress dialog that cannot be cancelled. Callers push percentages through setProgress,
 * which updates both the text label and the bar, and read the value back from the bar through
 * progress.
 */
package com.valmevik.dym.ui.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.valmevik.dym.databinding.DialogFileDownloadProgressBinding
import com.telvilia.framework.ui.dialog.BasicDialog

/**
 * 文件下载进度提示弹窗
 */
class FileDownloadProgressDialog(private val ctx: Context) : BasicDialog(ctx) {
    private val binding by DialogViewBinding(DialogFileDownloadProgressBinding::class.java)

    /**
     * The transparent background shows only the layout's own content over a half-dimmed screen.
     */
    override val backgroundDrawable: Drawable
        get() = ColorDrawable(Color.TRANSPARENT)

    override val windowDimAmount: Float
        get() = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 防止误点关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Accesses binding once so the delegate sets up the view during onCreate rather than on
        // first use.
        binding
    }

    val progress: Int
        get() = binding.pbLoading.progress

    fun setProgress(value: Int) {
        // The value is not clamped here. For example, 42 shows "42%" and sets the bar to 42.
        binding.tvProgress.text = "$value%"
        binding.pbLoading.progress = value
    }
}
