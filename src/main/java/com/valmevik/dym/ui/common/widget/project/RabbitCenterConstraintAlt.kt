/*
 * Applies the same constraints as RabbitCenterConstraint: the child is centred vertically on
 * rabbit, and its start edge sits dp20 past rabbit's start.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp

internal class RabbitCenterConstraintAlt(
    private val rabbit: ConstrainedLayoutReference,
    private val dp20: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerVerticallyTo(rabbit)
        scope.start.linkTo(rabbit.start, margin = dp20)
    }
}
