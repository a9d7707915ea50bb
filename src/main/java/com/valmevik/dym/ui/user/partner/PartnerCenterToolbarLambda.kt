/*
 * Provides the content for a toolbar box: a hanging title plate image with a serif text label laid
 * over it. The outer box is centered in its parent and shifted upward. The children are then
 * centered inside it and each shifted down by its own offset.
 */
package com.valmevik.dym.ui.user.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * Must run in a BoxScope because align is only available there. The outer upward dp_15 offset is
 * added to each child's own offset, so the image ends up at dp_5 minus dp_15 and the text at dp_14
 * minus dp_15 from the centered spot.
 */
internal val PartnerCenterToolbarLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .offset(y = -dimensionResource(R.dimen.dp_15))
            .align(Alignment.Center)
            .wrapContentSize(),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the drawable to exactly dp_140 by dp_52, ignoring its own aspect
        // ratio.
        Image(
            painter = drawablePainter(R.mipmap.bg_for_common_hanging_title),
            contentDescription = "標題背景",
            modifier = Modifier
                .offset(y = dimensionResource(R.dimen.dp_5))
                .size(
                    width = dimensionResource(R.dimen.dp_140),
                    height = dimensionResource(R.dimen.dp_52)
                ),
            contentScale = ContentScale.FillBounds
        )
        // Declared after Image, so it is drawn on top of the plate; wrapContentSize lets the two
        // children set the box size.
        Text(
            text = "我的呵护",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_17),
            fontFamily = FontFamily(Typeface.SERIF),
            modifier = Modifier.offset(y = dimensionResource(R.dimen.dp_14))
        )
    }
}
