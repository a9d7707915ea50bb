/*
 * Builds a clickable modifier for the box that draws no press indication and sends clicks through
 * BoxClickAction.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Clickable modifier without an indication, remembering its own interaction source.
private class BoxClickableModifier(private val onBoxClick: () -> Unit) {

    /**
     * This is composable, so it must run inside a composition, because remember needs one.
     */
    @Composable
    operator fun invoke(thisComposed: Modifier): Modifier {
        // The source is remembered so recomposition reuses one instance instead of making a new
        // one each pass.
        val interactionSource = remember { MutableInteractionSource() }
        return thisComposed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = BoxClickAction(onBoxClick),
        )
    }
}
