package com.valmevik.dym.ui.vip

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.http.trade.VipCenterInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

// Draws one VIP banner card: image, title, optional jump link and description.
@Composable
private fun VipBannerItemView(
    modifier: Modifier = Modifier,
    info: VipCenterInfo.VipCenterCarouselInfo? = null,
    onJumpClick: () -> Unit = {}
) {
    // Both the clip and the background use the same 10dp rounded shape. This keeps the white card
    // and its children inside the rounded corners.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_10)))
            .background(
                color = Color.White
                ,shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10))
            )
        ,verticalArrangement = Arrangement.Top
        ,horizontalAlignment = Alignment.Start
    ) {
        // Layout previews run with isInEditMode set to true. In that case the banner image gets a
        // light gray rounded background, so its area is visible even though no remote image is
        // shown.
        val ctx = LocalView.current
        val isPreview = ctx.isInEditMode

        // Banner Img View
        Image(
            painter = rememberImagePainter(data = info?.img ?: "") {
                // With a null info the painter is given an empty string as data. The crossfade
                // then has nothing to fade in, and the area stays blank or gray.
                crossfade(true)
            },
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = if (isPreview) Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = dimensionResource(R.dimen.dp_10)
                    , topEnd = dimensionResource(R.dimen.dp_10)))
                .background(color = Color.LightGray
                    ,shape = RoundedCornerShape(topStart = dimensionResource(R.dimen.dp_10)
                        , topEnd = dimensionResource(R.dimen.dp_10))
                ) else Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(topStart = dimensionResource(R.dimen.dp_10)
                    , topEnd = dimensionResource(R.dimen.dp_10)))
        )
        // The spacers have fixed heights. Because the image takes weight 1f, it fills whatever
        // height is left after these gaps and the text rows, so changing a gap changes the image
        // height.
        Spacer(modifier = Modifier.height(R.dimen.dp_12))

        // Content View
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(R.dimen.dp_16))
            ,horizontalArrangement = Arrangement.Start
            ,verticalAlignment = Alignment.CenterVertically
        ) {
            // Content
            Text(
                text = info?.title ?: "",
                modifier = Modifier.wrapContentWidth(),
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_13_5),
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )

            // Jump View
            if(!info?.jumpAddr.isNullOrEmpty()) {
                // Spacer
                Spacer(modifier = Modifier.weight(1f))
                // The link row is only shown when jumpAddr is neither null nor empty, which also
                // covers a null info. The weighted spacer before it pushes the row to the end of
                // the title row.
                Row(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.dp_12))
                        .wrapContentSize()
                        // Click without ripple indication
                        .composed {
                            // The clickable is built inside composed so that its remember has a
                            // composition to run in and keeps one interaction source across
                            // recompositions. Passing a null indication removes the ripple but
                            // keeps the click.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    onJumpClick()
                                }
                            )
                        }
                    ,horizontalArrangement = Arrangement.Start
                    ,verticalAlignment = Alignment.CenterVertically
                ) {
                    // Content
                    Text(
                        text = "前往探索",
                        style = TextStyle(
                            color = colorResource(R.color.pink_500),
                            fontSize = fontDimensionResource(R.dimen.sp_12),
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    )

                    // Image Arrow
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_vip_center_banner_item_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.dp_6))
                            .size(width = R.dimen.dp_5, height = R.dimen.dp_6)
                    )
                }
            }
        }
        // This gap separates the title row from the description. The 12dp spacer below the
        // description acts as the card's bottom inset.
        Spacer(modifier = Modifier.height(R.dimen.dp_5))
        Text(
            text = info?.description ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.dp_16))
            ,style = TextStyle(
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_11_5),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        Spacer(modifier = Modifier.height(R.dimen.dp_12))
    }
}
