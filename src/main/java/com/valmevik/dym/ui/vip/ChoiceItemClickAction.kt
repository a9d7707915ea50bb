/*
 * Binds one index to onItemClick, so a no-argument click reports which item it was.
 */
package com.valmevik.dym.ui.vip

internal class ChoiceItemClickAction(
    private val onItemClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onItemClick(index)
    }
}
