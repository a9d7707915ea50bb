/*
 * Callback that tells the view model to switch cat animation off.
 */
package com.valmevik.dym.ui.main

internal class MainActivityCatAnimateOff(private val activity: MainActivity) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.updateCatAnimateState(false)
    }
}
