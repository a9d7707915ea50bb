/*
 * Holds two composable lambdas as singletons: one draws a spacer as tall as the navigation bar,
 * and the other shows a PhoneLoginButton whose click handler does nothing.
 */
package com.valmevik.dym.ui.logio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsHeight

object ComposableSingletonsRiskOfMissingAccountActivityKt {
    //region: Fields
    internal val lambda_1: @Composable () -> Unit = {
        Spacer(modifier = androidx.compose.ui.Modifier.navigationBarsHeight())
    }

    internal val lambda_2: @Composable () -> Unit = {
        PhoneLoginButton {

        }
    }
    //endregion
}
