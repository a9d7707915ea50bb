/*
 * When the animation ends, tells the activity that the video has finished and then removes its
 * videoView from the decor view; the other callbacks are empty.
 */
package com.valmevik.dym.ui.travel

import android.animation.Animator

class VideoPlayEndListener(private val activity: TravelMainActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.onVideoPlayCompleted()
        activity.decorView.removeView(activity.videoView)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
