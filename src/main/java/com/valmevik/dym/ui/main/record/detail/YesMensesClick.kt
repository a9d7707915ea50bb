/*
 * Forwards each invocation to the fragment's yes-menses button handler.
 */
package com.valmevik.dym.ui.main.record.detail

class YesMensesClick(private val fragment: MensesBasicRecordInfoFragment) : () -> Unit{
    override fun invoke() {
        fragment.onYesMensesButtonClick()
    }
}
