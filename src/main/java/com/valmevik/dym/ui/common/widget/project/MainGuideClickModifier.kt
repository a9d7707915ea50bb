/*
 * Builds a composable click modifier that runs the tap callback through MainGuideClickAction and
 * shows no press feedback.
 */
package com.valmevik.dym.ui.common.widget.project

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class MainGuideClickModifier(
    private val onDuckTap: () -> Unit
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The remembered interaction source persists across recompositions, and a null indication
        // suppresses the ripple.
        return modifier.clickable(interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = MainGuideClickAction(onDuckTap)
        )
    }
}
