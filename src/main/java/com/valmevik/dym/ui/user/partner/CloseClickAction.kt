/*
 * Wraps a close callback as a function object that forwards every call.
 */
package com.valmevik.dym.ui.user.partner

internal class CloseClickAction(
    private val onClose: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClose()
    }
}
