/*
 * Forwards each tap to onItemTap, or does nothing when onItemTap is null.
 */
package com.valmevik.dym.ui.user.partner

public class NonePartnerItemTapAction(private val onItemTap: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onItemTap?.invoke()
    }
}
