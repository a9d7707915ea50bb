/*
 * Disables the duck guide in the view model, then makes the next guide type polled from the shared
 * queue current, which may be null.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState
import com.valmevik.dym.data.enums.PageGuideType

internal class MainActivityDuckGuideDismiss(
    private val activity: MainActivity,
    private val curGuideType: MutableState<PageGuideType?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.setDuckGuideEnabledValue(false)
        curGuideType.value = activity.viewModel.guideTypeQueue.poll()
    }
}
