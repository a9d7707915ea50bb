/*
 * Returns the 100dp dimension resource converted to pixels, read afresh each time it is invoked.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

private object MarginTopWhenSpecialAspect : () -> Int {

    override fun invoke(): Int {
        return DensityUtils.toPxDimensionSize(R.dimen.dp_100)
    }

}
