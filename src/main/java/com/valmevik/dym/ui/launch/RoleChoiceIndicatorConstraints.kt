/*
 * Gives an element 0.90555555 of the parent width, centred horizontally, with its top at the
 * parent's top and its bottom at the indicator's top.
 */
package com.valmevik.dym.ui.launch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoleChoiceIndicatorConstraints(
    private val indicator: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.90555555f)
        // fillToConstraints lets the top and bottom links set the height, so moving the indicator
        // resizes this element.
        constrainAs.height = Dimension.fillToConstraints
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(indicator.top)
    }
}
