/*
 * Exposes Android's countdown through assignable callbacks instead of subclassing, storing each
 * tick's remaining time before reporting it with the total.
 */
package com.telvilia.framework.ui.widget.others

class CountDownTimer @JvmOverloads constructor(millisInFuture: Long, countDownInterval: Long = 1000) :
        android.os.CountDownTimer(millisInFuture, countDownInterval) {

    var totalTime: Long = millisInFuture
    /**
     * Starts at the full duration, so a read before the first tick shows nothing elapsed.
     */
    var millisUntilFinished: Long = millisInFuture

    var onProgressEvent: ((totalTime: Long, millisUntilFinished: Long) -> Unit)? = null
    var onFinishedEvent: (() -> Unit)? = null

    override fun onTick(millisUntilFinished: Long) {
        this.millisUntilFinished = millisUntilFinished
        onProgressEvent?.invoke(totalTime, millisUntilFinished)
    }

    override fun onFinish() {
        // Does not update millisUntilFinished, so it keeps the last tick's value.
        onFinishedEvent?.invoke()
    }
}
