/*
 * Positions a ConstraintLayout child below the owl reference, with its start edge inset from the
 * parent's start by dp30.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp

internal class OwlBottomConstraint(
    private val dp30: Dp,
    private val owl: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = dp30)
        // Top attaches straight to owl's bottom edge, with no margin.
        scope.top.linkTo(owl.bottom)
    }
}
