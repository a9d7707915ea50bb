/*
 * Lays out the body across the parent's full width, starting headerOffsetY below the parent's top,
 * with its height following its content.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ContentViewBodyConstraint(private val headerOffsetY: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top, margin = headerOffsetY)
        it.linkTo(it.parent.start, it.parent.end)
        // fillToConstraints makes the width span the start-to-end links instead of using the
        // content's own width.
        it.width = Dimension.fillToConstraints
        it.height = Dimension.wrapContent
    }
}
