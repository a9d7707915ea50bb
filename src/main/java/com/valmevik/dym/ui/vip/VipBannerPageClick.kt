/*
 * Binds a fixed page index to a jump callback, so invoking it calls onJumpClick with that page.
 */
package com.valmevik.dym.ui.vip

private class VipBannerPageClick(
    private val onJumpClick: (Int) -> Unit,
    private val page: Int,
) : () -> Unit {
    override fun invoke() =
        onJumpClick(page)
}
