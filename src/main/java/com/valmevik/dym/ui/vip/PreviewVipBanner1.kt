/*
 * Composable lambda that draws VipBanner from a carousel list and pager state, as PreviewVipBanner
 * does, but with named arguments.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.data.http.trade.VipCenterInfo

@OptIn(ExperimentalPagerApi::class)
private class PreviewVipBanner1(private val pageDataSource: List<VipCenterInfo.VipCenterCarouselInfo>,
                                private val pagerState: PagerState
):@Composable (Modifier) -> Unit{
    @Composable
    override fun invoke(mf: Modifier) {
        // pagerCount comes from the list size, so three carousel items give a count of 3, matching
        // dataSource.
        VipBanner(modifier = mf, pagerState = pagerState, pagerCount = pageDataSource.size, dataSource = pageDataSource)

    }

}
