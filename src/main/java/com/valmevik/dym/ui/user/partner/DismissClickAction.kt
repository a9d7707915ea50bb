/*
 * A function object that forwards each invocation to onDismissClick.
 */
package com.valmevik.dym.ui.user.partner

public class DismissClickAction(private val onDismissClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismissClick()
    }
}
