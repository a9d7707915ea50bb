/*
 * Tap callback that ignores the tap position and only invokes onUserAvatarClick.
 */
package com.valmevik.dym.ui.user

import androidx.compose.ui.geometry.Offset

class AvatarViewClickHandler(
    private val onUserAvatarClick: () -> Unit
) : (Offset) -> Unit {

    override fun invoke(msg: Offset) {
        onUserAvatarClick()
    }
}
