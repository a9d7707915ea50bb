/*
 * Callback that opens the travel space screen from the main activity.
 */
package com.valmevik.dym.ui.main

internal class MainActivityTravelSpaceClick(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.gotoTravelSpaceActivity()
    }
}
