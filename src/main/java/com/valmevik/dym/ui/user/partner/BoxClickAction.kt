/*
 * Wraps a box-click callback as a function object that forwards every call.
 */
package com.valmevik.dym.ui.user.partner

internal class BoxClickAction(private val onBoxClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBoxClick()
    }
}
