package com.valmevik.dym.ui.travel.footprint

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.pixelToDip

// Title bar: a back button at the top start of a box, centred in the action bar below the status bar.
@Composable
private fun TitleBarView(
    modifier: Modifier = Modifier,
    actionBarHeight: Dp,
    onBackClick: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val size = dimensionResource(R.dimen.dp_34)
        // Half the leftover action-bar height centres the button vertically, e.g. (56dp - 34dp) /
        // 2 = 11dp.
        var y = actionBarHeight - size
        y /= 2f
        // The status-bar top inset, passed through pixelToDip, is added so the button sits below
        // the status bar.
        val y2 = LocalWindowInsets.current.statusBars.top.pixelToDip() + (y.value).dp
        // Padding must not be negative (Compose's padding rejects it), so clamp to 0 when the
        // action bar is shorter than the button and there is no status-bar inset.
        val finalY = if (y2 < 0.dp) 0.dp else y2
        // Remembered so the same source survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painterResource(R.mipmap.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.dp_14), top = finalY)
                .size(size)
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(bounded = false, radius = size / 2),
                    onClick = { onBackClick() }
                ),
            contentScale = ContentScale.Fit,
        )
    }
}
