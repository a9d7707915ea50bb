/*
 * Detects user inactivity: a Timer polls every 10 seconds and calls onNoneOperate once more than
 * 15 minutes have passed without a touch. Each incoming MotionEvent must be passed to
 * dispatchTouchEvent so that an ACTION_DOWN resets mTouchTime, which both the Timer thread and the
 * caller's thread share. dispose stops the polling.
 */
package com.valmevik.dym.utils.tools

import android.view.MotionEvent
import java.util.Timer
import java.util.TimerTask

class TouchScreenSpy {

    companion object {
        @JvmStatic fun newInstance() = TouchScreenSpy()

        /**
         * This is 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
         */
        private const val NO_TOUCH_SCREEN_LIMIT_TIME = 15 * 60 * 1000
    }

    var onNoneOperate : (() -> Unit)? = null

    private var mTouchTime = System.currentTimeMillis()

    private var mTimer : Timer? = null

    init {
        mTimer = Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer thread every 10 s; mTouchTime starts at creation time, so
                    // idle time is counted from startup.
                    if (System.currentTimeMillis() - mTouchTime > NO_TOUCH_SCREEN_LIMIT_TIME) {
                        // The clock is reset before the callback runs, so the next call needs
                        // another full 15 idle minutes rather than firing on every 10-second tick.
                        mTouchTime = System.currentTimeMillis()
                        onNoneOperate?.invoke()
                    }
                }
            }, 0L, 10000L)
        }
    }

    fun dispatchTouchEvent(ev : MotionEvent?) {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            mTouchTime = System.currentTimeMillis()
        }
    }

    fun dispose() {
        mTimer?.cancel()
        mTimer = null
    }

}
