/*
 * Offsets an element dp12 from the parent's start and aligns it vertically to the rabbit anchor,
 * choosing bottom alignment or vertical centering by screen shape.
 */
package com.valmevik.dym.ui.vip

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valmevik.dym.utils.app.AppUtils

internal class RabbitAnchorConstraints(
    private val dp12: Dp,
    private val isInEditMode: Boolean,
    private val context: Context,
    private val rabbitAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, dp12)
        // In edit mode, short-circuiting skips the AppUtils call and bottom alignment is used;
        // otherwise centering applies only when isScreenSpecialAspect returns true.
        if (isInEditMode || !AppUtils.isScreenSpecialAspect(context)) {
            constrainAs.bottom.linkTo(rabbitAnchor.bottom)
        } else {
            constrainAs.centerVerticallyTo(rabbitAnchor)
        }
    }
}
