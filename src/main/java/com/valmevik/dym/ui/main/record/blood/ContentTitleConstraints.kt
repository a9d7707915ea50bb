/*
 * Stretches an element between the parent's start and end and lets its height wrap its content.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentTitleConstraints(
    private val titleViewAnchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val titleView = titleViewAnchor
        // The top is linked to the anchor's top, not its bottom, so this element starts level with
        // the anchor and overlaps it instead of stacking below it.
        constrainAs.top.linkTo(titleView.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.wrapContent
    }
}
