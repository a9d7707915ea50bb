package com.valmevik.dym.ui.main.report

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class BodyContentViewLvConstraint(
    private val lvContent: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Places the element just above lvContent with matching end edges. Start and top stay
     * unconstrained.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(anchor = lvContent.top)
            end.linkTo(anchor = lvContent.end)
        }
    }
}
