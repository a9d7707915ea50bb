/*
 * Stretches an element inside the ticket so that it starts dp95 below the ticket's top, ends at
 * the footer's top and is inset by dp15 on both sides.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FriendFooterConstraints(
    private val ticket: ConstrainedLayoutReference,
    private val dp95: Dp,
    private val footer: ConstrainedLayoutReference,
    private val dp15: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ticket.top, margin = dp95)
        constrainAs.bottom.linkTo(footer.top)
        constrainAs.start.linkTo(ticket.start, margin = dp15)
        constrainAs.end.linkTo(ticket.end, margin = dp15)
        // fillToConstraints lets the links set the size; with a 300 dp wide ticket and dp15 as 15
        // dp, the element is 270 dp wide.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
