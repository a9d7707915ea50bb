/*
 * Turns a key function that takes an index and an item into an index-only key. It finds the item
 * in items, so index must be in range.
 */
package com.valmevik.dym.ui.travel.footprint

import com.valmevik.dym.data.http.travel.TravelStarCardInfo

private class StarCardItemKeyBlock(
    private val key: (Int, TravelStarCardInfo) -> Any,
    private val items: List<TravelStarCardInfo>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
