/*
 * Forwards a click only if timeSpan milliseconds have passed since the last forwarded one, and
 * drops the rest.
 */
package com.telvilia.framework.utils.view

import android.os.SystemClock
import android.view.View
import kotlin.math.abs

/**
 * 单击仅提交一次事件。
 */
internal class OnViewSingleTapClickListener(
    private val listener: View.OnClickListener,
    private val timeSpan: Long = 1200
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!this.isFastDoubleClick(this.timeSpan)) {
            this.listener.onClick(v)
        }
    }

    private var lastClickTime: Long = 0

    /**
     * 双击设置的时间，范围内返回 true。
     */
    private fun isFastDoubleClick(timeSpan: Long): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        val timeDiff: Long = abs(currentTime - lastClickTime)
        return if (timeDiff < timeSpan) {
            true
        } else {
            // Only forwarded clicks update the time, so with 1200 ms, clicks at 5000, 5800 and
            // 6300 forward the first and last.
            lastClickTime = currentTime
            false
        }
    }
}
