package com.valmevik.dym.ui.vip

/**
 * Same as VipBannerPageItemClickNoOp, where any index is ignored.
 */
private object VipBannerJumpClickNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
