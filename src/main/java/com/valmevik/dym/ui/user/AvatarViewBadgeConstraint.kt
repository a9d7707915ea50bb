/*
 * Anchors an item to the avatar's bottom-end corner by lining up the end and bottom edges of both.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AvatarViewBadgeConstraint(private val avatar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(avatar.end)
        it.bottom.linkTo(avatar.bottom)
    }
}
