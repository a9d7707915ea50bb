/*
 * Layout callback that stores each position relative to the parent in the shared duck location
 * state, which the duck content checks against Offset.Zero.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

internal class MainActivityDuckPositionUpdate(private val duckLocation: MutableState<Offset>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        duckLocation.value = coordinates.positionInParent()
    }
}
