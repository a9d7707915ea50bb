package com.valmevik.dym.ui.vip

/**
 * Same as PagerItemClickNoOp, with an empty invoke and no side effects.
 */
private object PagerItemJumpClickNoOp : () -> Unit {
    override fun invoke() {
    }

}
