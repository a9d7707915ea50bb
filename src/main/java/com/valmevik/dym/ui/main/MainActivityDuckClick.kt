/*
 * Callback that opens the duck add-record screen from the main activity.
 */
package com.valmevik.dym.ui.main

internal class MainActivityDuckClick(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.gotoDuckAddRecordActivity()
    }
}
