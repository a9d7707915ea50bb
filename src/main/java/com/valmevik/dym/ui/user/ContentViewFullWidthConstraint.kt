/*
 * Anchors an item to the parent's top and centres it between the parent's start and end edges.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope

object ContentViewFullWidthConstraint : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        it.linkTo(it.parent.start, it.parent.end)
    }
}
