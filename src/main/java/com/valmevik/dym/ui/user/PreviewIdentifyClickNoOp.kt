/*
 * Stateless callback that does nothing, for any slot needing a no-argument handler.
 */
package com.valmevik.dym.ui.user

private object PreviewIdentifyClickNoOp : () -> Unit {
    override fun invoke() {}
}
