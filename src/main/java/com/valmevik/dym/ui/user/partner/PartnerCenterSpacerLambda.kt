/*
 * Provides a composable that draws an empty Spacer whose padding follows both the navigation bars
 * and the on-screen keyboard, so content placed above it is pushed clear of them.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.derivedWindowInsetsTypeOf
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * composed is used because the inset locals and remember can only be read inside a composition,
 * and a plain modifier chain cannot do that.
 */
internal val PartnerCenterSpacerLambda: @Composable () -> Unit = {
    Spacer(
        modifier = Modifier
            .composed {
                // Padding for the navigation bars combined with the IME
                val ime = LocalWindowInsets.current.ime
                val navigationBars = LocalWindowInsets.current.navigationBars
                // Start, end and bottom insets are applied but top is not, so the spacer only
                // grows sideways and downward.
                padding(
                    rememberInsetsPaddingValues(
                        insets = remember(ime, navigationBars) {
                            // Keyed on both inset objects, so the combined type is rebuilt only
                            // when either changes, not on every recomposition.
                            derivedWindowInsetsTypeOf(ime, navigationBars)
                        },
                        applyStart = true,
                        applyTop = false,
                        applyEnd = true,
                        applyBottom = true
                    )
                )
            }
    )
}
