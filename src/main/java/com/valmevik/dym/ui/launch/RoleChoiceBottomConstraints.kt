/*
 * Places an element dp12 below the ticket and dp20 above the parent's bottom, centred
 * horizontally, and unlike FriendBottomConstraints its bottom margin does not depend on the
 * screen's aspect.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RoleChoiceBottomConstraints(
    private val ticket: ConstrainedLayoutReference,
    private val dp12: Dp,
    private val dp20: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ticket.bottom, margin = dp12)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = dp20)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
