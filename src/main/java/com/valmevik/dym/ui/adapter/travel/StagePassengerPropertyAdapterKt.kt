/*
 * Draws one tappable seat tile in Jetpack Compose: a white rounded square over a dashed
 * background, with the seat name as a caption underneath. Two fields of
 * StagePropertyPassengerSeatInfo decide the look. state chooses between an open slot and a lock
 * icon. data chooses between an add icon and the passenger's loaded icon, and a non-null data also
 * adds a pink border and a corner tag. A preview composes three tiles that cover the empty, filled
 * and locked cases.
 */
package com.valmevik.dym.ui.adapter.travel

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
fun ItemView(info: StagePropertyPassengerSeatInfo, onClick: () -> Unit = { }) {
    // The tap detector sits on the whole column, so a tap on the caption also calls onClick.
    Column(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { onClick() })
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val size = dimensionResource(id = R.dimen.dp_8)
        val shape = RoundedCornerShape(size)
        // Modifier order matters here: clip comes before background so the white fill follows the
        // rounded corners. A width of 70dp with aspectRatio 1 gives a 70x70dp square.
        var bgModifier = Modifier
            .width(dimensionResource(id = R.dimen.dp_70))
            .aspectRatio(1f)
            .clip(shape)
            .background(Color.White)
        // The border uses the same shape, so the outline follows the rounded corners. It depends
        // only on data, so a locked seat that holds data still gets a border.
        if (info.data != null) {
            bgModifier = bgModifier.border(
                dimensionResource(R.dimen.dp_2),
                colorResource(R.color.pink_500),
                shape
            )
        }
        Box(
            modifier = bgModifier,
            contentAlignment = Alignment.Center
        ) {

            //虚线背景
            Image(
                painter = painterResource(R.mipmap.bg_for_prepare_space_ship_stage_property_dash_bg),
                contentDescription = "虚线背景",
                modifier = Modifier.fillMaxSize()
            )
            // Only state 0 counts as open. Any other value, such as 1 in the preview, shows the
            // lock below and hides the passenger image even when data is set.
            if (info.state == 0) {
                // An empty slot shows a 26dp-wide icon in the centre. A filled slot insets the
                // picture by 12dp on each side, which leaves 46dp of the 70dp tile.
                var contentModifier = if (info.data == null) {
                    Modifier.width(dimensionResource(R.dimen.dp_26))
                } else {
                    Modifier
                        .padding(dimensionResource(id = R.dimen.dp_12))
                        .fillMaxSize()
                }
                Image(
                    painter = if (info.data == null) {
                        painterResource(R.mipmap.bg_for_prepare_space_ship_item_add)
                    } else {
                        // Coil loads the passenger's icon into this painter. The surrounding if
                        // has already checked that data is non-null, so the safe call only guards
                        // against a type error.
                        rememberImagePainter(info.data?.icon)
                    },
                    contentDescription = "乘客图片",
                    modifier = contentModifier,
                    contentScale = ContentScale.Fit
                )
            }
            if (info.state != 0) {
                Image(
                    painter = painterResource(R.mipmap.bg_for_prepare_space_ship_item_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.dp_20))
                        .aspectRatio(20f / 27f),
                    contentScale = ContentScale.Inside
                )
            }
            // The tag box is 60% of the tile width, which is 42dp of 70dp. Its aspect ratio makes
            // it about 42 × 3 / 8.2 ≈ 15.4dp tall. It is composed last, so it draws on top at the
            // top-left corner.
            if (info.data != null) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .fillMaxWidth(0.6f)
                        .aspectRatio(8.2f / 3f),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.mipmap.bg_for_prepare_space_ship_stage_property_selected_tag),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    // The label is centred over the tag image, which fills the box behind it.
                    Text(
                        text = "已装备",
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.sp_10),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
            }
        }

        // This leaves a 5dp gap between the tile and the seat name.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_5)))
        Text(
            text = info.name,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}

@Preview(
    widthDp = 300,
    heightDp = 100
)
@Composable
private fun PreviewItemView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This tile has state 0 and no data, so it shows the add icon with no border.
        ItemView(
            StagePropertyPassengerSeatInfo(
                name = "逗比乘客",
                state = 0
            )
        )
        // A TravelPassengerInfo built with its default values is enough here, because only the
        // non-null data decides the filled look.
        val detailInfo = TravelPassengerInfo()
        ItemView(
            StagePropertyPassengerSeatInfo(
                name = "逗比乘客",
                state = 0,
                data = detailInfo
            )
        )
        // This tile has state 1, so it shows the lock. Its data is null, so it has no border or
        // tag.
        ItemView(
            StagePropertyPassengerSeatInfo(
                name = "逗比乘客",
                state = 1
            )
        )
    }
}
