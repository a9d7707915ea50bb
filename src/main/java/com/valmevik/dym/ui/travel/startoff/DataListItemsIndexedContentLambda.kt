/*
 * Renders the list entry at a given index. It adds a leading gap for later entries, then draws the
 * entry with ItemView as either a passenger or a staging post, based on stagePropertyType.
 * Clicking the entry reports its index to the matching callback.
 */
package com.valmevik.dym.ui.travel.startoff

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo

class DataListItemsIndexedContentLambda(
    private val items: List<*>,
    private val dataSource: List<*>,
    private val stagePropertyType: Int,
    private val onPassengerItemClick: (Int) -> Unit,
    private val dirty: Int,
    private val onStagePropertyItemClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // Every item after the first is preceded by a horizontal gap
        if (1 <= index && index < dataSource.size) {
            // With three entries in dataSource, indices 1 and 2 get the gap. Index 0 and any index
            // at or past dataSource.size get none.
            Spacer(Modifier.width(dimensionResource(R.dimen.dp_12)))
        }
        // Type 1 means passengers. Any other value treats every item as a staging post, and an
        // item of the wrong class makes the cast throw ClassCastException.
        if (stagePropertyType == 1) {
            val travelPassengerInfo = item as TravelPassengerInfo
            // Keyed on the callback and the index, so the same click lambda is kept across
            // recompositions until one of them changes.
            val onClick = remember(onPassengerItemClick, index) {
                { onPassengerItemClick(index) }
            }
            ItemView(travelPassengerInfo.title, travelPassengerInfo.icon, null, travelPassengerInfo.isSelected, onClick)
        } else {
            val storehouseStagingPostInfo = item as StorehouseStagingPostInfo
            val onClick = remember(onStagePropertyItemClick, index) {
                { onStagePropertyItemClick(index) }
            }
            ItemView(storehouseStagingPostInfo.title, storehouseStagingPostInfo.imgUrl, storehouseStagingPostInfo.userNums, storehouseStagingPostInfo.isSelected, onClick)
        }
    }
}
