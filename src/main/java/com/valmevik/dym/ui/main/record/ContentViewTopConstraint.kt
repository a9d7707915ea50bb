/*
 * Stateless constraint pinning a composable to the parent's top edge with no margin, horizontally
 * centered.
 */
package com.valmevik.dym.ui.main.record

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentViewTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        }
    }
}
