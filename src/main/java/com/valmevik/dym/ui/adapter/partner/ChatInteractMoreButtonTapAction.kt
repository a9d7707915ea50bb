/*
 * Invoking this action, directly or through perform, just calls onTap.
 */
package com.valmevik.dym.ui.adapter.partner

class ChatInteractMoreButtonTapAction(private val onTap: () -> Unit) : () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        onTap()
    }
}
