/*
 * Sets a fade-in enter transition with no exit animation on an ARouter postcard.
 */
package com.valmevik.dym.ui.user.partner

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal object ShowIntroDocNavigation : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withTransition(R.anim.fade_in, 0)
    }
}
