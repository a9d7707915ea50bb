/*
 * Fits a composable into the gap between a mood view above and a bottom picture below, inset from
 * both parent sides, so it grows or shrinks with that gap.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentMoodConstraints(
    private val moodView: ConstrainedLayoutReference,
    private val dp20: Dp,
    private val dp30: Dp,
    private val bottomPic: ConstrainedLayoutReference,
    private val dp10: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(moodView.bottom, margin = dp20)
            start.linkTo(parent.start, margin = dp30)
            end.linkTo(parent.end, margin = dp30)
            bottom.linkTo(bottomPic.top, margin = dp10)
            // With both sizes filling constraints, a 600 dp gap between the references leaves 570
            // dp of height after margins of 20 and 10 dp.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
