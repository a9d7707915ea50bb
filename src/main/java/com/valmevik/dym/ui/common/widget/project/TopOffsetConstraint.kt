/*
 * Pins a ConstraintLayout child to the parent's top-start corner, pushed down from the top by
 * topOffsetDp with no start margin.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

internal class TopOffsetConstraint(
    private val topOffsetDp: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top, margin = topOffsetDp)
    }
}
