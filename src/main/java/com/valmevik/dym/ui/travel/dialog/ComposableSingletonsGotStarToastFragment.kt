/*
 * Holds three box-scoped composable slots for the star toast: an empty one, one showing a star
 * total and one showing the toast content, each ready to pass where a BoxScope content lambda is
 * expected.
 */
package com.valmevik.dym.ui.travel.dialog

import android.graphics.Typeface
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R

val gotStarToastFragmentLambda1: @Composable BoxScope.() -> Unit = {}
/**
 * BoxScope is needed for align: the total is pinned to the top-left corner, inset by the dp_11 and
 * dp_20 dimension resources, with a fixed total of 10.
 */
val gotStarToastFragmentLambda2: @Composable BoxScope.() -> Unit = {
    StarTotalView(
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(
                start = dimensionResource(id = R.dimen.dp_11),
                top = dimensionResource(
                    id = R.dimen.dp_20
                )
            ),
        totalNum = 10L
    )
}
/**
 * Uses the platform default typeface and a fixed count of 100.
 */
val gotStarToastFragmentLambda3: @Composable BoxScope.() -> Unit = {
    ToastContentView(
        starNum = 100,
        textTypeface = Typeface.DEFAULT
    )
}
