package com.valmevik.dym.ui.vip

/**
 * Receives an Int index and discards it, so it has no effect.
 */
private object VipBannerNoOp1 : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
