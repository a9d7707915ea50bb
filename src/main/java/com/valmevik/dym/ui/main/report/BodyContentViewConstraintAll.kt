package com.valmevik.dym.ui.main.report

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object BodyContentViewConstraintAll : Function1<ConstrainScope, Unit> {
    /**
     * Pins all four edges to the parent, so the element is bounded by it on both axes.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(anchor = parent.top)
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            bottom.linkTo(anchor = parent.bottom)
        }
    }
}
