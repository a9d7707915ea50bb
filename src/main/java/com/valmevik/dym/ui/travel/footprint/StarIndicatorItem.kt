/*
 * Draws one star of an indicator row inside a lazy list. The star at selectedIndex gets the
 * selected image at the dp_22 by dp_19 size, and every other star gets the unselected image at
 * dp_15 by dp_12. Both kinds of star pass taps on as onClick(index) through the tap helpers.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.R

@Composable
fun LazyItemScope.StarIndicatorItem(
    index: Int,
    selectedIndex: Int,
    onClick: (Int) -> Unit,
    indicatorCount: Int
) {
    if (index == selectedIndex) {
        Image(
            modifier = Modifier
                .size(
                    width = dimensionResource(id = R.dimen.dp_22),
                    height = dimensionResource(id = R.dimen.dp_19)
                )
                .pointerInput(Unit) {
                    // pointerInput keyed on Unit is not restarted on recomposition, so this
                    // handler keeps the onClick and index it started with. A change of selection
                    // swaps to the other Image, and that starts a fresh handler.
                    selectedStarTap(onClick, index)
                },
            painter = painterResource(id = R.mipmap.ic_for_foot_print_indicator_star_selected),
            contentDescription = "选中的"
        )
    } else {
        Image(
            modifier = Modifier
                .size(
                    width = dimensionResource(id = R.dimen.dp_15),
                    height = dimensionResource(id = R.dimen.dp_12)
                )
                .pointerInput(Unit) {
                    unselectedStarTap(onClick, index)
                },
            painter = painterResource(id = R.mipmap.ic_for_foot_print_indicator_star_unselect),
            contentDescription = "未选中的"
        )
    }
    // Gap after every star except the last one
    if (index in 0..(indicatorCount - 2)) {
        // With indicatorCount 3, indices 0 and 1 get a spacer and index 2 does not. With
        // indicatorCount 1 the range 0..-1 is empty, so no spacer is drawn.
        Spacer(
            modifier = Modifier.width(
                width = dimensionResource(id = R.dimen.dp_18)
            )
        )
    }
}
