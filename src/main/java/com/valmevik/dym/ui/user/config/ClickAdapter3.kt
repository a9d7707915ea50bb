/*
 * Wraps a no-argument click callback as a function object, forwarding each call.
 */
package com.valmevik.dym.ui.user.config

private class ClickAdapter3(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
