package com.valmevik.dym.ui.main.report

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function1

internal class ContentViewOffsetClick(
    private val onCloseDialog: () -> Unit
) : Function1<Offset, Unit> {
    /**
     * Any tap closes the dialog, and its position is ignored.
     */
    override fun invoke(offset: Offset) {
        onCloseDialog()
    }
}
