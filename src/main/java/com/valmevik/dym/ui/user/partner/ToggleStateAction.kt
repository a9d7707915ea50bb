/*
 * Calls onStateChanged with the inverse of isEnabled, which is fixed at construction, so each
 * invocation sends the same value.
 */
package com.valmevik.dym.ui.user.partner

public class ToggleStateAction(private val onStateChanged: (Boolean) -> Unit, private val isEnabled: Boolean) : () -> Unit {
    override fun invoke() {
        onStateChanged(!isEnabled)
    }
}
