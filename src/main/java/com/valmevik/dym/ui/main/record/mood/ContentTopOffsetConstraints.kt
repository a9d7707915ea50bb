/*
 * Centers a composable horizontally and pushes it down from the parent's top by the status bar
 * height, which is given in dp as a float and converted here.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ContentTopOffsetConstraints(
    private val statusBarHeightDp: Float
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top, margin = statusBarHeightDp.dp)
            centerHorizontallyTo(parent)
        }
    }
}
