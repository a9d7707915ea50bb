package com.valmevik.dym.ui.main.habitus

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.valmevik.dym.data.http.habitus.RecommendHabitusInfo

/**
 * Both lambdas render the same cell: one recommended habit at the given width.
 */
internal val gridCellContent1: @Composable RowScope.(Dp, RecommendHabitusInfo) -> Unit = { cellWidth, itemData ->
    GridCellView(cellWidth, itemData)
}

internal val gridCellContent2: @Composable RowScope.(Dp, RecommendHabitusInfo) -> Unit = { cellWidth, itemData ->
    GridCellView(cellWidth, itemData)
}
