package com.valmevik.dym.ui.vip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.data.http.trade.VipCenterInfo

/**
 * The constructor takes the list before pagerState, which is the reverse of PreviewVipBanner.
 */
private class PreviewVipBanner1(private val pageDataSource: List<VipCenterInfo.VipCenterCarouselInfo>,
                                private val pagerState: PagerState
):@Composable (modifierParam:Modifier) -> Unit{
    @Composable
    override fun invoke(mf: Modifier) {
        // pageCnt is derived from the list size, so it can never disagree with list.
        VipBanner(modifierParam = mf, pagerState = pagerState, pageCnt = pageDataSource.size, list = pageDataSource)

    }

}
