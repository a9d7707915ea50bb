/*
 * Insets an element inside the ticket by dp85 at the top, dp45 at the bottom and dp15 on each
 * side, and stretches it to fill that box.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoleChoiceItemConstraints(
    private val ticket: ConstrainedLayoutReference,
    private val dp85: Dp,
    private val dp45: Dp,
    private val dp15: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ticket.top, margin = dp85)
        constrainAs.bottom.linkTo(ticket.bottom, margin = dp45)
        constrainAs.start.linkTo(ticket.start, margin = dp15)
        constrainAs.end.linkTo(ticket.end, margin = dp15)
        // Both dimensions follow the links: with a 300 by 400 dp ticket and values of 85, 45 and
        // 15 dp, the element is 270 dp wide and 270 dp tall.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
