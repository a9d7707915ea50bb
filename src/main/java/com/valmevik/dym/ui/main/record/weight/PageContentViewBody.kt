/*
 * Holds a BMI value, a bottom-info slot and cancel and save callbacks. When it is invoked with
 * paddings, it draws a ContentBodyFrame from them, centered inside a padded full-size Box.
 */
package com.valmevik.dym.ui.main.record.weight

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.math.BigDecimal

internal class PageContentViewBody(
    private val bmiValue: BigDecimal,
    private val bottomInfoContent: @Composable () -> Unit,
    private val onCancel: () -> Unit,
    private val onSave: () -> Unit
) {
    @Composable
    operator fun invoke(paddings: PaddingValues) {
        // Padding is applied before fillMaxSize, so the box fills only the area left inside the
        // paddings and centers the frame there.
        Box(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // All four constructor values are passed through unchanged.
            ContentBodyFrame(
                bmiValue = bmiValue,
                bottomInfoContent = bottomInfoContent,
                onCancel = onCancel,
                onSave = onSave
            )
        }
    }
}
