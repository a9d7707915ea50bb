/*
 * Constraint lambda that centers an item horizontally near the parent's top edge.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private class ContentSubtitleConstraint(private val imgTitleOffsetY:Float):(ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        // The Float offset becomes a dp margin, so 40f means 40.dp.
        scope.top.linkTo(scope.parent.top, imgTitleOffsetY.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}
