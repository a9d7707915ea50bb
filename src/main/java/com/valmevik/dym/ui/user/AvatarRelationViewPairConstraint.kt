/*
 * Places an item horizontally between two avatar references, with its top aligned to the first
 * avatar's top.
 */
package com.valmevik.dym.ui.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AvatarRelationViewPairConstraint(
    private val avatar1: ConstrainedLayoutReference,
    private val avatar2: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(avatar1.top)
        it.start.linkTo(avatar1.end)
        // Because both start and end are linked, the item is centred in the gap between the two
        // avatars.
        it.end.linkTo(avatar2.start)
    }
}
