/*
 * Forwards each invocation to the fragment's menses state record navigation.
 */
package com.valmevik.dym.ui.main.record.detail

class MensesStateClick(private val fragment: MensesBasicRecordInfoFragment) : () -> Unit{
    override fun invoke() {
        fragment.gotoMensesStateRecordActivity()
    }
}
