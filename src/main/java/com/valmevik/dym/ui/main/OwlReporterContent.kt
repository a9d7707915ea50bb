/*
 * Shows the owl reporter entry on the main screen, records its window position into a shared state
 * on every global layout pass, and opens the owl report activity when tapped. The content is
 * hidden only while the home owl guide is active and the owl has a recorded position.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.PageGuideType

class OwlReporterContent(
    private val activity: MainActivity,
    private val owlLocation: MutableState<Offset>,
    private val curGuideType: MutableState<PageGuideType?>,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        val isOwlGuideEnabled: Boolean by activity.viewModel.isOwlGuideEnabled
        // Keyed on owlLocation, so the positioning callback stays the same instance across
        // recompositions.
        val runState = remember(owlLocation) {
            fun(it: LayoutCoordinates) {
                owlLocation.value = it.positionInWindow()
            }
        }
        // The content is hidden only when all three conditions hold. For example, with the guide
        // set to HOME_OWL, the guide enabled and a location of (120, 800), it is hidden. With the
        // same guide settings but the location still Offset.Zero before the first layout, it is
        // shown.
        OwlReporterView(
            modifier = modifier.onGloballyPositioned(runState),
            isContentVisible = (curGuideType.value != PageGuideType.HOME_OWL) || !isOwlGuideEnabled || (owlLocation.value == Offset.Zero),
            owlImgId = R.mipmap.ic_for_main_owl_doctor,
            onTap = { activity.gotoOwlReportActivity() }
        )
    }
}
