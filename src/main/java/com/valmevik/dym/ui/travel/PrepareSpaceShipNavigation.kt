/*
 * Adds a slide-in-from-bottom enter animation with no exit animation to a route postcard.
 */
package com.valmevik.dym.ui.travel

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

object PrepareSpaceShipNavigation : (Postcard) -> Unit {
        override fun invoke(postcard: Postcard) {
            postcard.withTransition(R.anim.slide_in_bottom, 0)
        }
}
