/*
 * Constraint block that centers a composable vertically on rabbit and links its end to rabbit's
 * end with a dp24 margin, so it sits inside rabbit's end.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainGuideDuckRabbitEndConstraint(
    private val rabbit: ConstrainedLayoutReference,
    private val dp24: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(rabbit)
        scope.end.linkTo(rabbit.end, dp24)
    }
}
