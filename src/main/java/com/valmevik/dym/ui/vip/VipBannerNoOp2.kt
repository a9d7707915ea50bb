package com.valmevik.dym.ui.vip

/**
 * Same as VipBannerNoOp1, where any index is ignored.
 */
private object VipBannerNoOp2 : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
