/*
 * Base DialogFragment that applies the same overridable window settings as BasicDialog to its
 * dialog's window each time the fragment starts.
 */
package com.telvilia.framework.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.AnimRes
import androidx.fragment.app.DialogFragment

abstract class BasicDialogFragment : DialogFragment() {

    protected open val windowWidth: Int = WindowManager.LayoutParams.MATCH_PARENT
    protected open val windowHeight: Int = WindowManager.LayoutParams.WRAP_CONTENT
    @AnimRes
    protected open val windowAnimationId: Int = 0
    protected open val windowGravity: Int = Gravity.CENTER
    protected open val windowDimAmount: Float = 0.5f
    protected open val backgroundDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)
    protected open val windowAlpha: Float = 1f

    override fun onStart() {
        super.onStart()
        // Without a dialog, for example when showsDialog is false, there is no window and nothing
        // is adjusted.
        val window = this.dialog?.window ?: return
        // 获取对话框窗口
        window.run {
            setGravity(windowGravity) //重力
            setBackgroundDrawable(backgroundDrawable)
            // Zeroing the decor view padding stops padding from the window background from
            // shrinking the content inside the given width and height.
            decorView.setPaddingRelative(0, 0, 0, 0)
            // Gravity is written both by setGravity above and here in the attributes; both use the
            // same value.
            setAttributes(dialog?.window?.attributes?.apply {
                windowAnimations = windowAnimationId
                dimAmount = windowDimAmount
                alpha = windowAlpha
                width = windowWidth//宽度
                height = windowHeight//高度
                gravity = windowGravity
            })
        }
    }
}
