/*
 * Holds two composable lambdas in a singleton: one adds a spacer as tall as the navigation bar
 * inset, the other shows BottomInfoView with fixed weight and stature values and an edit callback
 * that does nothing.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight
import java.math.BigDecimal

@Suppress("ClassName", "ktlint")
internal object WeightBMIFragmentComposables {
    @Suppress("ktlint")
    internal var `lambda_1`: @Composable () -> Unit = { Spacer(modifier = Modifier.navigationBarsHeight()) }

    @Suppress("ktlint")
    internal var `lambda_2`: @Composable () -> Unit = { BottomInfoView(weightValue = BigDecimal(45100), statureValue = BigDecimal(172), onEditHeight = {}) }
}
