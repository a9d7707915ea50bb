/*
 * Each invocation calls the wrapped onShowNewFuture callback once, with no extra logic.
 */
package com.valmevik.dym.ui.vip

class ShowNewFutureAction(private val onShowNewFuture:() -> Unit):()->Unit{
    override fun invoke() {
        onShowNewFuture()
    }
}
