package com.valmevik.dym.ui.vip

/**
 * Same as PagerItemNoOp1, with an empty invoke and no side effects.
 */
private object PagerItemNoOp2 : () -> Unit {
    override fun invoke() {
    }

}
