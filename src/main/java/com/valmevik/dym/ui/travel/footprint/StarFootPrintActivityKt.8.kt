package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.pager.rememberPagerState
import com.valmevik.dym.data.http.travel.TravelStarInfo
import com.valmevik.dym.utils.view.pixelToDip
import com.telvilia.framework.utils.app.AppUtils

/**
 * -1 sets every ARGB bit, so the preview background is opaque white.
 */
@Preview(showBackground = true, showSystemUi = true, backgroundColor = -1)
@Composable
private fun PreviewPageContentView() {
    val starInfoList = listOf(
        TravelStarInfo(
            cityName = "甜心城市",
            sweetREndCount = 5,
            sweetBeginCount = 5,
            status = 0
        ),
        TravelStarInfo(
            cityName = "鲸落城市",
            sweetREndCount = 3,
            sweetBeginCount = 2,
            status = 0
        )
    )
    // The pager and its header share one state so both follow the same page.
    val pagerState = rememberPagerState()
    val context = LocalContext.current
    // The action bar height comes back in pixels and is converted to dp first.
    ContentView(
        pixelToDip(AppUtils.getActionBarHeight(context)),
        {},
        {
            // The page count is the list size, so each page index is valid for starInfoList.
            StarPagerView(starInfoList.size, pagerState, { page ->
                StarListItemView(starInfo = starInfoList[page])
            }, {
                PagerHeaderView(starCount = starInfoList.size, pager = pagerState)
            })
        },
        {},
        {}
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewDataLoadErrorView() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProgressIndicatorView(10, 5)
        DataLoadErrorView()
    }
}
