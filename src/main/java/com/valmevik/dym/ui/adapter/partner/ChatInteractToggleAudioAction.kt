/*
 * Invoking this action, directly or through perform, calls onToggleChooseAudio once.
 */
package com.valmevik.dym.ui.adapter.partner

class ChatInteractToggleAudioAction(private val onToggleChooseAudio: () -> Unit) : () -> Unit {

    override fun invoke() = perform()

    fun perform() {
        onToggleChooseAudio()
    }
}
