/*
 * Holds one composable lambda that renders BodyContentView with false and three empty callbacks.
 */
package com.valmevik.dym.ui.common.dialog

import androidx.compose.runtime.Composable

internal object MiniMensesAlertDialogContents {
    internal val lambda_1: @Composable () -> Unit = {
        BodyContentView(false, {}, {}, {})
    }
}
