package com.valmevik.dym.ui.vip

/**
 * Identical empty body to PolicyContentNoOp1, so it has no effect.
 */
private object PolicyContentNoOp2 : () -> Unit {
    override fun invoke() {
    }

}
