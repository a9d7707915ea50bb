/*
 * Singleton (Int) -> Unit that ignores the page index passed in.
 */
package com.valmevik.dym.ui.vip

private object VipBannerPageItemClickNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
    }

}
