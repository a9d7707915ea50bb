/*
 * Renders one star card in a lazy list by index. It looks the card up in items, puts a
 * dimension-resource gap before every card except the first, and sends clicks back as that card's
 * index.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelStarCardInfo

private class StarCardItemContent(
    private val items: List<TravelStarCardInfo>,
    private val onItemClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items, or this lookup throws.
        val starCardInfo = items[index]
        // The row shrinks to its content's minimum intrinsic width. The click lambda is remembered
        // with onItemClick and index as keys, so it is rebuilt only when either one changes.
        Row(
            modifier = Modifier.width(IntrinsicSize.Min),
            content = {
                Spacer(Modifier.width(if (index > 0) dimensionResource(R.dimen.dp_20) else 0.dp))
                val onClick = remember(onItemClick, index) { { onItemClick(index) } }
                StarCardItemView(info = starCardInfo, onClick = onClick)
            }
        )
    }
}
