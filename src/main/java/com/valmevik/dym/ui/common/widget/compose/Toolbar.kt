/*
 * Draws a full-width top bar whose height matches the platform action bar, layering three slots in
 * one Box: a clickable circular navigation icon at the start, a caller-supplied title, and a
 * caller-supplied Row of actions at the end. The title runs in BoxScope, so callers position it
 * with align. The icon and the action row are pushed inward by the same dp_14 offset in opposite
 * directions.
 */
package com.valmevik.dym.ui.common.widget.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.pixelToDip
import com.telvilia.framework.utils.app.AppUtils

/**
 * Action-bar-high top bar: back icon at the start, [title] in the box, [actions] aligned to the end.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    iconId: Int = R.mipmap.ic_nav_back,
    onNavigationClick: () -> Unit,
    title: @Composable BoxScope.() -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The action bar height comes from the current Context in pixels and goes through pixelToDip
    // before it sizes both the Box and the action Row.
    val height = pixelToDip(AppUtils.getActionBarHeight(LocalContext.current))

    // Center alignment only affects children without their own align, which here can only be title
    // content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height), contentAlignment = Alignment.Center
    ) {
        // The offset comes before size, so the 34dp circle starts dp_14 in from the edge. Clipping
        // to CircleShape before clickable keeps the ripple inside the circle.
        Image(
            painterResource(iconId),
            contentDescription = "返回",
            modifier = Modifier
                .offset(x = dimensionResource(id = R.dimen.dp_14), y = 0.dp)
                .size(dimensionResource(id = R.dimen.dp_34))
                .clip(CircleShape)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(
                        radius = dimensionResource(id = R.dimen.dp_34)
                    ),
                    onClick = { onNavigationClick() }
                )
                .align(Alignment.CenterStart),
        )

        // The title is drawn after the icon, so it sits above it where they overlap. The preview
        // pads its title by dp_48, which is the dp_14 offset plus the dp_34 icon, so the text
        // starts just past the icon.
        title()

        // The negative dp_14 offset mirrors the icon's inset at the end edge. The Row takes the
        // full bar height, so CenterVertically centers actions within the bar.
        Row(
            modifier = Modifier
                .offset(x = -dimensionResource(id = R.dimen.dp_14), y = 0.dp)
                .height(height)
                .align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Actions run in RowScope and are packed toward the end by Arrangement.End.
            actions()
        }
    }
}

/**
 * The preview's DIN Pro face: the app ships no DIN Pro font, so the platform sans-serif stands in.
 */
private val dinproFontFamily = FontFamily.SansSerif

@Preview(name = "Toolbar")
@Composable
private fun PreviewToolbar() {
    // The empty lambda is passed by position as onNavigationClick. Kotlin accepts this because the
    // named arguments before it fill their own positions.
    Toolbar(
        modifier = Modifier.background(color = Color.White),
        iconId = R.mipmap.ic_nav_back,
        { },
        title = {
            Text(
                text = "示例应用",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = dimensionResource(id = R.dimen.dp_48)),
                fontSize = 18.sp,
                fontFamily = dinproFontFamily,
                fontWeight = FontWeight.Medium,
                color = colorResource(id = R.color.color_333333),
            )
        },
        actions = {
            Text(
                text = "清除",
                modifier = Modifier.clickable { },
                fontSize = 16.sp,
                fontFamily = dinproFontFamily,
                fontWeight = FontWeight.Normal,
                color = colorResource(id = R.color.color_333333),
            )
        }
    )
}
