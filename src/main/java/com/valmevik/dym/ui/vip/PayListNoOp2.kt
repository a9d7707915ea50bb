package com.valmevik.dym.ui.vip

/**
 * Same as PayListNoOp1, with the index argument discarded.
 */
private object PayListNoOp2 : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
