/*
 * Wraps a composable lambda so it can be passed around as a value and called like a function.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.compose.runtime.Composable

internal class ContentBodyFrameBottomInfoSlot(
    private val bottomInfoContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() = bottomInfoContent()
}
