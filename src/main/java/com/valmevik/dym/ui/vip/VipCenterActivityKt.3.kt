package com.valmevik.dym.ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.R
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

/**
 * The VIP banner composable: a horizontal pager of carousel items with a
 * page indicator and a crown image.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun VipBanner(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pagerCount: Int,
    dataSource: List<VipCenterInfo.VipCenterCarouselInfo>,
    onPageItemClick: (Int) -> Unit = { },
    onJumpClick: (Int) -> Unit = { }
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(height(Modifier, R.dimen.dp_40))
        // Height follows width: at 360dp wide the box is about 226dp tall (360 / 1.5929203). The
        // caller's modifier applies to this box, not to the Column.
        Box(
            modifier
                .fillMaxWidth()
                .aspectRatio(1.5929203f)
        ) {
            // The 40dp horizontal content padding makes each page 80dp narrower than the box, so
            // neighbouring pages show at the sides.
            HorizontalPager(
                count = pagerCount,
                Modifier.fillMaxSize(),
                state = pagerState,
                itemSpacing = 0.dp,
                contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.dp_40))
            ) { index ->
                PagerItemView(
                    index,
                    dataSource,
                    onItemClick = { onPageItemClick.invoke(index) },
                    onJumpClick = {
                        onJumpClick.invoke(index)
                    }
                )
            }
            // Drawn after the pager so it sits on top of it. It is shifted up 22dp of its 32dp
            // height, leaving 10dp over the page. The offset does not change layout, so only the
            // 40dp spacer above keeps it off the content above.
            Image(
                painter = painterResource(R.mipmap.ic_for_vip_center_pager_king_hat),
                null,
                size(
                    Modifier
                        .offset(y = -dimensionResource(R.dimen.dp_22))
                        .align(Alignment.TopCenter),
                    R.dimen.dp_55,
                    R.dimen.dp_32,
                )
            )
        }
        // Shares pagerState with the pager, so the active dot follows swipes.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(R.dimen.dp_8))
                .wrapContentWidth(),
            activeColor = colorResource(R.color.pink_500),
            inactiveColor = colorResource(R.color.grey_100),
            indicatorWidth = dimensionResource(R.dimen.dp_8),
            indicatorHeight = dimensionResource(R.dimen.dp_8),
            spacing = dimensionResource(R.dimen.dp_12),
            indicatorShape = CircleShape
        )
    }
}
