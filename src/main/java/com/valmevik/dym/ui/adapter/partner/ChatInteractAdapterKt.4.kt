package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.ui.common.widget.compose.AudioWaveView
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

// Gift-received block of a chat item: title, gift image, divider, message and optional audio.
@Composable
private fun GiftReceivedViewerView(
    modifier: Modifier = Modifier,
    info: PartnerInteractRecordInfo,
    onTapPlayAudio: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //发出礼物
        val giftTitle = buildAnnotatedString {
            // The title is built from fixed text, then the sender's nickname in pink, then more
            // fixed text. If extra or sender is null, the nickname is empty but both fixed parts
            // still show.
            append("来自")
            withStyle(SpanStyle(colorResource(id = R.color.pink_500))) {
                append(info.extra?.sender?.sendUserNickName ?: "")
            }
            append("的爱心礼物吧~")
        }
        Text(
            text = giftTitle,
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
            )
        )

        //礼物图片
        val img = info.extra?.gift?.img
        val context = LocalContext.current
        // The request goes through the image loader from LocalImageLoader, so it uses whichever
        // loader an ancestor provides.
        val painter = rememberImagePainter(request = ImageRequest.Builder(context)
            .data(img)
            .build(), imageLoader = LocalImageLoader.current)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(id = R.dimen.dp_12))
                .size(R.dimen.dp_111, R.dimen.dp_154)
        )

        //分割线
        Box(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.dp_20), bottom = dimensionResource(
                        id = R.dimen.dp_12
                    )
                )
                .fillMaxWidth()
                .height(R.dimen.dp_1)
                .background(Color(0x66C1BEF8))
        )

        //宝贝的密语

        val content = info.extra?.sendLoveContent?.content ?: ""
        // letterSpacing and lineHeight are passed as Text parameters, not inside the style, but
        // they match the title's values of 0.05em and 1.2em.
        Text(
            text = content,
            modifier = Modifier
                .fillMaxWidth(),
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
            ),
            letterSpacing = 0.05.em,
            lineHeight = 1.2.em,
        )

        //如果存在语音
        if (info.extra?.isSendLoveAudio == 1) {
            // The row appears only when isSendLoveAudio is exactly 1; a null extra hides it. The
            // 100dp corner radius is more than half the 33dp height, so both ends are fully round.
            // Clipping before the background keeps the wave view inside that shape.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth()
                    .height(R.dimen.dp_33)
                    .clip(
                        RoundedCornerShape(dimensionResource(id = R.dimen.dp_100))
                    ).background(
                        Color(0xFFE9F8FF), RoundedCornerShape(
                            dimensionResource(
                                id = R.dimen.dp_100
                            )
                        )
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isPlay only reads isPlayingSameAudio, and a tap only calls onTapPlayAudio. The
                // caller must update the record for the wave view to change state.
                AudioWaveView(
                    modifier = Modifier.fillMaxSize(),
                    isPlay = info.isPlayingSameAudio,
                    onTap = { onTapPlayAudio() }
                )

            }
        }
    }
}
