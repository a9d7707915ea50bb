package com.valmevik.dym.ui.vip

/**
 * A second empty singleton, with a body identical to InnerContentViewNewFutureNoOp.
 */
private object InnerContentViewDevGroupNoOp : () -> Unit {
    override fun invoke() {
    }

}
