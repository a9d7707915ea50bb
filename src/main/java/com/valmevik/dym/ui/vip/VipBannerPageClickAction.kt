/*
 * Binds a fixed page index to onPageItemClick, so a no-argument call runs onPageItemClick(page).
 */
package com.valmevik.dym.ui.vip

private class VipBannerPageClickAction(private val onPageItemClick:(Int) -> Unit,
                                       private val page:Int)
    : () -> Unit{
    override fun invoke() {
        onPageItemClick(page)
    }

}
