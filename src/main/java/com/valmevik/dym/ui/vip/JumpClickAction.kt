/*
 * Wraps a callback as a () -> Unit, forwarding each invocation to onJumpClick.
 */
package com.valmevik.dym.ui.vip

class JumpClickAction(private val onJumpClick:() -> Unit):()->Unit{
    override fun invoke() {
        onJumpClick()
    }
}
