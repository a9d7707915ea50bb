/*
 * Calls onGiftClick with the index fixed at construction each time this action is invoked.
 */
package com.valmevik.dym.ui.adapter.partner

class ChatInteractGiftClickAction(
    private val onGiftClick: (position: Int) -> Unit,
    private val dataIndex: Int) : () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        onGiftClick(dataIndex)
    }
}
