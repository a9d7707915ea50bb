/*
 * Centres an element horizontally on the ticket and raises its bottom dp20 above the ticket's
 * bottom; its top is not linked, so its height comes from its content.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RoleChoiceTicketConstraints(
    private val ticket: ConstrainedLayoutReference,
    private val dp20: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(ticket.bottom, margin = dp20)
        constrainAs.centerHorizontallyTo(ticket)
    }
}
