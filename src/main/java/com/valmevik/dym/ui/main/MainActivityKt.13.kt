package com.valmevik.dym.ui.main

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

@Composable
private fun DefaultRelationTagView(
    modifier: Modifier = Modifier,
    onTap: () -> Unit
) {
    // The caller's modifier comes after fillMaxSize, so its size constraints can narrow the
    // full-size default, and taps register over the whole resulting area.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier)
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = { onTap() }
                )
            }
    ) {

        val iconMargin = dimensionResource(id = R.dimen.dp_5)
        val textMargin = dimensionResource(id = R.dimen.dp_8)

        val (ivIcon, ivBg, tvText) = createRefs()

        Image(
            painter = painterResource(id = R.mipmap.bg_for_main_relation_mode_tag),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ivBg) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .aspectRatio(34f / 14f)
        )

        Text(
            text = "我的守护",
            modifier = Modifier.constrainAs(tvText) {
                // Linking both top and bottom to the background centers the label vertically on
                // it.
                start.linkTo(ivBg.start, textMargin)
                top.linkTo(ivBg.top)
                bottom.linkTo(ivBg.bottom)
            },
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )

        // Declared last so it draws over the background and label. The dp_17 offset shifts it down
        // without moving its constraints, so it can hang below the tag.
        Image(
            painter = painterResource(id = R.mipmap.ic_for_main_relation_mode_default_tag),
            contentDescription = null,
            modifier = Modifier
                .offset(y = dimensionResource(id = R.dimen.dp_17))
                .constrainAs(ivIcon) {
                    start.linkTo(parent.start, iconMargin)
                    top.linkTo(parent.top)
                }
                .size(R.dimen.dp_32, R.dimen.dp_37)
        )

    }
}
