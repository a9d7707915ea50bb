/*
 * Wraps a callback as a function object that forwards every call.
 */
package com.valmevik.dym.ui.user.partner

class AddTapAction(private val onAddTap: () -> Unit) : () -> Unit {
    override fun invoke() { onAddTap() }
}
