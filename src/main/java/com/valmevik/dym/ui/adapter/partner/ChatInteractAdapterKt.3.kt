package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.composed
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.ui.common.widget.compose.AudioWaveView
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.CommonButtonWithIcon
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/*
 * Part of the chat interaction adapter: builds the send-love content panel,
 * including the gift text, the audio preview and the action buttons.
 */
@Composable
private fun PrepareSendLoveContentView(
    modifier: Modifier = Modifier,
    info: PartnerInteractRecordInfo,
    onTapPlayAudio: () -> Unit,
    onTapChangedContent: () -> Unit,
    onToggleChooseAudio: () -> Unit,
    onTapWriteBySelf: () -> Unit,
    onTapSendLoveHeart: () -> Unit
) {
    // Stateless panel: everything it shows is read from info, and every tap goes to a callback, so
    // the parent owns all changes. Sections run top to bottom: title, divider, content, optional
    // audio block, change button, divider, action buttons.
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(all = dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 礼物标题：图片 + 高亮的礼物名
        Text(
            text = buildAnnotatedString {
                // The order of the pieces is what is read on screen: prefix, gift image, coloured
                // gift title, then suffix. Moving appendInlineContent moves the image within the
                // sentence.
                append("为")
                // This id must equal the key in inlineContent below, or the image is not drawn
                // here. The text's lineHeight uses the same dp_35 dimension as the placeholder
                // height, so the image fits inside one line.
                appendInlineContent("gift-img")
                // Only the gift title gets the pink colour; the text before and after keeps the
                // primary text colour from the TextStyle.
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.pink_500)
                    )
                ) {
                    // The title is wrapped in literal double quotes.
                    append("\"" + info.extra?.gift?.title + "\"")
                }
                append("选一个寄语吧~")
            },
            inlineContent = mapOf(
                Pair(
                    "gift-img",
                    InlineTextContent(
                        Placeholder(
                            width = R.dimen.dp_35.fontDimensionResource(),
                            height = R.dimen.dp_35.fontDimensionResource(),
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        // The image fills the placeholder, so its size comes from the Placeholder
                        // width and height, not from the image itself.
                        Image(
                            painter = rememberImagePainter(data = info.extra?.gift?.img),
                            contentDescription = "礼物图片",
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                )
            ),
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = R.dimen.sp_12.fontDimensionResource(),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = R.dimen.dp_35.fontDimensionResource()
            )
        )
        // 分隔线
        Box(
            Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(id = R.dimen.dp_13))
                .fillMaxWidth(1f)
                .height(R.dimen.dp_1)
                .background(color = Color(0x66C1BEF8))
        )
        // 内容
        Text(
            text = info.extra?.sendLoveContent?.content ?: "",
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = R.dimen.sp_12.fontDimensionResource(),
                fontFamily = FontFamily(Typeface.SERIF),
                lineHeight = 1.15.em,
                letterSpacing = 0.05.em
            )
        )
        // 语音
        if (!info.extra?.sendLoveContent?.audio.isNullOrEmpty()) {
            // The audio preview and its checkbox row appear only when the content has a non-empty
            // audio value. clip and background use the same rounded shape, so the wave view is cut
            // to the rounded outline it sits on.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth(1f)
                    .height(R.dimen.dp_33)
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)))
                    .background(
                        Color(0xFFE9F8FF),
                        RoundedCornerShape(dimensionResource(id = R.dimen.dp_100))
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The playing state comes from info.isPlayingSameAudio, not from this view. A tap
                // only reports through onTapPlayAudio, and the parent must update info for the
                // wave to change.
                AudioWaveView(
                    Modifier.fillMaxSize(),
                    isPlaying = info.isPlayingSameAudio
                ) {
                    // The wave view fills the row, so the whole rounded bar is the tap target.
                    onTapPlayAudio()
                }
            }
            // This row toggles whether the audio is sent along. It sits inside the audio check, so
            // it never shows without audio.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .wrapContentSize()
                    // clickable without ripple
                    .composed {
                        // composed gives a composition scope inside the modifier chain. remember
                        // needs that scope to keep one interaction source per element across
                        // recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onToggleChooseAudio() }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing isSendLoveAudio counts as 1 and shows checked. Any value other than 1
                // shows unchecked. The toggle itself is left to onToggleChooseAudio.
                Image(
                    painter = painterResource(
                        id = if ((info.extra?.isSendLoveAudio ?: 1) == 1) R.mipmap.ic_for_global_checkbox_checked
                        else R.mipmap.ic_for_global_checkbox_uncheck
                    ),
                    contentDescription = null,
                    Modifier.size(R.dimen.dp_15)
                )
                // The label is part of the clickable row, so tapping the text also toggles the
                // checkbox.
                Text(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.dp_6)),
                    text = "包含甜蜜语音",
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = R.dimen.sp_12.fontDimensionResource(),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                )
            }
        }
        // 换一换
        CommonButtonWithIcon(
            Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(id = R.dimen.dp_9))
                .widthIn(min = dimensionResource(id = R.dimen.dp_64))
                .height(R.dimen.dp_20),
            text = "换一换",
            textStyle = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontSize = R.dimen.sp_12.fontDimensionResource(),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
            icon = R.mipmap.ic_for_partner_interact_item_btn_exchange,
            dimensionResource(id = R.dimen.dp_10),
            PaddingValues(end = dimensionResource(id = R.dimen.dp_3)),
            RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            BorderStroke(1.dp, colorResource(id = R.color.purple_150)),
            onClick = onTapChangedContent
        )
        // 分隔线
        Box(
            Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(id = R.dimen.dp_13))
                .fillMaxWidth(1f)
                .height(R.dimen.dp_1)
                .background(color = Color(0x66C1BEF8))
        )
        // 底部操作按钮
        Row(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(id = R.dimen.dp_16))
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 我自己写
            CommonButton(
                Modifier
                    .widthIn(min = dimensionResource(id = R.dimen.dp_96))
                    .height(R.dimen.dp_35),
                "我自己写",
                TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = R.dimen.sp_12.fontDimensionResource(),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                BorderStroke(1.dp, colorResource(id = R.color.pink_500)),
                ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White),
                onClick = onTapWriteBySelf
            )
            // Fixed gap between the two action buttons. The row is centred, so the pair stays
            // centred together as a unit.
            Spacer(modifier = Modifier.width(R.dimen.dp_20))
            // 发出此心
            CommonButton(
                Modifier
                    .widthIn(min = dimensionResource(id = R.dimen.dp_96))
                    .height(R.dimen.dp_35),
                "发送礼物",
                TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = R.dimen.sp_12.fontDimensionResource(),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                onClick = onTapSendLoveHeart
            )
        }
    }
}
