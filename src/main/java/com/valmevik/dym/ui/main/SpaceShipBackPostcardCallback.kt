/*
 * Prepares a Postcard to open in a new task, with a fade-in enter animation.
 */
package com.valmevik.dym.ui.main

import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal object SpaceShipBackPostcardCallback : (Postcard) -> Unit {

    override fun invoke(postcard: Postcard) {
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // An exit resource of 0 sets no exit animation.
        postcard.withTransition(
            R.anim.fade_in,
            0
        )
    }
}
