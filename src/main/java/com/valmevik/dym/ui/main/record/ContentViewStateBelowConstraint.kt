/*
 * Same placement as the header version but anchored to the state view: the top sits gap below its
 * bottom, horizontally centered in the parent.
 */
package com.valmevik.dym.ui.main.record

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp

internal class ContentViewStateBelowConstraint(
    private val stateView: ConstrainedLayoutReference,
    private val gap: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(stateView.bottom, gap)
            centerHorizontallyTo(parent)
        }
    }
}
