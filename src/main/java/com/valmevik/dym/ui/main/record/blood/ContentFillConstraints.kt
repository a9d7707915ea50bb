/*
 * This ConstraintLayout constraint block places an element directly under the referenced title and
 * pins it to the parent's start, end and bottom.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentFillConstraints(
    private val titleView: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val viewGroup = titleView
        constrainAs.top.linkTo(viewGroup.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // fillToConstraints makes both sizes span the linked edges instead of the content, so the
        // element takes all the space below the title.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}
