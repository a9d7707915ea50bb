package com.valmevik.dym.ui.vip

/**
 * Same as PayListItemTapNoOp, with the index argument discarded.
 */
private object PayListPayTapNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
