/*
 * Single-instance String handler that ignores its argument and has no effect.
 */
package com.valmevik.dym.ui.user.partner

object NoneStringHandlerB : (String) -> Unit {
    override fun invoke(it: String) { /* no-op */ }
}
