/*
 * Places a composable directly above the time title, with its bottom touching the title's top, and
 * aligns its end to the parent's end with an inset.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ContentTimeTitleConstraints(
    private val dp20: Dp,
    private val timeTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            end.linkTo(parent.end, margin = dp20)
            bottom.linkTo(timeTitle.top)
        }
    }
}
