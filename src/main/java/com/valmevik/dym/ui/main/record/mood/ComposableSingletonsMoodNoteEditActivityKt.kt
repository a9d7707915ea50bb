/*
 * Holds fixed composable lambdas for the mood note edit screen: two identical spacers padded for
 * both the navigation bar and the IME, keeping content clear of the keyboard, and a TitleView with
 * no-op cancel and submit.
 */
package com.valmevik.dym.ui.main.record.mood

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.navigationBarsWithImePadding

object MoodNoteEditActivityComposables {

    internal val `lambda-1`: @Composable () -> Unit = {
        Spacer(Modifier.navigationBarsWithImePadding())
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Spacer(Modifier.navigationBarsWithImePadding())
    }

    internal val `lambda-3`: @Composable ColumnScope.() -> Unit = {
        TitleView(
            onCancel = {},
            onSubmit = {})
    }
}
