/*
 * Constraint block that centers a composable vertically on rabbit and links its start to rabbit's
 * start with a dp100 margin, so it sits inside rabbit.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainGuideEnvelopeBoxRabbitStartConstraint(
    private val rabbit: ConstrainedLayoutReference,
    private val dp100: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(rabbit)
        scope.start.linkTo(rabbit.start, dp100)
    }
}
