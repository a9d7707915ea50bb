package com.valmevik.dym.ui.launch

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RoleChoiceTicketConstraints(
    private val ticket: ConstrainedLayoutReference,
    private val dp20: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Sits dp20 above the ticket's bottom edge, centred horizontally on the ticket.
        constrainAs.bottom.linkTo(ticket.bottom, margin = dp20)
        constrainAs.centerHorizontallyTo(ticket)
    }
}
