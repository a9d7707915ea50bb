/*
 * Function object that forwards every invocation straight to the wrapped onClick callback.
 */
package com.valmevik.dym.ui.vip

class PagerItemClickAction(private val onClick:() -> Unit):()->Unit{
    override fun invoke() {
        onClick();
    }

}
