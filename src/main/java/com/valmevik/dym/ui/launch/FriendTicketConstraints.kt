/*
 * Pins an element's start, end and bottom to the ticket's, so it spans the ticket's full width and
 * sits on its bottom edge, while its height stays at its own content.
 */
package com.valmevik.dym.ui.launch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FriendTicketConstraints(
    private val ticket: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(ticket.start)
        constrainAs.end.linkTo(ticket.end)
        constrainAs.bottom.linkTo(ticket.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
