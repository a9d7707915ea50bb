/*
 * Holds fixed composable lambdas for the star footprint screen: a bottom spacer, a centered star
 * indicator, and a card list built from three sample entries. Being vals in an object, each lambda
 * is built once and shared across compositions.
 */
package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.google.accompanist.insets.navigationBarsHeight
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelStarCardInfo

internal object StarFootPrintActivityContents {

    /**
     * Spans the full width and reserves a height equal to the navigation bar inset.
     */
    val lambda_1: @Composable () -> Unit = {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .navigationBarsHeight()
        )
    }

    /**
     * align is only available because the receiver is ColumnScope. offset pushes the indicator
     * down dp_28 without changing the space it takes in the layout. It is given five indicators.
     */
    val lambda_2: @Composable ColumnScope.() -> Unit = {
        StarIndicator(
            modifier = Modifier
                .offset(y = dimensionResource(R.dimen.dp_28))
                .align(Alignment.CenterHorizontally),
            indicatorCount = 5,
            onClick = { }
        )
    }

    /**
     * All three entries share originPlace 3 and differ only in ownerName. toMutableStateList puts
     * them in a snapshot state list, so Compose observes later adds or removes on that list.
     */
    val lambda_3: @Composable BoxScope.() -> Unit = {
        val dataList = listOf(
            TravelStarCardInfo(
                originPlace = 3,
                ownerName = "胡子爷爷",
            ),
            TravelStarCardInfo(
                originPlace = 3,
                ownerName = "月亮奶奶",
            ),
            TravelStarCardInfo(
                originPlace = 3,
                ownerName = "太阳公公",
            ),
        )
        StarCardDataListView(
            list = dataList.toMutableStateList(),
        )
    }
}
