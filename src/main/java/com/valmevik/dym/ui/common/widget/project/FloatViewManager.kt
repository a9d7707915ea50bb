/*
 * Shows one view floating over an activity's decor view at the top end, lets the user drag it
 * vertically and stores its vertical position in AppGlobalConfig. attachToActivity adds the view,
 * installs the drag listener and restores the saved position. detachFromActivity removes the view
 * and drops the reference, so the manager has nothing left to attach afterwards. The listener
 * writes the same config value that attach reads, so the position carries over between activities.
 */
package com.valmevik.dym.ui.common.widget.project

import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.valmevik.dym.data.config.AppGlobalConfig
import com.telvilia.framework.utils.app.AppUtils
import java.lang.ref.WeakReference
import kotlin.math.abs

class FloatViewManager private constructor(floatView: View) {

    companion object {
        @JvmStatic
        fun newInstance(floatView: View): FloatViewManager {
            return FloatViewManager(floatView)
        }
    }

    private var mFloatingView: View? = null
    private var mFloatingViewLayoutParams: FrameLayout.LayoutParams? = null
    private var mActivityRef: WeakReference<Activity>? = null

    val floatingView: View? get() = mFloatingView

    init {
        mFloatingView = floatView
    }

    private val onFloatingViewTouchListener: View.OnTouchListener =
        object : View.OnTouchListener {

            private var isDrag = false
            private var anchorY = 0

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Stops ancestors from intercepting the gesture, so vertical moves keep reaching
                // this listener.
                mFloatingView?.parent?.requestDisallowInterceptTouchEvent(true)
                return when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isDrag = false
                        anchorY = event.rawY.toInt()
                        // Returning false lets the view's own handling see the down event, so a
                        // tap can still become a click.
                        false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Moves the view by the raw screen delta since the last event: at y 100,
                        // rawY going from 300 to 320 puts the view at y 120 and sets the anchor to
                        // 320.
                        val moving = event.rawY.toInt() - anchorY
                        isDrag = isDrag || abs(moving) > 0
                        mFloatingView?.y = (mFloatingView?.y ?: 0f) + moving
                        anchorY = event.rawY.toInt()
                        return isDrag
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // apply returns the flag's value from before the reset. After a drag the
                        // up event is consumed and the click is suppressed, while after a plain
                        // tap it passes through.
                        isDrag.apply {
                            isDrag = false
                            anchorY = 0
                            AppGlobalConfig.appPartnerRelationModeViewAnchorY =
                                mFloatingView?.y?.toInt() ?: 0
                        }
                    }

                    else -> {
                        true
                    }
                }
            }
        }

    fun setFloatingViewLocation(locationX: Float, locationY: Float) {
        mFloatingView?.x = locationX
        mFloatingView?.y = locationY
    }

    fun setFloatingViewClick(listener: View.OnClickListener) {
        mFloatingView?.setOnClickListener(listener)
    }

    fun attachToActivity(activity: Activity) {
        mActivityRef = WeakReference(activity)
        if (mFloatingViewLayoutParams == null) {
            mFloatingViewLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.END
            }
        }
        if (mActivityRef?.get() != null) {
            val root = mActivityRef?.get()?.window?.decorView as? FrameLayout?
            root?.let {
                mFloatingView?.let { floating ->
                    if (it.indexOfChild(floating) == -1) {
                        it.addView(floating, mFloatingViewLayoutParams)
                        mFloatingView?.setOnTouchListener(onFloatingViewTouchListener)
                    }
                }
            }
        }
        val locationY = AppGlobalConfig.appPartnerRelationModeViewAnchorY
        // A saved position above zero is restored; otherwise the view starts just below the status
        // bar plus the action bar.
        mFloatingView?.y = if (locationY > 0) {
            locationY.toFloat()
        } else {
            (AppUtils.getStatusBarHeight(activity)
                    + AppUtils.getActionBarHeight(activity)).toFloat()
        }
    }

    fun detachFromActivity() {
        // If the activity is gone, or its decor view is not a FrameLayout, this returns before the
        // view and params are cleared.
        val act: Activity = mActivityRef?.get() ?: return
        mFloatingView?.let {
            val root = act.window?.decorView as? FrameLayout? ?: return
            mFloatingView?.let { v ->
                if (root.indexOfChild(v) != -1) {
                    root.removeView(mFloatingView)
                }
            }
        }
        mFloatingView = null
        mFloatingViewLayoutParams = null
    }
}
