/*
 * Constraint block for an element placed below the ticket and centred horizontally, whose gap to
 * the parent's bottom changes with the screen's aspect.
 */
package com.valmevik.dym.ui.launch

import androidx.compose.ui.unit.Dp
import android.content.Context
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valmevik.dym.utils.app.AppUtils

internal class FriendBottomConstraints(
    private val ticket: ConstrainedLayoutReference,
    private val dp12: Dp,
    private val context: Context,
    private val dp20: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ticket.bottom, margin = dp12)
        // The bottom margin is dp20 when AppUtils reports a special aspect and dp12 otherwise; if
        // the caller passes 12 dp and 20 dp, a special-aspect screen gets 20 dp and others get 12
        // dp.
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom,
            margin = if (AppUtils.isScreenSpecialAspect(context)) dp20 else dp12
        )
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
