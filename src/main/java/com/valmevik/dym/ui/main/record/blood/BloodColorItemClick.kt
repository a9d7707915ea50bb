/*
 * Turns an index callback into an Offset handler that ignores where the tap landed.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.compose.ui.geometry.Offset

private class BloodColorItemClick(
    private val onItemClick: (Int) -> Unit,
    private val index: Int
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onItemClick(index)
    }
}
