/*
 * A function object that forwards each invocation to onOpenVipCenter.
 */
package com.valmevik.dym.ui.user.partner

public class OpenVipCenterAction(private val onOpenVipCenter: () -> Unit) : () -> Unit {
    override fun invoke() {
        onOpenVipCenter()
    }
}
