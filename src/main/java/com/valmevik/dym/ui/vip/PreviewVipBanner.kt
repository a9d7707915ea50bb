/*
 * Composable lambda that renders VipBanner with the given modifier, pager state and carousel list.
 */
package com.valmevik.dym.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.data.http.trade.VipCenterInfo

@OptIn(ExperimentalPagerApi::class)
private class PreviewVipBanner(
    private val pagerState: PagerState,
    private val pageDataSource: List<VipCenterInfo.VipCenterCarouselInfo>
):@Composable (Modifier) -> Unit{
    @Composable
    override fun invoke(mf: Modifier) {
        // The page count passed is the list size, so an empty list gives a count of zero.
        VipBanner(mf, pagerState, pageDataSource.size, pageDataSource)

    }

}
