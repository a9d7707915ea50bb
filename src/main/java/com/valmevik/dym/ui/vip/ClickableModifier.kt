/*
 * Composable modifier transform that makes an element clickable and forwards each tap to
 * onQuickDevTap through ClickableTapAction.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// Clickable without a ripple indication
internal class ClickableModifier(private val onQuickDevTap: () -> Unit) : @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(thisComposed: Modifier): Modifier {
        // Remembered so that one interaction source is kept across recompositions rather than
        // recreated each time.
        val interactionSource = remember { MutableInteractionSource() }
        return thisComposed.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ClickableTapAction(onQuickDevTap)
        )
    }
}
