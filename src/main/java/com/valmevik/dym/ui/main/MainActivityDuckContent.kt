/*
 * Draws the record duck view, wiring a layout callback that writes the duck's position into shared
 * state and a click that opens the add-record screen. The duck location and current guide type are
 * shared with the guide callbacks, which change the guide type.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import com.valmevik.dym.data.enums.PageGuideType

internal class MainActivityDuckContent(
    private val activity: MainActivity,
    private val duckLocation: MutableState<Offset>,
    private val curGuideType: MutableState<PageGuideType?>
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // This reads the state holder; its value is read in the condition below, so changing the
        // flag recomposes this content.
        val duckGuideEnabled = activity.viewModel.isDuckGuideEnabled
        RecordDuckView(
            modifier.onGloballyPositioned(
                remember(duckLocation) {
                    // Remembering this per state object keeps one position callback across
                    // recompositions. Example: HOME_DUCK with the guide enabled but the location
                    // still Offset.Zero yields true.
                    MainActivityDuckPositionUpdate(duckLocation)
                }
            ),
            // False only while the duck guide is due and the duck has been positioned
            curGuideType.value !=
                    PageGuideType.HOME_DUCK || !duckGuideEnabled.value || duckLocation.value ==
                    Offset.Zero,
            MainActivityDuckClick(
                activity
            )
        )
    }
}
