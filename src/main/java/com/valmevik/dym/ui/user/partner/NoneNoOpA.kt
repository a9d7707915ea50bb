/*
 * Zero-argument function object that does nothing when it is invoked.
 */
package com.valmevik.dym.ui.user.partner

object NoneNoOpA : () -> Unit {
    override fun invoke() { /* no-op */ }
}
