package com.valmevik.dym.ui.main

import androidx.compose.ui.layout.LayoutCoordinates

// Position callback that ignores the reported coordinates
internal object MainActivityBellPositionNoOp : (LayoutCoordinates) -> Unit {
    /**
     * As an object, every caller shares one instance and no allocation happens per use.
     */
    override fun invoke(it: LayoutCoordinates) {
    }
}
