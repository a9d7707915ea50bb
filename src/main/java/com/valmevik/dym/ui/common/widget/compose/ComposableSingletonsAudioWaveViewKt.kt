/*
 * Holds a composable lambda that receives content paddings, applies them, fills the remaining
 * space with a Box and centres one full-width AudioWaveView strip in it; the tap callback is an
 * empty lambda, so taps have no effect here.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R

/**
 * Compose UI 内容
 */
val audioWaveViewContent = @Composable { paddings: PaddingValues ->
    Box(
        modifier = Modifier
            .padding(paddings)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Clip comes before background, so both the fill and whatever the wave view draws are cut
        // to the rounded dp_100 shape; the shape is built twice, so edit both together.
        AudioWaveView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_100)))
                .background(Color(color = 0xffe9f8ff), RoundedCornerShape(dimensionResource(R.dimen.dp_100))),
            onOperateTap = {}
        )
    }
}
