package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import com.valmevik.dym.R
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.view.drawablePainter

// Lays out the footprint screen: the scaffold, the background image, the title bar,
// the indicator, and the pager and card areas.
@Composable
private fun ContentView(
    actionBarHeight: Float,
    indicatorBuilder: @Composable ColumnScope.() -> Unit,
    pagerContentBuilder: @Composable BoxScope.() -> Unit,
    cardContentBuilder: @Composable BoxScope.() -> Unit,
    onBackClick: () -> Unit
) {
    Scaffold(modifier = Modifier.fillMaxSize(), bottomBar = {}) {
        // Scaffold padding is applied first so the background also stays inside it.
        Box(modifier = Modifier
            .padding(paddingValues = it)
            .fillMaxSize()) {
            val painter = drawablePainter(res = R.mipmap.bg_for_foot_print)
            // Drawn before the Column so it stays behind all content; FillBounds stretches it to
            // the box and may distort its proportions.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painter,
                contentDescription = "背景图",
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Start alignment overrides the Column's centring for the title bar only.
                TitleBarView(
                    modifier = Modifier.align(Alignment.Start),
                    actionBarHeight = actionBarHeight,
                    onBackClick = onBackClick
                )
                indicatorBuilder()
                // Weighted, so the pager takes whatever height is left after the title bar,
                // indicator, card and spacer are measured; a tall card shrinks the pager, not the
                // card.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    pagerContentBuilder()
                }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    cardContentBuilder()
                }
                // Extra bottom space is 35dp only when AppUtils reports a special screen aspect,
                // otherwise zero.
                Spacer(
                    modifier = Modifier.height(
                        height = dimensionResource(
                            id = if (AppUtils.isScreenSpecialAspect(LocalContext.current)) R.dimen.dp_35 else R.dimen.dp_0
                        )
                    )
                )
            }
        }
    }
}
