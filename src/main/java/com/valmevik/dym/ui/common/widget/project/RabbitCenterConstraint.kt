/*
 * Places a ConstraintLayout child so its vertical centre matches rabbit's, with its start edge set
 * dp20 past rabbit's start edge.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp

internal class RabbitCenterConstraint(
    private val rabbit: ConstrainedLayoutReference,
    private val dp20: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(rabbit)
        scope.start.linkTo(rabbit.start, margin = dp20)
    }
}
