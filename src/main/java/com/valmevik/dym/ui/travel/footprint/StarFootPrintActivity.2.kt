package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.valmevik.dym.R
import com.valmevik.dym.utils.app.AppUtils

@Composable
private fun StarPagerView(
    pageCount: Int,
    state: PagerState,
    itemBuilder: @Composable PagerScope.(page: Int) -> Unit,
    operateContent: @Composable BoxScope.() -> Unit,
    ) {
    // Read once so both branches below test the same value and the operate view is placed exactly
    // once.
    val screenSpecialAspect = AppUtils.isScreenSpecialAspect(LocalContext.current)
    // Kept as one lambda so either placement draws the same horizontally centred content.
    val operateView: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            operateContent()
        }
    }

    // Box stacks its children, so outside special aspect screens the operate view is drawn over
    // the bottom of the full-size Column.
    Box(modifier = Modifier
        .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Height follows width through the fixed ratio, so 359 px wide gives a pager about 345
            // px tall.
            HorizontalPager(
                count = pageCount,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0405797f),
                state = state,
                itemContent = {
                    itemBuilder(it)
                },
            )

            if (screenSpecialAspect) {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.dp_16)))
            }

            // On special aspect screens the operate view sits right below the pager,
            // otherwise it is pinned to the bottom of the outer box.
            if (screenSpecialAspect) {
                operateView()
            }
        }

        if (!screenSpecialAspect) {
            operateView()
        }
    }
}
