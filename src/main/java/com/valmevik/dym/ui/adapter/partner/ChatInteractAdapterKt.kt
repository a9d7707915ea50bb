/*
 * Compose views for rows of a partner-interaction chat list: a confidante text bubble with an
 * avatar, a two-column gift picker, a panel for picking and sending a gift message, a
 * received-gift card, a message with up to two option buttons, and an important-message card. Each
 * function draws only from its parameters and reports taps through lambda callbacks. Beyond
 * remembered interaction sources and image painters, none keeps state of its own, so the audio
 * checkbox or the playing state changes only when the caller passes in updated data. They share a
 * serif font, the sp_12 text size and dimen resources for spacing, and load remote images through
 * Coil's rememberImagePainter.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.ui.common.widget.compose.AudioWaveView
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.CommonButtonWithIcon
import androidx.compose.foundation.layout.offset
import com.valmevik.dym.ui.common.widget.compose.UnderlineText

// Confidante chat row: an end-aligned text bubble followed by the confidante's round avatar.
@Composable
internal fun ConfidanteChatView(
    modifier: Modifier = Modifier,
    @DrawableRes defaultAvatarId: Int = R.mipmap.ic_for_user_default_gf_avatar,
    avatar: String,
    text: AnnotatedString
) {
    // The dp_60 start padding keeps a left margin free. End arrangement pushes the bubble and
    // avatar against the right edge, so a short bubble sits at the right and a long one grows
    // leftward until it reaches that margin.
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
        // weight(1f, false) measures this bubble after the unweighted avatar and caps it at the
        // width left over, yet lets it stay narrower when the text is short.
        // propagateMinConstraints passes the dp_133 by dp_35 minimum down to the children, so even
        // a one-character message gets a bubble of at least that size.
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
            // matchParentSize takes the Box's size without taking part in measuring it, so the
            // Text alone sets the bubble size. FillBounds then stretches the background drawable
            // to that size rather than cropping it.
            Image(
                painter = drawablePainter(id = R.mipmap.bg_for_partner_interact_confidante_chat),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // This padding is the inset between the bubble edge and the text; since the Text sizes
            // the Box, changing it changes the bubble size too.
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

        // One default drawable covers three Coil cases: fallback for null data, placeholder while
        // the request is loading, and error when loading fails.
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
        // Padding comes before size, so the dp_3 gap lies outside the dp_42 square and the circle
        // clip rounds only the square itself; Crop fills the circle without distorting the
        // picture.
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


/**
 * Lays out giftInfo.gifts as a two-column grid under a heading that names the receiver, and
 * reports a tap with the gift's position in that list. With a null giftInfo or an empty list, only
 * the heading is drawn; a null nickname leaves the highlighted part blank.
 */
