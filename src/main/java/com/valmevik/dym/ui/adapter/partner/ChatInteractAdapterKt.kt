package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

// Confidante chat row: an end-aligned text bubble followed by the confidante's round avatar.
@Composable
private fun ConfidanteChatView(
    modifier: Modifier = Modifier,
    @DrawableRes defaultAvatarId: Int = R.mipmap.ic_for_user_default_gf_avatar,
    avatar: String,
    text: AnnotatedString
) {
    // The 60dp start padding keeps bubbles off the left edge, and End arrangement pushes the row's
    // content to the right.
    Row(
        modifier = modifier
            .padding(
                start = dimensionResource(id = R.dimen.dp_60),
                top = dimensionResource(id = R.dimen.dp_12),
                bottom = dimensionResource(id = R.dimen.dp_12)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f, false) gives the bubble only the width left after the avatar, so long text
        // wraps instead of pushing the avatar off the row, while short text keeps its natural
        // width. propagateMinConstraints passes the 133x35 minimum on to both children.
        Box(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = dimensionResource(id = R.dimen.dp_133),
                    minHeight = dimensionResource(id = R.dimen.dp_35)
                )
                .weight(1f, false),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // matchParentSize makes the background follow the size set by the text rather than set
            // it; FillBounds stretches the image to that size without keeping its aspect ratio.
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_partner_interact_confidante_chat),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.dp_18),
                        top = dimensionResource(id = R.dimen.dp_12),
                        end = dimensionResource(id = R.dimen.dp_20),
                        bottom = dimensionResource(id = R.dimen.dp_12)
                    )
                    .wrapContentSize(),
                color = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(typeface = Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
                softWrap = true
            )
        }

        // The default avatar shows while the image loads and again if the load fails.
        val painter =
            rememberImagePainter(
                request = ImageRequest.Builder(context = LocalContext.current)
                    .data(data = avatar)
                    .fallback(drawableResId = defaultAvatarId)
                    .placeholder(drawableResId = defaultAvatarId)
                    .error(drawableResId = defaultAvatarId)
                    .build(),
                imageLoader = LocalImageLoader.current
            )
        // Padding comes before clip, so the 3dp gap stays outside the circle; Crop fills the 42dp
        // square before it is clipped round.
        Image(
            painter = painter,
            contentDescription = "闺蜜",
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_3)
                )
                .size(R.dimen.dp_42)
                .clip(shape = CircleShape),
            contentScale = ContentScale.Crop
        )
    }
}
