/*
 * Places an element a given gap below the title bar and stretches it to fill the rest of the
 * parent.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleBottomConstraints(
    private val titlebar: ConstrainedLayoutReference,
    private val dp40: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The gap is whatever dp40 holds, so 40.dp below a title bar ending at 56dp puts this top
        // at 96dp.
        constrainAs.top.linkTo(titlebar.bottom, dp40)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
