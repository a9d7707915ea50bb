/*
 * Positions an element titleBarOffset below the parent's top, between the parent's start and end
 * edges, with its height sized to content.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class TitleBarOffsetConstraints(
    private val titleBarOffset: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, titleBarOffset)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The width stays at its default content size, so the start and end links center the
        // element horizontally.
        constrainAs.height = Dimension.wrapContent
    }
}
