/*
 * Layout callback that writes each position relative to the window into the envelope box location
 * state, unlike the duck callback, which uses the parent.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

internal class MainActivityEnvelopeBoxPositionUpdate(private val envelopeBoxLocation: MutableState<Offset>) :
    (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        envelopeBoxLocation.value = it.positionInWindow()
    }
}
