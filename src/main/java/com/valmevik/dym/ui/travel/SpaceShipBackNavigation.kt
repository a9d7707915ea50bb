/*
 * Sets a route postcard to open in a new task, with a fade-in enter animation and no exit
 * animation.
 */
package com.valmevik.dym.ui.travel

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

object SpaceShipBackNavigation : (Postcard) -> Unit {
        override fun invoke(postcard: Postcard) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            postcard.withTransition(R.anim.fade_in,0)
        }
}
