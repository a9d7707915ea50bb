package com.valmevik.dym.ui.adapter.partner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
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
import android.graphics.Typeface
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

@Composable
 internal fun BoyFriendChatView(
     modifier: Modifier = Modifier,
     @DrawableRes defaultAvatarId: Int = R.mipmap.ic_for_user_default_bf_avatar,
     avatar: Any?,
     text: AnnotatedString
 ) {
     // The 60dp start padding keeps the bubble off the left edge. End arrangement keeps the bubble
     // and avatar on the right.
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
         // weight(fill = false) lets the bubble grow with the text but never past the width left
         // after the avatar, so a long message wraps instead of pushing the avatar out.
         // propagateMinConstraints passes the 133x35 minimum on to the children, so the background
         // always fills at least that size.
         Box(
             modifier = Modifier
                 .defaultMinSize(
                     minWidth = dimensionResource(id = R.dimen.dp_133),
                     minHeight = dimensionResource(id = R.dimen.dp_35)
                 )
                 .weight(1f, fill = false),
             contentAlignment = Alignment.TopStart,
             propagateMinConstraints = true
         ) {
             // 背景图
             // 气泡
             Image(
                 painter = drawablePainter(R.mipmap.bg_for_partner_interact_confidante_chat),
                 contentDescription = null,
                 modifier = Modifier.matchParentSize(),
                 contentScale = ContentScale.FillBounds
             )

             // 文字
             Text(
                 modifier = Modifier
                     .padding(
                         start = dimensionResource(id = R.dimen.dp_18),
                         top = dimensionResource(id = R.dimen.dp_12),
                         end = dimensionResource(id = R.dimen.dp_30),
                         bottom = dimensionResource(id = R.dimen.dp_12),
                     )
                     .wrapContentSize(),
                 text = text,
                 color = Color.White,
                 fontSize = fontDimensionResource(R.dimen.sp_12),
                 fontFamily = FontFamily(typeface = Typeface.SERIF),
                 letterSpacing = 0.05.em,
                 lineHeight = 1.2.em,
             )
         }
         // The default avatar is used when avatar is null, while it loads and when loading fails,
         // so the avatar slot is never empty.
         val painter = rememberImagePainter(
             request = ImageRequest.Builder(LocalContext.current)
                 .data(avatar)
                 .fallback(defaultAvatarId)
                 .placeholder(defaultAvatarId)
                 .error(defaultAvatarId)
                 .build(),
             imageLoader = LocalImageLoader.current
         )
         // Padding comes before size, so the 3dp gap sits outside the 42dp circle. Clip comes
         // after size, so the crop is a full circle.
         Image(
             painter = painter,
             contentDescription = "男友",
             modifier = Modifier
                 .padding(start = dimensionResource(id = R.dimen.dp_3))
                 .size(R.dimen.dp_42)
                 .clip(CircleShape),
             contentScale = ContentScale.Crop
         )
     }
 }
