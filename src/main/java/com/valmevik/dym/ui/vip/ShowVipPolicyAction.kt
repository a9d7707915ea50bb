/*
 * Function object that passes every call straight through to onShowVipPolicy.
 */
package com.valmevik.dym.ui.vip

class ShowVipPolicyAction(private val onShowVipPolicy:() -> Unit):()->Unit{
    override fun invoke() {
        onShowVipPolicy()
    }
}
