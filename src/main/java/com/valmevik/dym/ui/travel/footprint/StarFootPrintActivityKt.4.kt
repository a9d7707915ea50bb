package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelStarCardInfo

// Star footprint card row: draws a spacer when there are no cards,
// and otherwise a horizontally centred lazy row with one item per card.
@Composable
private fun StarCardDataListView(
    modifier: Modifier = Modifier,
    list: SnapshotStateList<TravelStarCardInfo>?,
    onItemClick: (Int) -> Unit = {},
) {
    // A null list takes the empty branch.
    if (list.isNullOrEmpty()) {
        // Uses the same dp_92 height as the row, so surrounding layout does not shift between
        // empty and filled states.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_92)))
    } else {
        // Centring only shows when cards are narrower than the row; otherwise the row scrolls.
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dp_92)),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.dp_20)
            ),
            horizontalArrangement = Arrangement.Center
        ) {
            // The callback gets the card's position rather than the card, so callers must index
            // the same list.
            itemsIndexed(list) { index, card ->
                Image(
                    modifier = Modifier.clickable { onItemClick.invoke(index) },
                    painter = painterResource(card.imgId),
                    contentDescription = ""
                )
            }
        }
    }
}
