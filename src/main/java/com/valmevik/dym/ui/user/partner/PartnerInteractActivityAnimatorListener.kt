/*
 * Adapts a plain callback to Animator.AnimatorListener, ignoring start, cancel and repeat events.
 */
package com.valmevik.dym.ui.user.partner

import android.animation.Animator

class PartnerInteractActivityAnimatorListener(
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * A cancelled animator still calls onAnimationEnd afterwards, so onEnd runs after a cancel
     * too.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
