package com.valmevik.dym.ui.vip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.valmevik.dym.R
import com.valmevik.dym.data.http.trade.VipCenterInfo
import kotlin.math.absoluteValue

/**
 * Renders one carousel page. pageIndex must be a valid index into dataSource, or the lookup below
 * throws.
 */
@Composable
@ExperimentalPagerApi
private fun PagerScope.PagerItemView(
    pageIndex: Int,
    dataSource: List<VipCenterInfo.VipCenterCarouselInfo>,
    onClick: () -> Unit = {},
    onJumpClick: () -> Unit = {}
) {
    // graphicsLayer comes first, so the scale and alpha also apply to the background, border and
    // clip after it. The height is width / 1.287037, so a 1000 px wide page is about 777 px tall.
    VipBannerItemView(modifier = Modifier
        .graphicsLayer {
            // The offset is 0 when the page is centred and 1 when it is one page away. It is
            // clamped, so farther pages stay at 95% scale and 50% alpha. At 0.5 the scale is 0.975
            // and the alpha is 0.75.
            val pageOffset =
                calculateCurrentOffsetForPage(pageIndex).absoluteValue
            // We animate the scaleX + scaleY, between 95% and 100%
            lerp(
                start = 0.95f,
                stop = 1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            ).also { scale ->
                scaleX = scale
                scaleY = scale
            }
            // We animate the alpha, between 50% and 100%
            alpha = lerp(
                start = 0.5f,
                stop = 1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            )
        }
        .fillMaxWidth()
        .aspectRatio(1.287037f)
        .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_10)))
        .background(
            Color.White.copy(0.8f),
            RoundedCornerShape(dimensionResource(R.dimen.dp_10))
        )
        .border(
            BorderStroke(
                dimensionResource(R.dimen.dp_1),
                colorResource(R.color.pink_600)
            ),
            RoundedCornerShape(dimensionResource(R.dimen.dp_10))
        )
        // Click without a ripple indication
        .composed {
            // remember needs a composition. composed provides one per modified element, so the
            // interaction source is kept across recompositions.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
        }, info = dataSource[pageIndex], onJumpClick)
}
