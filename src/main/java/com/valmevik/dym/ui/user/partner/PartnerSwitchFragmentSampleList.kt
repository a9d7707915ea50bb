/*
 * Shows five partner items in a scrolling column that fills its box, with a gap between
 * neighbours. As an extension on BoxScope it can only be called inside a Box content block, which
 * is where ComposableSingletonsPartnerSwitchFragment.lambda1 calls it.
 */
package com.valmevik.dym.ui.user.partner

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.height

@Composable
fun BoxScope.PartnerSwitchFragmentSampleList() {
    // Padding comes after verticalScroll, so the side and vertical insets scroll along with the
    // items.
    Column(
        modifier = Modifier
            //填充最大尺寸 Fill_max_size
            .fillMaxSize()
            //可滚动的列  Scrollable_column
            .verticalScroll(rememberScrollState())
            .padding(
                start = dimensionResource(R.dimen.dp_16),
                top = dimensionResource(R.dimen.dp_12),
                end = dimensionResource(R.dimen.dp_16),
                bottom = dimensionResource(R.dimen.dp_12)
            ),
        verticalArrangement = Arrangement.Top
        , horizontalAlignment = Alignment.Start
    ) {
        (0..4).forEachIndexed { idx, _ ->
            if (idx > 0)
                // Only items after the first get a spacer above them, so indices 0 to 4 give five
                // items and four gaps, with none at either edge.
                Spacer(modifier = Modifier.height(R.dimen.dp_8))

            // Only the modifier is passed, so every other parameter takes its default value.
            PartnerItemView(
                modifier = Modifier.fillMaxWidth()
            )
        }

    }
}
