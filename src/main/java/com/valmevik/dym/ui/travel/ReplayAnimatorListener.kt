package com.valmevik.dym.ui.travel

import android.animation.Animator
import android.animation.AnimatorSet

class ReplayAnimatorListener(private val set: AnimatorSet) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    /**
     * Restarts the set on every end, except the end that follows a cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) set.start()
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
