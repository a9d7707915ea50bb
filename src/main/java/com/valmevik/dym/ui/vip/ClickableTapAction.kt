/*
 * Wraps onQuickDevTap as a no-argument function object used as a click handler.
 */
package com.valmevik.dym.ui.vip

internal class ClickableTapAction(private val onQuickDevTap: () -> Unit) : () -> Unit {
    override fun invoke() {
        onQuickDevTap()
    }
}
