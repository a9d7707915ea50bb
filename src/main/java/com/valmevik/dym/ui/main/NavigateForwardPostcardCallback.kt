/*
 * Sets a Postcard's enter and exit animations before handing it to funPostcard.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal class NavigateForwardPostcardCallback(
    private val pageCurtainAnimationEnabled: Boolean,
    private val animationEnabled: Boolean,
    private val funPostcard: (Postcard) -> Unit
) : (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        // The no_transition pair is used only when both flags are true. If either is false, the
        // page slides in from the right and the old one slides out left.
        val (enterAnim, exitAnim) = if (pageCurtainAnimationEnabled && animationEnabled) {
            R.anim.no_transition to R.anim.no_transition
        } else {
            R.anim.slide_in_right to R.anim.slide_out_left
        }
        postcard.withTransition(enterAnim, exitAnim)

        // funPostcard runs after the transition is set.
        funPostcard(postcard)
    }
}
