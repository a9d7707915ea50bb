/*
 * Turns an Int callback into an Offset handler that passes along its stored index and ignores the
 * offset.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.compose.ui.geometry.Offset

private class BloodVolumeItemClick(
    private val onBloodVolumeClick: (Int) -> Unit,
    private val index: Int
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onBloodVolumeClick(index)
    }
}
