package com.valmevik.dym.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource

/**
 * - [isContentVisible] - 是否可显示
 * - [owlImgId] - 猫头鹰显示ID
 */
@Composable
fun OwlReporterView(
    modifier: Modifier = Modifier,
    isContentVisible: Boolean = true,
    owlImgId: Int,
    onTap: () -> Unit,
) {

    // Caller modifiers are chained after the fixed size. Width is 18.6% of the parent and height
    // is width / 0.549, so a 1080px-wide parent gives about 201 × 366px.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.18611111f)
            .aspectRatio(0.5491803f)
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // When hidden, the Box still takes its space, so the layout does not shift, but nothing is
        // drawn or tappable.
        if (isContentVisible) {
            Image(
                painter = painterResource(id = owlImgId),
                contentDescription = "报告所",
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onTap()
                            }
                        )
                    }
            )
        }
    }
}
