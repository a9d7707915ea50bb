package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Star indicator row: lays out one star per index and reports clicks on them.
@Composable
private fun StarIndicator(
    modifier: Modifier,
    indicatorCount: Int,
    selectedIndex: Int = 0,
    onClick: (Int) -> Unit
) {
    // Arrangement.Center only centres the stars while they all fit in the row's width; once they
    // overflow, the row scrolls from the start.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An indicatorCount of 0 gives an empty row. Each star receives the count and
        // selectedIndex so it can style itself relative to the selection.
        items(indicatorCount) { index ->
            StarIndicatorItem(
                modifier = Modifier,
                index = index,
                selectedIndex = selectedIndex,
                indicatorCount = indicatorCount,
                onClick = onClick
            )
        }
    }
}
