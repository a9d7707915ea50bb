/*
 * Adapter that calls onTap each time it is invoked as a () -> Unit.
 */
package com.valmevik.dym.ui.vip

class PayChannelClickAction(private val onTap:() ->Unit):()->Unit{
    override fun invoke() {
        onTap()
    }

}
