/*
 * Gives an element 0.90555555 of the parent width, centred on the parent, with a height that runs
 * from the parent top down to the indicator's top.
 */
package com.valmevik.dym.ui.launch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FriendIndicatorConstraints(
    private val indicator: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.width = Dimension.percent(0.90555555f)
        constrainAs.height = Dimension.fillToConstraints
        // The bottom link below replaces the parent-bottom link made by centerTo, so the element
        // ends at the indicator instead of at the parent's bottom.
        constrainAs.centerTo(constrainAs.parent)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(indicator.top)
    }
}
