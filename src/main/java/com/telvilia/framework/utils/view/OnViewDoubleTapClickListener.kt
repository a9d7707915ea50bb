/*
 * Forwards only the second of two clicks within timeSpan milliseconds, timed with
 * SystemClock.elapsedRealtime.
 */
package com.telvilia.framework.utils.view

import android.os.SystemClock
import android.view.View

internal class OnViewDoubleTapClickListener(
    private val listener: View.OnClickListener,
    private val timeSpan: Long = 600
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (isFastDoubleClick(this.timeSpan)) {
            // 重置点击时间
            this.lastClickTime = 0
            // Zeroing lastClickTime makes a third quick click start a new pair.
            this.listener.onClick(v)
        }
    }

    private var lastClickTime: Long = 0

    /**
     * 双击设置的时间，范围内返回 true。
     */
    private fun isFastDoubleClick(timeSpan: Long): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        val timeDiff: Long = Math.abs(currentTime - lastClickTime)
        return if (timeDiff < timeSpan) {
            true
        } else {
            // A late click becomes the new first click: clicks at 1000 and 1400 ms fire, while
            // 1000 and 1700 do not.
            this.lastClickTime = currentTime
            false
        }
    }
}
