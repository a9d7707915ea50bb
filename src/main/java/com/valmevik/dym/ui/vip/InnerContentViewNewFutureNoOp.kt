/*
 * Stateless singleton () -> Unit; invoking it has no effect.
 */
package com.valmevik.dym.ui.vip

private object InnerContentViewNewFutureNoOp : () -> Unit {
    override fun invoke() {
    }

}
