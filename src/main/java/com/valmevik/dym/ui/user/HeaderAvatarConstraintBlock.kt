/*
 * Constraint block that pins an element's bottom above the parent's bottom and centers it
 * horizontally on the avatar reference.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderAvatarConstraintBlock(
    private val bottomPadding: Float,
    private val dp12: Float,
    private val avatar: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // The margin adds both floats as dp: 8 and 12 give 20 dp.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, margin = Dp(bottomPadding + dp12))
        constrainScope.centerHorizontallyTo(avatar)
    }
}
