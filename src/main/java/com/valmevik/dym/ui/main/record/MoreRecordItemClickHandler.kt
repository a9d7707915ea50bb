/*
 * Tap handler that drops the offset and reports its fixed position to onItemClick.
 */
package com.valmevik.dym.ui.main.record

import androidx.compose.ui.geometry.Offset

internal class MoreRecordItemClickHandler(
    private val onItemClick: (Int) -> Unit,
    private val position: Int
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onItemClick(position)
    }
}
