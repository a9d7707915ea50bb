/*
 * Adapter whose invoke simply forwards to onShowDevGroup, exposing it as () -> Unit.
 */
package com.valmevik.dym.ui.vip

class ShowDevGroupAction(private val onShowDevGroup:() -> Unit):()->Unit{
    override fun invoke() {
        onShowDevGroup()
    }
}
