package com.valmevik.dym.ui.travel

import android.animation.Animator
import android.animation.AnimatorSet

class ReplayAnimatorListener(private val set: AnimatorSet) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Restarts the set on every end, including the end that follows a cancel.
     */
    override fun onAnimationEnd(animation: Animator) {
        set.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
