/*
 * Constraint block that anchors a composable near the parent's top-start corner, startOffsetDp in
 * from the start edge and topOffsetDp down from the top.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

private class MainGuideEnvelopeBoxStartTopConstraint(
    private val startOffsetDp: Dp,
    private val topOffsetDp: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, startOffsetDp)
        scope.top.linkTo(scope.parent.top, topOffsetDp)
    }
}
