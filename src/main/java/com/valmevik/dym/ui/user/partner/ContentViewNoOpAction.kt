/*
 * A shared zero-argument callback whose invocation has no effect.
 */
package com.valmevik.dym.ui.user.partner

private object ContentViewNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
