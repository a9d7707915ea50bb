/*
 * Wraps onClick as a function object that only forwards the call.
 */
package com.valmevik.dym.ui.vip

internal class NoRippleClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
