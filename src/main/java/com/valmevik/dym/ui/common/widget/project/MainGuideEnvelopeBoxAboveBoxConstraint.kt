/*
 * Constraint block that stacks a composable directly above box, with its bottom on box's top and
 * its start edge dp3 from the parent's start.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainGuideEnvelopeBoxAboveBoxConstraint(
    private val dp3: Dp,
    private val box: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, dp3)
        scope.bottom.linkTo(box.top)
    }
}
