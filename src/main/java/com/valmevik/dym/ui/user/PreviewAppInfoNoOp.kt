/*
 * Stateless callback that does nothing, for any slot needing a no-argument handler.
 */
package com.valmevik.dym.ui.user

private object PreviewAppInfoNoOp : () -> Unit {
    override fun invoke() {}
}
