/*
 * Hides the clicked star as soon as the animation starts, so the star stays gone while the
 * animation plays; the other callbacks do nothing.
 */
package com.valmevik.dym.ui.travel

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class StarHideAnimatorListener(private val clickedStarView: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        //点击后 让星星消失
        clickedStarView.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
