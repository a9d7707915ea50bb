package com.valmevik.dym.ui.vip

/**
 * A second empty singleton, with a body identical to InnerContentViewNoOp1.
 */
private object InnerContentViewNoOp2 : () -> Unit {
    override fun invoke() {
    }

}
