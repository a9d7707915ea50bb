package com.valmevik.dym.ui.common.widget.project

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainGuideGirlRabbitStartConstraint(
    private val rabbit: ConstrainedLayoutReference,
    private val dp22: Dp,
) : Function1<ConstrainScope, Unit> {
    /**
     * Same placement as MainGuideGirlRabbitStartConstraintAlt: centered vertically on rabbit, start dp22
     * past rabbit's start.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(rabbit)
        scope.start.linkTo(rabbit.start, dp22)
    }
}