@Composable
internal fun PrepareLoveGiftChoiceView(
    modifier: Modifier = Modifier,
    giftInfo: InteractExtraDataInfo?,
    onGiftClick: (index: Int) -> Unit
) {
    Column(modifier = modifier
        .fillMaxSize()
        .padding(dimensionResource(R.dimen.dp_12))
    ) {
        // Built once per composition and shared by the heading and every gift title.
        val fontFamily = FontFamily(Typeface.SERIF)
        Text(
            text = buildAnnotatedString {
                append("为")
                withStyle(SpanStyle(color = colorResource(R.color.pink_500))) {
                    append(giftInfo?.receiver?.receiveUserNickname ?: "")
                }
                append("挑选一个礼物吧~")
            },
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = fontFamily,
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
            )
        )
        Spacer(modifier = Modifier.height(R.dimen.dp_14))
        val giftList = giftInfo?.gifts
        // A null giftInfo or a null gifts list counts as zero, which skips the grid entirely.
        val giftSize = giftList?.size ?: 0
        if (giftSize > 0) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Ceiling of giftSize / 2. For 5 gifts, 5 / 2 = 2, plus 1 for the odd remainder,
                // gives 3 rows; for 4 gifts, 2 + 0 gives 2 rows.
                val rowCount = giftSize / 2 + if (giftSize % 2 == 0) 0 else 1
                repeat(rowCount) { i ->
                    if (i > 0) {
                        // Vertical gap only between rows, never above the first one.
                        Spacer(modifier = Modifier.height(R.dimen.dp_12))
                    }
                    // SpaceEvenly spreads the spare width around the two dp_92 cells and the dp_14
                    // spacer between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        repeat(2) { j ->
                            if (j > 0) {
                                Spacer(modifier = Modifier.width(R.dimen.dp_14))
                            }
                            // Row-major index into the gift list: row 2, column 1 gives 2 * 2 + 1
                            // = 5.
                            val index = i * 2 + j
                            if (index < giftSize) {
                                // The index < giftSize check already keeps this in range, so
                                // getOrNull only satisfies the nullable list type; a null gift
                                // still draws an empty image and a blank title.
                                val gift = giftList?.getOrNull(index)
                                Column(
                                    modifier = Modifier
                                        .width(R.dimen.dp_92)
                                        // click without ripple indication
                                        .composed {
                                            // composed gives each cell its own remembered
                                            // MutableInteractionSource. The lambda captures this
                                            // cell's index, which is the value the caller
                                            // receives.
                                            clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = null
                                            ) { onGiftClick.invoke(index) }
                                        },
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // aspectRatio(1.0f) makes the image a square as wide as the
                                    // dp_92 cell.
                                    Image(
                                        painter = rememberImagePainter(data = gift?.img),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .aspectRatio(1.0f)
                                    )
                                    // Titles are held to one centered, ellipsized line, so a long
                                    // name does not change the cell height and both cells in a row
                                    // stay level.
                                    Text(
                                        text = gift?.title ?: "",
                                        modifier = Modifier
                                            .padding(top = dimensionResource(R.dimen.dp_8))
                                            .fillMaxWidth(),
                                        color = colorResource(R.color.text_primary_color),
                                        fontSize = fontDimensionResource(R.dimen.sp_12),
                                        fontFamily = fontFamily,
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                }
                            } else {
                                // With an odd count, the last row holds one gift. This dp_92
                                // spacer stands in for the missing cell, so SpaceEvenly still
                                // places the lone gift in the left column instead of centering it.
                                Spacer(modifier = Modifier.width(R.dimen.dp_92))
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Part of the chat interaction adapter: builds the send-love content panel,
 * including the gift text, the audio preview and the action buttons.
 */
@Composable
internal fun PrepareSendLoveContentView(
    modifier: Modifier = Modifier,
    info: PartnerInteractRecordInfo,
    onTapPlayAudio: () -> Unit,
    onTapChangedContent: () -> Unit,
    onToggleChooseAudio: () -> Unit,
    onTapWriteBySelf: () -> Unit,
    onTapSendLoveHeart: () -> Unit
) {
    // Every action goes straight to a callback, and nothing in info is changed here. The checkbox
    // and the play state therefore update only when the caller recomposes with new data.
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
                append("为")
                // This id must equal the key in inlineContent below; the placeholder it reserves
                // in the text is where the gift image is drawn.
                appendInlineContent("gift-img")
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.pink_500)
                    )
                ) {
                    append("\"" + info.extra?.gift?.title + "\"")
                }
                append("选一个寄语吧~")
            },
            inlineContent = mapOf(
                Pair(
                    "gift-img",
                    InlineTextContent(
                        Placeholder(
                            width = fontDimensionResource(R.dimen.dp_35),
                            height = fontDimensionResource(R.dimen.dp_35),
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        // Fills the dp_35 placeholder, whose width and height are TextUnits, hence
                        // fontDimensionResource. The style's lineHeight uses the same dp_35 dimen
                        // so the line is tall enough for the TextCenter-aligned image.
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
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = fontDimensionResource(R.dimen.dp_35)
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
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                lineHeight = 1.15.em,
                letterSpacing = 0.05.em
            )
        )
        // 语音
        if (!info.extra?.sendLoveContent?.audio.isNullOrEmpty()) {
            // The audio preview shows only when sendLoveContent.audio is neither null nor empty; a
            // null extra or sendLoveContent counts as no audio. The clip and the background use
            // the same dp_100 pill shape, so the wave view is cut to the rounded outline.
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
                // isPlaying is read from info, and the trailing lambda only forwards the tap; the
                // wave reflects playback only after the caller updates isPlayingSameAudio.
                AudioWaveView(
                    Modifier.fillMaxSize(),
                    isPlaying = info.isPlayingSameAudio
                ) {
                    onTapPlayAudio()
                }
            }
            // The whole checkbox-plus-label row is the tap target, and it toggles through
            // onToggleChooseAudio.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .wrapContentSize()
                    // clickable without ripple
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onToggleChooseAudio() }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null extra or a null isSendLoveAudio counts as 1 and shows as checked; any
                // other value, such as 0, shows as unchecked.
                Image(
                    painter = painterResource(
                        id = if ((info.extra?.isSendLoveAudio ?: 1) == 1) R.mipmap.ic_for_global_checkbox_checked
                        else R.mipmap.ic_for_global_checkbox_uncheck
                    ),
                    contentDescription = null,
                    Modifier.size(R.dimen.dp_15)
                )
                Text(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.dp_6)),
                    text = "包含甜蜜语音",
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_12),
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
                fontSize = fontDimensionResource(R.dimen.sp_12),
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
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                BorderStroke(1.dp, colorResource(id = R.color.pink_500)),
                ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White),
                onClick = onTapWriteBySelf
            )
            // Fixed dp_20 gap between the two buttons, which the centered Row keeps together as
            // one group.
            Spacer(modifier = Modifier.width(R.dimen.dp_20))
            // 发出此心
            CommonButton(
                Modifier
                    .widthIn(min = dimensionResource(id = R.dimen.dp_96))
                    .height(R.dimen.dp_35),
                "发送礼物",
                TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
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

// Gift-received block of a chat item: title, gift image, divider, message and optional audio.
@Composable
internal fun GiftReceivedViewerView(
    modifier: Modifier = Modifier,
    info: PartnerInteractRecordInfo,
    onTapPlayAudio: () -> Unit
) {
    // A read-only card for a received gift; its only interaction is the audio play tap.
    Column(
        modifier = modifier
            .padding(dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //发出礼物
        val giftTitle = buildAnnotatedString {
            // A null sender or nickname leaves the highlighted span empty while the surrounding
            // text stays.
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
        // ImageRequest.Builder needs a Context, and LocalImageLoader supplies the loader provided
        // by the composition.
        val context = LocalContext.current
        // Unlike the avatar request, this one sets no placeholder, fallback or error drawable. The
        // slot therefore shows nothing while loading, when img is null, or when the load fails.
        val painter = rememberImagePainter(request = ImageRequest.Builder(context)
            .data(img)
            .build(), imageLoader = LocalImageLoader.current)
        // A fixed dp_111 by dp_154 box centered in the column, so the layout does not shift when
        // the image arrives.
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
        // letterSpacing and lineHeight passed as direct parameters take precedence over the same
        // fields of style; this style leaves both unset.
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
            // Here audio shows only when isSendLoveAudio is exactly 1, so null hides it. The send
            // panel, by contrast, treats null as checked and decides visibility by the audio URL.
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
                // Play state and taps go through the same isPlayingSameAudio and onTapPlayAudio
                // pair as in the send panel.
                AudioWaveView(
                    modifier = Modifier.fillMaxSize(),
                    isPlaying = info.isPlayingSameAudio,
                    onOperateTap = { onTapPlayAudio() }
                )

            }
        }
    }
}

// Option message with an optional left and right button below the text.

@Composable
internal fun OptionMessageView(
    modifier: Modifier = Modifier,
    message: String?,
    leftButtonText: String?,
    rightButtonText: String? = null,
    onLeftButtonTap: () -> Unit,
    onRightButtonTap: () -> Unit = {}
) {
    // A null message shows as empty text. The right-button parameters have defaults, so a caller
    // can pass a single button.
    Column(
        modifier = modifier.padding(all = dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = message ?: "",
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily( Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
        )
        // This gap below the message stays even when both button texts are empty.
        Spacer(modifier = Modifier.height(id = R.dimen.dp_12))
        // wrapContentSize with Center arrangement keeps the buttons centered under the message.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shown only when leftButtonText has characters. Each visible button has weight 1, so
            // two buttons share the row width equally and a single one takes it alone.
            if(leftButtonText.isNullOrEmpty().not())CommonButton(
                modifier = Modifier.weight(1f).height(id = R.dimen.dp_35),
                text = leftButtonText,
                textStyle = TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily( Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                border = BorderStroke(1.dp, colorResource(id = R.color.pink_500)),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White),
                onClick = onLeftButtonTap
            )
            // The spacer belongs to the right button, so a lone left button has no trailing gap,
            // while a lone right button gets a dp_20 gap before it.
            if(rightButtonText.isNullOrEmpty().not()){
                Spacer(modifier = Modifier.width(id = R.dimen.dp_20))
                CommonButton(
                    modifier = Modifier.weight(1f).height(id = R.dimen.dp_35),
                    text = rightButtonText,
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily( Typeface.SERIF)
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000)),
                    border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                    onClick = onRightButtonTap
                )
            }

        }
    }
}

/**
 * A card with an underlined heading and a warning icon above the caller's styled text; it takes no
 * callbacks.
 */
@Composable
internal fun ImportantMessageView(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
) {
    Column(
        modifier = modifier.padding(dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading row: the icon follows the label and is vertically centered to it.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            UnderlineText(
                text = "重要消息",
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF),
            )
            // offset shifts the icon dp_8 to the right only when it is drawn, so the Row's
            // measured size ignores the shift and the icon can extend past the Row's edge.
            Image(
                painter = painterResource(id = R.mipmap.ic_for_partner_ineract_waring_message),
                contentDescription = null,
                modifier =  Modifier
                    .offset(x = dimensionResource(id = R.dimen.dp_8),)
                    .size(R.dimen.dp_11, R.dimen.dp_12)
            )
        }
        // The caller's AnnotatedString keeps its own span styles; this TextStyle applies only
        // where the spans leave a property unset.
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            ),
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_12))
        )
    }
}
