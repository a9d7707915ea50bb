package com.valmevik.dym.ui.travel.footprint

import android.graphics.Typeface
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.graphics.drawable.updateBounds
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.data.http.travel.TravelStarCardInfo
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.AppUtils

// Card item of the star footprint screen: a bottle image, an optional "new" tag and a title;
// taps on the bottle call onClick.
@Composable
fun StarCardItemView(
    modifier: Modifier = Modifier,
    info: TravelStarCardInfo,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied to the bottle Box, not to this Column, so size or click
    // modifiers passed in affect only the image area.
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = modifier
                .size(dimensionResource(id = R.dimen.dp_74))
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            onClick()
                        },
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The remote icon is loaded only when userNums is non-null and not -1 and icon is
            // non-empty. Otherwise the unknown-bottle image is shown. The same image also fills in
            // while loading, on error and on null data.
            Image(
                painter = if ((info.userNums ?: -1) != -1
                    && !TextUtils.isEmpty(info.icon)
                ) rememberImagePainter(
                    request = ImageRequest.Builder(LocalContext.current)
                        .data(data = info.icon)
                        .apply(block = {
                            fallback(R.mipmap.bg_for_foot_print_unknown_bottle)
                            error(R.mipmap.bg_for_foot_print_unknown_bottle)
                            placeholder(R.mipmap.bg_for_foot_print_unknown_bottle)
                        }).build(),
                ) else painterResource(id = R.mipmap.bg_for_foot_print_unknown_bottle),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.dp_68))
                    .height(dimensionResource(id = R.dimen.dp_70))
                    .align(alignment = Alignment.BottomCenter),
                contentScale = ContentScale.Crop,
            )
            // The tag is placed after the bottle so it draws on top, in the top-end corner. It
            // appears only when isNew is exactly 1.
            if (info.isNew == 1) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_foot_print_new_bottle_tag),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.dp_33))
                        .height(dimensionResource(id = R.dimen.dp_30_5))
                        .padding(dimensionResource(id = R.dimen.dp_4))
                        .align(alignment = Alignment.TopEnd),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // A null userNums counts as -1, so the title is shown only for counts of zero or more.
        if ((info.userNums ?: -1) >= 0) {
            val drawable =
                AppUtils.getDrawableById(LocalContext.current, R.mipmap.bg_for_star_footprint_card_name)
            Text(
                text = "${info.title ?: ""}",
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_12))
                    .wrapContentSize()
                    .drawBehind {
                        // The bounds are reset to the current draw size on every draw, so the
                        // background stretches to the text's width. Because drawBehind comes
                        // before padding, the background also covers the padding.
                        drawable.updateBounds(0.toInt(), 0.toInt(), size.width.toInt(), size.height.toInt())
                        drawable.draw(drawContext.canvas.nativeCanvas)
                    }
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_7),
                        vertical = dimensionResource(id = R.dimen.dp_2),
                    )
                    .align(alignment = Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
