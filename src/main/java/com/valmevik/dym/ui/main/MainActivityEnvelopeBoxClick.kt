/*
 * Callback that opens the envelope box screen from the main activity.
 */
package com.valmevik.dym.ui.main

internal class MainActivityEnvelopeBoxClick(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.gotoEnvelopeBoxActivity()
    }
}
