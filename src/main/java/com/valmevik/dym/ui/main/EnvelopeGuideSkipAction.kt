package com.valmevik.dym.ui.main

import androidx.compose.runtime.MutableState

import com.valmevik.dym.data.enums.PageGuideType

class EnvelopeGuideSkipAction(
    private val activity: MainActivity,
    private val curGuideType: MutableState<PageGuideType?>) :
    () -> Unit {
    override fun invoke() {
        // Skipping clears the flag without tracking a click or leaving this screen.
        activity.viewModel.setEnvelopeBoxGuideEnabledValue(false)
        // Move on to the next queued page guide, if any
        curGuideType.value = activity.viewModel.guideTypeQueue.poll()
    }
}
