/*
 * Reports when the soft keyboard opens and closes by watching the window's visible display frame.
 * A global layout listener on the content view compares the frame's bottom edge with the one it
 * saw last. A smaller bottom is treated as the keyboard opening, with a height equal to the drop;
 * a larger bottom is treated as it closing, reported with the last stored height. onCreate
 * attaches the listener and onDestroy must detach the same instance. The constructor also forces
 * the activity into portrait.
 */
package com.valmevik.dym.utils.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.telvilia.framework.utils.app.HiLogger

/**
 * <pre>
 *     desc: 键盘事件监听帮助类
 * </pre>
 */
class KeyboardHelper(activity : Activity) {

    interface OnKeyboardStatusChangeListener {
        fun onKeyboardPop(keyboardHeight: Int)
        fun onKeyboardClose(keyboardHeight: Int)
    }

    private val activity : Activity = activity
    /**
     * -1 means no layout has been seen yet, so the first pass only records a baseline and notifies
     * nothing.
     */
    private var windowBottom : Int = -1
    private var keyboardHeight = 0

    private var onKeyboardStatusChangeListener: OnKeyboardStatusChangeListener? = null

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        this.activity.window.decorView.getWindowVisibleDisplayFrame(rect);
        HiLogger.singleton().info("KeyboardHelper ==> onGlobalLayout: $rect, $windowBottom")
        val bottom = rect.bottom
        if (this.windowBottom != -1 && this.windowBottom != bottom) {
            when {
                // For example, if the bottom goes from 2340 to 1500, keyboardHeight becomes 840
                // and onKeyboardPop(840) fires.
                bottom < this.windowBottom -> {
                    this.keyboardHeight = this.windowBottom - bottom
                    this.onKeyboardStatusChangeListener?.onKeyboardPop(this.keyboardHeight)
                }
                else -> {
                    // keyboardHeight is not recalculated here, so close reports the height
                    // measured at the last pop, or 0 if there has been none.
                    this.onKeyboardStatusChangeListener?.onKeyboardClose(this.keyboardHeight)
                }
            }
        }
        // The bottom is stored on every pass so that the next layout compares against the latest
        // frame.
        this.windowBottom = bottom
    }

    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // 键盘弹出时调整窗口大小, 以便通过可见区域的变化计算键盘高度
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // 强制手机竖屏
        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun setOnKeyboardStatusChangeListener(onKeyboardStatusChangeListener: OnKeyboardStatusChangeListener?) {
        this.onKeyboardStatusChangeListener = onKeyboardStatusChangeListener
    }

    fun onCreate() {
        this.activity.findViewById<View>(android.R.id.content)
            .viewTreeObserver
            .addOnGlobalLayoutListener(this.onGlobalLayoutListener)
    }

    fun onDestroy() {
        this.activity.findViewById<View>(android.R.id.content)
            .viewTreeObserver
            .removeOnGlobalLayoutListener(this.onGlobalLayoutListener)
    }

}
