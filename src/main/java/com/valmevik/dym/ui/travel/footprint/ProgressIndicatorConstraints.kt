/*
 * Constraint block that pins a composable to its parent's top, start and end edges and leaves the
 * bottom unconstrained.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 进度条的约束：顶部、左右两侧都对齐父布局
 */
internal object ProgressIndicatorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
