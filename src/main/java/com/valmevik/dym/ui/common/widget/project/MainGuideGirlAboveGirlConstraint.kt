/*
 * Constraint block that centers a composable horizontally in the parent and stacks it directly
 * above girl, with its bottom on girl's top.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class MainGuideGirlAboveGirlConstraint(
    private val girl: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.bottom.linkTo(girl.top)
    }
}
