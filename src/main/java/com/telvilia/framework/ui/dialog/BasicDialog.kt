/*
 * Base dialog whose subclasses size, place, dim, fade and animate its window by overriding the
 * open window properties. onCreate sets the background drawable and applies the attributes.
 * onStart applies the attributes again, so they are reapplied each time the dialog starts.
 * Subclasses can override onApplyWindowAttributes to change how the values are written.
 */
package com.telvilia.framework.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.annotation.AnimRes

abstract class BasicDialog constructor(
    context: Context, themeResId: Int = 0, isRequestNoTitle: Boolean = false
) : Dialog(context,themeResId) {

    protected open val windowWidth: Int = WindowManager.LayoutParams.MATCH_PARENT
    protected open val windowHeight: Int = WindowManager.LayoutParams.WRAP_CONTENT
    @AnimRes
    protected open val windowAnimationId: Int = 0
    protected open val windowGravity: Int = Gravity.CENTER
    protected open val windowDimAmount: Float = 0.5f
    protected open val backgroundDrawable: Drawable = ColorDrawable(Color.TRANSPARENT)
    protected open val windowAlpha: Float = 1f

    init {
        // This runs in the constructor, before any content is set, because a window feature must
        // be requested before that.
        if(isRequestNoTitle){
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onAdjustWindowAttributes()
    }

    override fun onStart() {
        super.onStart()
        onAdjustWindowAttributes(false)
    }

    /**
     * With isInit false, the flags and background are skipped and only the layout attributes are
     * reapplied.
     */
    protected fun onAdjustWindowAttributes(isInit: Boolean = true, isFullScreen: Boolean = false) {
        if (isInit) {
            //调整窗口属性
            if (isFullScreen) {
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            window?.setBackgroundDrawable(this.backgroundDrawable)
        }
        onApplyWindowAttributes(window?.attributes)
    }

    protected open fun onApplyWindowAttributes(attributes: WindowManager.LayoutParams?) {
        window?.apply {
            // The current window attributes are edited in place and passed back through
            // setAttributes so the window takes the new values; with no window, nothing happens.
            setAttributes(window?.attributes?.apply {
                windowAnimations = windowAnimationId
                dimAmount = windowDimAmount
                alpha = windowAlpha
                width = windowWidth
                height = windowHeight
                gravity = windowGravity
            })
        }
    }
}
