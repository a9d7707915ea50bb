/*
 * A shared callback object whose invoke does nothing.
 */
package com.valmevik.dym.ui.vip

private object VipBannerItemEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
