/*
 * Holds one composable Spacer padded by the navigation-bar and keyboard insets; it has no size of
 * its own, so its height follows those insets.
 */
package com.valmevik.dym.ui.travel.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsWithImePadding

val exchangeDialogLambda1 = @Composable {
    Spacer(modifier = Modifier.navigationBarsWithImePadding())
}
