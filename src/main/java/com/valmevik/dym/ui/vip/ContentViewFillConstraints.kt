/*
 * Pins an element to the parent's top and stretches it across the parent's width, with its height
 * left at the default content size.
 */
package com.valmevik.dym.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal val ContentViewFillConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}
