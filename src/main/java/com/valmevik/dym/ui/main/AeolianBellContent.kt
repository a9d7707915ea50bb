/*
 * Renders the activity's aeolian bell view as a composable that takes a Modifier, passing it the
 * current theme id and a callback that writes the view's measured size and window position into
 * two shared states owned by the caller.
 */
package com.valmevik.dym.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize

class AeolianBellContent(
    private val activity: MainActivity,
    private val aeolianBellSize: MutableState<IntSize>,
    private val aeolianBellLocation: MutableState<Offset>,
    private val uiThemeId: MutableState<Int>,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // Reading the state here makes this composable recompose whenever the theme id changes.
        val value = uiThemeId.value
        // Keyed on the two state holders, so the same callback survives recompositions and is
        // rebuilt only when different holders are passed in.
        val runState = remember(aeolianBellSize, aeolianBellLocation) {
            fun(layoutCoordinates: LayoutCoordinates) {
                aeolianBellSize.value = layoutCoordinates.size
                aeolianBellLocation.value = layoutCoordinates.positionInWindow()
            }
        }
        activity.ShowAeolianBellView(modifier = modifier, uiThemeId = value, onPositioned = runState)
    }
}
