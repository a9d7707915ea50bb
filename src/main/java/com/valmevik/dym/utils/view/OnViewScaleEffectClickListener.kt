/*
 * Click listener that runs execScaleAnimation on the clicked view, with 300 ms as the default
 * duration. It is open so that subclasses can extend onClick.
 */
package com.valmevik.dym.utils.view

import android.view.View

open class OnViewScaleEffectClickListener(private val animDuration : Long = 300L) : View.OnClickListener {

    override fun onClick(v: View?) {
        v?.execScaleAnimation(animDuration = animDuration)
    }

}
