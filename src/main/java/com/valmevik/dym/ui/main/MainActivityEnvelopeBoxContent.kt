/*
 * Draws the envelope box view with a fixed header image, the view model's new-envelope and
 * cat-animation flags, and a callback that records the box's window position. It also passes
 * callbacks that open the envelope box, habitus and travel space screens and one that stops cat
 * animation.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.valmevik.dym.R

internal class MainActivityEnvelopeBoxContent(
    private val activity: MainActivity,
    private val envelopeBoxLocation: MutableState<Offset>
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        EnvelopeBoxView(
            modifier,
            R.mipmap.ic_for_main_envelope_box_header,
            activity.viewModel.hasNewEnvelope.value,
            activity.viewModel.catAnimateEnabled.value,
            remember(envelopeBoxLocation) {
                // Only this callback is remembered per state object; the click callbacks are new
                // objects on each composition.
                MainActivityEnvelopeBoxPositionUpdate(envelopeBoxLocation)
            },
            MainActivityEnvelopeBoxClick(activity),
            MainActivityHabitusClick(activity),
            MainActivityTravelSpaceClick(activity),
            MainActivityCatAnimateOff(activity)
        )
    }
}
