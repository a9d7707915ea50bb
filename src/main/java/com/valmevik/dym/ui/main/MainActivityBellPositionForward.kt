/*
 * Wraps a layout-position callback as a function object that passes every reported coordinate,
 * unchanged, to the wrapped callback.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.layout.LayoutCoordinates

internal class MainActivityBellPositionForward(private val onGloballyPosition: (LayoutCoordinates) -> Unit) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        onGloballyPosition(
            it
        )
    }

}
