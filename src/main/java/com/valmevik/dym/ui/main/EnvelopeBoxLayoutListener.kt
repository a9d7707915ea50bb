/*
 * Layout callback whose invoke receives the coordinates and does nothing with them.
 */
package com.valmevik.dym.ui.main

import androidx.compose.ui.layout.LayoutCoordinates

internal object EnvelopeBoxLayoutListener : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {

    }
}
