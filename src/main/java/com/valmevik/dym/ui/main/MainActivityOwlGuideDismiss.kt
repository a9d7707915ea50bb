/*
 * Disables the owl guide in the view model, then makes the next guide type polled from the shared
 * queue current, possibly null.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import com.valmevik.dym.data.enums.PageGuideType

internal class MainActivityOwlGuideDismiss(
    private val activity: MainActivity,
    private val curGuideType: MutableState<PageGuideType?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setOwlGuideEnabledValue(false)
        curGuideType.value = activity.viewModel.guideTypeQueue.poll()
    }
}
