/*
 * Single-instance Int handler that ignores its argument and has no effect.
 */
package com.valmevik.dym.ui.user.partner

object PartnerIntHandlerA : (Int) -> Unit {
    override fun invoke(it: Int) { /* no-op */ }
}
