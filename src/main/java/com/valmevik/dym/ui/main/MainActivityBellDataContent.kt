/*
 * Composable content for an animated visibility block that fills its container with the bell data
 * view, showing the current date text and one or two information entries.
 */
package com.valmevik.dym.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

internal class MainActivityBellDataContent(
    private val information: Array<AnnotatedString>,
    private val dateText: MutableState<String>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The information array must not be empty, since first() throws on an empty array;
        // getOrNull(1) passes null when there is only one entry.
        AeolianBellDataView(
            Modifier.fillMaxSize(),
            dateText.value,
            information.first(),
            information.getOrNull(1)
        )
    }
}
