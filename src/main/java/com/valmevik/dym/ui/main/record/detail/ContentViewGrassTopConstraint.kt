/*
 * Returns a constraint block that stretches an element across the parent, inset dp12 on each side,
 * and sets it dp40 below grass's top.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun ContentViewGrassTopConstraint(dp12: Dp, grass: ConstrainedLayoutReference, dp40: Dp): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, margin = dp12)
    end.linkTo(parent.end, margin = dp12)
    top.linkTo(grass.top, margin = dp40)
    width = Dimension.fillToConstraints
}
