/*
 * Places an item dp6 below the avatar, centred horizontally on the avatar rather than on the
 * parent.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AvatarViewNickNameConstraint(
    private val avatar: ConstrainedLayoutReference,
    private val dp6: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(avatar.bottom, margin = dp6)
        it.centerHorizontallyTo(avatar)
    }
}
