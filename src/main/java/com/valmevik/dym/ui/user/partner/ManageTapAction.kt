/*
 * Wraps a callback as a function object that forwards every call.
 */
package com.valmevik.dym.ui.user.partner

class ManageTapAction(private val onManageTap: () -> Unit) : () -> Unit {
    override fun invoke() { onManageTap() }
}
