/*
 * Sets a fade-in enter animation on the given ARouter postcard, and the 0 exit argument leaves no
 * exit animation.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard
import com.valmevik.dym.R

internal object ConductActivityOnLoginDirectLambda : (Postcard) -> Unit {
    override fun invoke(navigateForward: Postcard) {
        navigateForward.withTransition(R.anim.fade_in, 0)
    }
}
