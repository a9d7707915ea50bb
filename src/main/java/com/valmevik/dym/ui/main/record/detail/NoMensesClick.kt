/*
 * Forwards each invocation to the fragment's no-menses button handler.
 */
package com.valmevik.dym.ui.main.record.detail

class NoMensesClick(private val fragment: MensesBasicRecordInfoFragment) : () -> Unit{
    override fun invoke() {
        fragment.onNoMensesButtonClick()
    }
}
