/*
 * Adapts a no-argument click callback to a handler that takes an Offset, discarding the tap
 * position.
 */
package com.valmevik.dym.ui.user.config

import androidx.compose.ui.geometry.Offset

class ImageSwitcherClickHandler(
    private val onClick: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick()
    }
}
