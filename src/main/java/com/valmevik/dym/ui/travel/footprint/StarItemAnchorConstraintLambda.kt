/*
 * Constraint block that centres an element horizontally on star. It places the element's top
 * anchorOffsetY below the star's top, so the element can act as a vertical anchor inside the
 * star's area.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StarItemAnchorConstraintLambda(
    private val star: ConstrainedLayoutReference,
    private val anchorOffsetY: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(star.top, margin = anchorOffsetY)
            start.linkTo(star.start)
            end.linkTo(star.end)
        }
    }
}
