/*
 * Returns the 45dp dimension resource converted to pixels, recomputed on every call rather than
 * cached.
 */
package com.valmevik.dym.ui.launch

import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

private object ItemMinHeight : () -> Int {

    override fun invoke(): Int {
        return DensityUtils.toPxDimensionSize(R.dimen.dp_45)
    }

}
