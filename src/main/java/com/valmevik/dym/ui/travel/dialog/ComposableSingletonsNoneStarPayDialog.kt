/*
 * Holds one reusable composable that draws an empty Spacer as tall as the navigation-bar inset,
 * keeping dialog content above that bar.
 */
package com.valmevik.dym.ui.travel.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight

val noneStarPayDialogLambda1 = @Composable {
    Spacer(modifier = Modifier.navigationBarsHeight())
}
