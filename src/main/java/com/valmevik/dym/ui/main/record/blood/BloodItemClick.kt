/*
 * Wraps an Int callback as an Offset handler that always reports its fixed position.
 */
package com.valmevik.dym.ui.main.record.blood

import androidx.compose.ui.geometry.Offset

private class BloodItemClick(
    private val onClick: (Int) -> Unit,
    private val position: Int
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onClick(position)
    }
}
