/*
 * Places an element at the rabbit reference's start edge, with its bottom held dp12 above the
 * rabbit's bottom by the bottom margin.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RabbitBottomConstraints(
    private val rabbit: ConstrainedLayoutReference,
    private val dp12: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(rabbit.bottom, dp12)
        constrainAs.start.linkTo(rabbit.start)
    }
}
