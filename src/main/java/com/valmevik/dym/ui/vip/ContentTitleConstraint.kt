/*
 * Constraint lambda that places an item between imgTitle's bottom and the parent's bottom,
 * centered horizontally.
 */
package com.valmevik.dym.ui.vip

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ContentTitleConstraint(private val imgTitle: ConstrainedLayoutReference):(ConstrainScope) -> Unit{
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.top.linkTo(imgTitle.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        // Fill-to-constraints sizing stretches the item across its linked edges, so its height
        // shrinks as imgTitle's bottom moves down.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }

}
