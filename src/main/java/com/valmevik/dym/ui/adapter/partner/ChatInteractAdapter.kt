/*
 * Renders the partner-interaction chat list in Jetpack Compose. ChatInteractAdapter takes each
 * record and places it in one of two bubbles: a left-hand bubble inside MianMianChatContainer, or
 * a right-hand bubble for the user's own messages. It then fills that bubble according to the
 * record's type string. User actions leave through the adapter's nullable callback properties,
 * which carry the item position and record; a few actions instead change the record's extra data
 * or navigate. Article and question results pass through QuestionListView or QuestionAnswerView
 * into ExpandedListView, which keeps its own collapsed state, draws items separated by dividers
 * and adds a MoreButton. Search-result items are drawn by platform TextViews parsing HTML, so
 * keyword highlights can be inserted as font tags.
 */
package com.valmevik.dym.ui.adapter.partner

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.data.http.user.InteractExtraDataInfo
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.ui.adapter.base.ComposeAdapter
import com.valmevik.dym.utils.base.DurationUtils
import com.valmevik.dym.utils.view.fontDimensionResource
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.size
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.app.HiLogger
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.valmevik.dym.data.http.user.InteractExtraDataInfo.ArticleSearchResultItemInfo
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ripple
import android.os.Build
import android.text.Html
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.tooling.preview.Preview

/**
 * Binds each PartnerInteractRecordInfo to one chat row. Every callback property defaults to null
 * and is always called through a safe call, so an unset listener makes the matching tap do
 * nothing.
 */
class ChatInteractAdapter(ctx: Context, dataSource: MutableList<PartnerInteractRecordInfo> = mutableListOf()) :
    ComposeAdapter<PartnerInteractRecordInfo>(ctx, dataSource) {
    /**预览礼物*/
    var onPreviewGift: ((itemData: PartnerInteractRecordInfo) -> Unit)? = null

    /**送出礼物*/
    var onPresentGiftClick: ((position: Int, itemData: PartnerInteractRecordInfo, giftId: Long?) -> Unit)? =
        null

    /**选项按钮点击*/
    var onOptionButtonClick: ((position: Int, itemData: PartnerInteractRecordInfo, schemeType: String?, schemeAddr: String?) -> Unit)? =
        null

    /**选择替换礼物*/
    var onChangeLoveGiftContent: ((position: Int, interactId: Long?) -> Unit)? = null

    /**播放已选建议*/
    var onTapPlayAudioClick: ((position: Int, itemData: PartnerInteractRecordInfo) -> Unit)? =
        null

    /**编辑框焦点变更*/
    var onEditorFocusChanged: ((position: Int, hasFocus: Boolean) -> Unit)? = null

    /**切换录制语音内容*/
    var onSwitchAudioLoveContent: ((position: Int, interactId: Long?) -> Unit)? = null

    /**发送爱心*/
    var onSendLoveHeartClick: ((position: Int, itemData: PartnerInteractRecordInfo) -> Unit)? =
        null

    /**手动输入内容*/
    var onWriteLoveContentBySelf: ((position: Int, interactId: Long?) -> Unit)? = null

    /**显示相关问答内容*/
    var onShowArticleContent: ((position: Int, itemData: InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit)? =
        null

    /**
     * Builds one row: an optional time label, then the bubble. Records with isMmSend == 1, or of
     * type receive_love_content_audio, go in MianMianChatContainer; all others go in the user's
     * own bubble, chosen by role. A type missing from the when below produces an empty bubble
     * frame with no content.
     */
    @Composable
    override fun OnItemContentBuild(itemData: PartnerInteractRecordInfo, position: Int) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Used both as the label and for the duplicate check below. A null result becomes an
            // empty string, so two records whose text is null compare as equal.
            val curItemHourText = DurationUtils.getDurationText(itemData.createTime) ?: ""
            // Hides the label when the previous record is less than 59 seconds older, or has the
            // same duration text. Example: previous at 10:00:00 and this one at 10:00:30 gives
            // 30000 ms, below 59000, so no label; at 10:02:00 the gap is 120000 ms and the label
            // shows unless both texts match. A null createTime on this record yields 0 and hides
            // the label. A null previous createTime counts as 0 ms, so the gap is huge and only
            // matching text hides it.
            val showTime = run {
                // The first row has no predecessor, so it always gets a label.
                if (position == 0) {
                    return@run true
                }
                // Reads the adapter's list directly, so position must index dataSource and the
                // record before it must still be there.
                val preData = dataSource[position - 1]
                val preItemHourText = DurationUtils.getDurationText(preData.createTime) ?: ""
                val duration = itemData.createTime?.millis?.minus(preData.createTime?.millis ?: 0L) ?: 0L
                if (duration < 59 * 1000 || curItemHourText == preItemHourText) {
                    return@run false
                }
                return@run true
            }
            if (showTime) {
                // The outer vertical padding spaces the label from neighbouring rows; the inner
                // padding sits around the text itself.
                Text(
                    text = curItemHourText,
                    modifier = Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.dp_5))
                        .wrapContentSize()
                        .padding(
                            vertical = dimensionResource(id = R.dimen.dp_3),
                            horizontal = dimensionResource(id = R.dimen.dp_8)
                        ),
                    style = TextStyle(
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                )
            }
            // receive_love_content_audio goes on the left whatever isMmSend holds. The three audio
            // types also show the side PreviewButton, whose label switches for the received type,
            // and each tap reports the record to onPreviewGift.
            if (itemData.isMmSend == 1 || itemData.type == "receive_love_content_audio") {
                // 面面的消息
                MianMianChatContainer(
                    isSideContentVisible = arrayOf(
                        "send_love_choose_content_audio",
                        "send_love_custom_content_audio",
                        "receive_love_content_audio",
                    ).contains(itemData.type),
                    sideContent = {
                        PreviewButton(
                            modifier = Modifier.align(Alignment.Bottom)
                                .offset(y = -dimensionResource(id = R.dimen.dp_12)),
                            text = if (itemData.type == "receive_love_content_audio") "重播" else "预览",
                            onTap = {
                                onPreviewGift?.invoke(itemData)
                            }
                        )
                    },
                    content = {
                        when (itemData.type) {
                            "text" -> {
                                // Plain text messages show the record's top-level content, whereas
                                // system_text below reads extra.content.
                                Text(
                                    text = itemData.content ?: "",
                                    modifier = Modifier.padding(dimensionResource(id = R.dimen.dp_12)),
                                    style = TextStyle(
                                        color = colorResource(id = R.color.text_primary_color),
                                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                        fontFamily = FontFamily(Typeface.SERIF)
                                    ),
                                    letterSpacing = 0.05.em,
                                    lineHeight = 1.2.em
                                )
                            }
                            // 调用礼物内容发送页面
                            "send_love_choose_gift" -> {
                                // The chooser's index is mapped to a gift id. An index outside
                                // extra.gifts gives a null id, which is still passed to
                                // onPresentGiftClick.
                                PrepareLoveGiftChoiceView(
                                    giftInfo = itemData.extra,
                                    onGiftClick = { choiceIndex ->
                                        onPresentGiftClick?.invoke(
                                            position, itemData, itemData.extra?.gifts?.getOrNull(
                                                choiceIndex
                                            )?.id
                                        )
                                    }
                                )
                            }
                            // 调用选择礼物后的内容发送页面
                            "send_love_choose_content_audio" -> {
                                // Audio-content step. The play, change-content, write-by-self and
                                // send taps are forwarded to adapter callbacks with the position;
                                // the audio toggle is handled here instead.
                                PrepareSendLoveContentView(info = itemData,
                                    onTapPlayAudio = {
                                        onTapPlayAudioClick?.invoke(position, itemData)
                                    },
                                    onTapChangedContent = {
                                        onChangeLoveGiftContent?.invoke(position, itemData.id)
                                    },
                                    onToggleChooseAudio = {
                                        itemData.extra?.isSendLoveAudio =
                                            when (itemData.extra?.isSendLoveAudio ?: 1) {
                                                // Flips isSendLoveAudio on the record's extra
                                                // object: a null value counts as 1 and becomes 0, 1
                                                // becomes 0, and any other value becomes 1. The row
                                                // is then handed to replaceItemSource as a copy of
                                                // itemData rather than the same instance.
                                                1 -> 0
                                                else -> 1
                                            }
                                        replaceItemSource(position, itemData.copy())
                                    },
                                    onTapWriteBySelf = {
                                        onWriteLoveContentBySelf?.invoke(position, itemData.id)
                                    },
                                    onTapSendLoveHeart = {
                                        onSendLoveHeartClick?.invoke(position, itemData)
                                    })
                            }
                            // 切换为录制语音内容的页面
                            "send_love_custom_content_audio" -> {
                                // Custom-message step. The view writes the typed text into
                                // extra.sendLoveContent as the user edits, so the record passed to
                                // onSendLoveHeartClick already carries it. isSendLoveAudio is
                                // forced to 0 right before that call, so the listener sees text
                                // mode.
                                PrepareSendLoveCustomContentView(
                                    recordInfo = itemData,
                                    onEditorFocusChanged = { hasFocus ->
                                        onEditorFocusChanged?.invoke(
                                            position, hasFocus
                                        )
                                    },
                                    onTapSwitchToAudioGift = {
                                        onSwitchAudioLoveContent?.invoke(position, itemData.id)
                                    },
                                    onTapSendLoveHeart = {
                                        itemData.extra?.isSendLoveAudio = 0
                                        onSendLoveHeartClick?.invoke(position, itemData)
                                    }
                                )
                            }
                            "receive_love_content_audio" -> {
                                // Received gift. Only playback is wired here; replay from the side
                                // button goes through onPreviewGift.
                                GiftReceivedViewerView(info = itemData,
                                    onTapPlayAudio = {
                                        onTapPlayAudioClick?.invoke(position, itemData)
                                    })
                            }
                            "system_text" -> {
                                // System text reads extra.content, and a missing extra or content
                                // shows as an empty string.
                                Text(
                                    text = itemData.extra?.content ?: "",
                                    modifier = Modifier.padding(dimensionResource(id = R.dimen.dp_12)),
                                    style = TextStyle(
                                        color = colorResource(id = R.color.text_primary_color),
                                        fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                        fontFamily = FontFamily(Typeface.SERIF)
                                    ),
                                    letterSpacing = 0.05.em,
                                    lineHeight = 1.2.em
                                )
                            }
                            "option" -> {
                                // Each of the two buttons reports its own jump type and address
                                // from extra.dialogue, and both may be null. Missing button labels
                                // become empty strings.
                                OptionMessageView(
                                    message = itemData.extra?.content ?: "",
                                    leftButtonText = itemData.extra?.dialogue?.dialogueContentOption1
                                        ?: "",
                                    rightButtonText = itemData.extra?.dialogue?.dialogueContentOption2
                                        ?: "",
                                    onLeftButtonTap = {
                                        onOptionButtonClick?.invoke(
                                            position,
                                            itemData,
                                            itemData.extra?.dialogue?.dialogueContentOption1JumpType,
                                            itemData.extra?.dialogue?.dialogueContentOption1JumpAddr
                                        )
                                    },
                                    onRightButtonTap = {
                                        onOptionButtonClick?.invoke(
                                            position,
                                            itemData,
                                            itemData.extra?.dialogue?.dialogueContentOption2JumpType,
                                            itemData.extra?.dialogue?.dialogueContentOption2JumpAddr
                                        )
                                    })
                            }
                            "important_text" -> {
                                // Wraps extra.content in an AnnotatedString with no spans; null
                                // becomes empty text.
                                ImportantMessageView(text = AnnotatedString(itemData.extra?.content ?: ""))
                            }
                            // 未建立连接时的提示消息
                            "send_love_null_relation" -> {
                                // No-relation prompt. Its single button records an analytics event
                                // and navigates to the partner center. The cast requires the
                                // adapter's context to be an Activity; any other Context throws
                                // ClassCastException.
                                OptionMessageView(
                                    message = "你还未建立连接，不能发射爱心，前往连接",
                                    leftButtonText = "立即前往",
                                    onLeftButtonTap = {
                                        AnalyticsTracker.singleton()
                                            .trackGotoProtectionCenter(2)
                                        (context as Activity).navigateForward("/app/user_central/partner/partner_center")
                                    },
                                )
                            }
                            "popular_science_articles_rand" -> {
                                // Random recommendations show the recommend header. An item tap
                                // first goes to onShowArticleContent and is then tracked; expand
                                // and collapse taps are only tracked.
                                QuestionListView(
                                    isRecommend = true,
                                    userNickName = UserGlobalConfig.userNickName ?: "",
                                    dataSource = itemData.extra?.systemResult
                                        ?: emptyList(),
                                    onShowArticleContent = {
                                        onShowArticleContent?.invoke(position, it)
                                        AnalyticsTracker.singleton().trackClickHotQuestion()
                                    },
                                    onExpandOrCollapseContent = {
                                        AnalyticsTracker.singleton().trackClickMoreAnswer()
                                    }
                                )
                            }
                            "popular_science_articles_search" -> {
                                // A search with no matches falls back to the system list under the
                                // no-answer header. isNullOrEmpty treats a null list the same as
                                // an empty one.
                                if (itemData.extra?.searchResult.isNullOrEmpty()) {
                                    QuestionListView(
                                        isRecommend = false,
                                        userNickName = UserGlobalConfig.userNickName ?: "",
                                        dataSource = itemData.extra?.systemResult
                                            ?: emptyList(),
                                        onShowArticleContent = {
                                            onShowArticleContent?.invoke(position, it)
                                            AnalyticsTracker.singleton()
                                                .trackClickCustomQuestion()
                                        },
                                        onExpandOrCollapseContent = {
                                            AnalyticsTracker.singleton().trackClickMoreAnswer()
                                        }
                                    )
                                } else {
                                    // Matching results are listed with the search keyword
                                    // highlighted in each title and description.
                                    QuestionAnswerView(
                                        keyword = itemData.extra?.keywords,
                                        dataSource = itemData.extra?.searchResult
                                            ?: emptyList(),
                                        onShowArticleContent = {
                                            onShowArticleContent?.invoke(position, it)
                                            AnalyticsTracker.singleton()
                                                .trackClickRelationQuestion()
                                        },
                                        onExpandOrCollapseContent = {
                                            AnalyticsTracker.singleton().trackClickMoreAnswer()
                                        }
                                    )
                                }
                            }
                        }
                    }
                )
            } else {
                // 用户自己发送的消息
                when (UserGlobalConfig.userRoleType) {
                    // The user's own message: the BoyFriend role gets BoyFriendChatView, and every
                    // other role, null included, gets ConfidanteChatView.
                    UserRoleType.BoyFriend -> {
                        // avatar may be null here; BoyFriendChatView's image request then shows
                        // its default avatar through the fallback.
                        BoyFriendChatView(
                            avatar = UserGlobalConfig.userAvatar,
                            text = AnnotatedString(itemData.content ?: "")
                        )
                    }
                    else -> {
                        // The default avatar depends on the current relation type. A null avatar
                        // URL is passed as an empty string.
                        ConfidanteChatView(
                            defaultAvatarId = when (UserGlobalConfig.currentRelationType) {
                                UserRelationType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                                else -> R.mipmap.ic_for_user_default_avatar
                            },
                            avatar = UserGlobalConfig.userAvatar ?: "",
                            text = AnnotatedString(itemData.content ?: "")
                        )
                    }
                }
            }
        }
    }
}


/**
 * Right-aligned user bubble. The 60 dp start padding keeps a left margin, the bubble grows up to
 * the remaining width but shrinks to short text, and the avatar sits at the row's end.
 */
@Composable
 internal fun BoyFriendChatView(
     modifier: Modifier = Modifier,
     @DrawableRes defaultAvatarId: Int = R.mipmap.ic_for_user_default_bf_avatar,
     avatar: Any?,
     text: AnnotatedString
 ) {
     // Arrangement.End pushes bubble and avatar to the right edge. Alignment.Top keeps the avatar
     // level with the first line of a multi-line bubble.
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
         // weight(1f, fill = false) caps the bubble at the width left beside the avatar without
         // stretching short messages. propagateMinConstraints passes the 133 x 35 dp minimum to
         // both background and text, so the stretched bubble image is never smaller than that.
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
         // Coil request that shows defaultAvatarId in three cases: while loading, when avatar is
         // null (fallback), and when loading fails (error).
         val painter = rememberImagePainter(
             request = ImageRequest.Builder(LocalContext.current)
                 .data(avatar)
                 .fallback(defaultAvatarId)
                 .placeholder(defaultAvatarId)
                 .error(defaultAvatarId)
                 .build(),
             imageLoader = LocalImageLoader.current
         )
         // The image is cropped to fill the 42 dp square and then clipped to a circle.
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

/**
 * 绵绵聊天气泡容器
 */
@Composable
private fun MianMianChatContainer(
    modifier: Modifier = Modifier,
    isSideContentVisible: Boolean = false,
    sideContent: @Composable RowScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    // The end padding drops to 0 when the side button is shown, so the button takes the space that
    // is otherwise a 60 dp right margin.
    Row(
        modifier = modifier
            .padding(
                top = dimensionResource(R.dimen.dp_12),
                end = dimensionResource(if (isSideContentVisible) R.dimen.dp_0 else R.dimen.dp_60),
                bottom = dimensionResource(R.dimen.dp_12)
            )
            .fillMaxWidth()
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 头像
        Image(
            painter = painterResource(R.mipmap.ic_for_partner_interact_rabbit_avatar),
            contentDescription = "绵绵",
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.dp_3)
                )
                .size(R.dimen.dp_42)
                .clip(shape = CircleShape), // 圆形
            contentScale = ContentScale.Crop
        )
        // Same sizing as the user bubble: capped to the remaining row width, at least 133 x 35 dp,
        // and that minimum reaches both children through propagateMinConstraints.
        Box(
            modifier = Modifier
                .defaultMinSize(
                    minWidth = dimensionResource(R.dimen.dp_133),
                    minHeight = dimensionResource(R.dimen.dp_35)
                )
                .weight(1f, false),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true
        ) {
            // The bubble background is inset by 1 dp and stretched to the box with FillBounds, so
            // it scales to content of any length.
            Image(
                painter = drawablePainter(R.mipmap.bg_for_partner_interact_mm_chat),
                contentDescription = null,
                modifier = Modifier
                    .padding(1.dp)
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // Padding is asymmetric, 12 dp at the start and 6 dp at the end, and the content is
            // centered vertically against the start edge.
            Box(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.dp_12),
                        end = dimensionResource(R.dimen.dp_6),
                    ),
                contentAlignment = Alignment.CenterStart
            ) {
                // content runs in this inner Box's scope, so callers may use BoxScope modifiers
                // such as align.
                content()
            }
        }

        // sideContent receives the Row's scope, which is what lets the adapter's preview button
        // use align(Alignment.Bottom).
        if (isSideContentVisible) {
            sideContent.invoke(this)
        }
    }
}

/**
 * Lets the user write a message for the chosen gift. It shows a heading with the gift image
 * inlined, then a text field capped at 30 characters that writes straight into
 * recordInfo.extra.sendLoveContent, then buttons to switch to audio or to send. Focus is reported
 * through onEditorFocusChanged only when it actually changes.
 */
@Composable
fun PrepareSendLoveCustomContentView(
    modifier: Modifier = Modifier,
    recordInfo: PartnerInteractRecordInfo,
    onEditorFocusChanged: (Boolean) -> Unit,
    onTapSwitchToAudioGift: () -> Unit,
    onTapSendLoveHeart: () -> Unit
) {
    // Captured during composition because the onFocusEvent lambda is not composable and cannot
    // read composition locals itself.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The id gift-img here must match the key in inlineContentMap below, so that the gift
        // image is placed at this point in the text.
        val inlineContentAnnotated = buildAnnotatedString {
            append("为")
            appendInlineContent("gift-img")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.pink_500))) {
                append("\"" + recordInfo.extra?.gift?.title + "\"")
            }
            append("礼物写一个寄语吧~")
        }

        // The placeholder is 35 x 35 in text units, the same value as the Text's lineHeight below,
        // so the image fits inside one line.
        val inlineContentMap = mapOf(
            "gift-img" to InlineTextContent(
                Placeholder(
                    fontDimensionResource(R.dimen.dp_35),
                    fontDimensionResource(R.dimen.dp_35),
                    PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // Loads the gift image with no placeholder or error drawable set, so the slot
                // stays blank until the image arrives or if loading fails.
                val painter = rememberImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(recordInfo.extra?.gift?.img)
                        .build()
                )
                Image(
                    painter = painter,
                    contentDescription = "礼物图片",
                    modifier = Modifier.fillMaxSize()
                )
            }
        )

        Text(
            text = inlineContentAnnotated,
            inlineContent = inlineContentMap,
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = fontDimensionResource(R.dimen.dp_35)
            )
        )
        // 礼物编辑框
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = dimensionResource(R.dimen.dp_20)
                )
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Seeded once from the record's saved content. remember has no key, so a change to
            // recordInfo made elsewhere is not read back while this view stays composed.
            var editorContent by remember {
                mutableStateOf(TextFieldValue(recordInfo.extra?.sendLoveContent?.content ?: ""))
            }

            // 当前的状态
            var editorIsFocus by remember { mutableStateOf(false) }

            // Keeps at most the first 30 UTF-16 chars and mirrors the kept text into recordInfo;
            // that is how the typed message reaches the send listener. Example: pasting 45
            // characters leaves the first 30 in both the field and the record.
            BasicTextField(
                value = editorContent,
                onValueChange = {
                    val str = it.text
                    val content: String = if (str.length > 30) {
                        str.substring(0, 30)
                    } else {
                        str
                    }
                    editorContent = it.copy(text = content)
                    recordInfo.extra?.sendLoveContent?.content = content
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusEvent {
                        // Whenever the field reports it is not focused, focus is cleared with
                        // force = true across the hierarchy.
                        if (!it.isFocused) {
                            // 通过 Compose 让输入框失去 Focus
                            focusManager.clearFocus(true)
                        }
                        // Focus events can repeat the same state, so comparing with editorIsFocus
                        // makes the callback fire only on a real change. Because the state starts
                        // as false, an initial unfocused event is not reported.
                        if (editorIsFocus != it.isFocused) {
                            editorIsFocus = it.isFocused
                            onEditorFocusChanged.invoke(editorIsFocus)
                        }
                        // Logs every focus event, including those that change nothing.
                        HiLogger.singleton().info("当前的Focus状态 -> $it")
                    },
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    textAlign = TextAlign.Center,
                    lineHeight = 1.2.em
                ),
                cursorBrush = SolidColor(colorResource(id = R.color.pink_500)),
                decorationBox = { innnerTextField ->
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // 提示语
                        if (editorContent.text.isEmpty()) {
                            // The hint is shown only while the text is empty. It sits in the same
                            // Box as the field, under the cursor position.
                            Text(
                                text = "这一段是我自己写的祝福",
                                style = TextStyle(
                                    color = colorResource(id = R.color.purple_150),
                                    fontSize = fontDimensionResource(R.dimen.sp_13),
                                    fontFamily = FontFamily(Typeface.SERIF),
                                    textAlign = TextAlign.Start
                                )
                            )
                        }
                        // The inner field is called once inside decorationBox. The hint before it
                        // and the underline after it are stacked in the same Box.
                        innnerTextField()
                        // 底线
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .offset(y = dimensionResource(R.dimen.dp_3))
                                .fillMaxWidth()
                                .height(height = 1.dp)
                                .alpha(0.8f)
                                .background(colorResource(id = R.color.purple_150))
                        )
                    }
                }
            )
        }
        // 按钮列表
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = dimensionResource(R.dimen.dp_20),
                    bottom = dimensionResource(R.dimen.dp_8)
                )
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Outlined button that only forwards to onTapSwitchToAudioGift; the adapter then
            // reports the position and record id.
            CommonButton(
                modifier = Modifier
                    .widthIn(min = dimensionResource(R.dimen.dp_96))
                    .height(id = R.dimen.dp_35),
                text = "甜蜜语音",
                textStyle = TextStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000)),
                border = BorderStroke(1.dp, colorResource(id = R.color.pink_500)),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White)
            ) {
                onTapSwitchToAudioGift.invoke()
            }
            // A fixed 20 dp gap between the two buttons.
            Spacer(modifier = Modifier.width(R.dimen.dp_20))
            // Filled send button: white text on pink with a darker pink border. The tap only
            // invokes onTapSendLoveHeart; the adapter sets text mode before forwarding.
            CommonButton(
                modifier = Modifier
                    .widthIn(min = dimensionResource(R.dimen.dp_96))
                    .height(id = R.dimen.dp_35),
                text = "发送礼物",
                textStyle = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000)),
                border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colorResource(
                        id = R.color.pink_500
                    )
                ),
            ) {
                onTapSendLoveHeart.invoke()
            }
        }
    }
}

// Renders the message that the love gift box sent to the given user was opened,
// with the user's nickname highlighted in pink.
@Composable
private fun GiftReceivedMessageView(
    modifier: Modifier = Modifier,
    userNickName: String? = null,
) {
    // FlowRow lets the icon and text wrap onto a new line when the width is narrow, and centers
    // both on the cross axis.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.dp_12)),
        crossAxisAlignment = FlowCrossAxisAlignment.Center
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_for_partner_interact_beauty_gift),
            contentDescription = null,
            modifier = Modifier.size(R.dimen.dp_25)
        )
        Text(
            text = buildAnnotatedString {
                append("送给")
                withStyle(style = SpanStyle(colorResource(id = R.color.pink_500))) {
                    append("$userNickName")
                }
                append("的爱心礼盒已拆开~")
            },
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.15.em
            )
        )
    }
}

/**
 * 折叠展开文章问题视图
 */
@Composable
internal fun QuestionListView(
    modifier: Modifier = Modifier,
    isRecommend: Boolean,
    userNickName: String?,
    foldLimitSize: Int = 3,
    dataSource: List<ArticleSearchResultItemInfo>,
    onShowArticleContent: (ArticleSearchResultItemInfo) -> Unit = {},
    onExpandOrCollapseContent: () -> Unit = {}
) {
    // Draws one of two headers. The recommend intro is followed by a divider. The no-answer header
    // shows an image, the nickname message, a divider and a label. Either way the same items then
    // go to ExpandedListView.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isRecommend) {
            Text(
                text = "棉棉列出了一些常见问题，不知道能否解决棉崽的疑问？",
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_20),
                        vertical = dimensionResource(id = R.dimen.dp_12)
                    )
                    .fillMaxWidth(),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
                style = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            /** 分割线 */
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.9f)
                    .height(R.dimen.dp_1)
                    .background(color = colorResource(id = R.color.purple_20))
            )
        } else {
            Image(
                painter = painterResource(id = R.mipmap.ic_for_partner_ineract_none_answer),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .size(R.dimen.dp_101, R.dimen.dp_99)
            )
            // The nickname is shown in pink, with null as empty, followed by the rest of the
            // message in the primary color.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.pink_500),
                            fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) { append("${userNickName ?: ""}") }
                    withStyle(
                        style = SpanStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    ) { append("，你的疑惑我暂时无法回答，棉棉") }
                },
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_20),
                        vertical = dimensionResource(id = R.dimen.dp_12)
                    )
                    .fillMaxWidth(),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em
            )
            /** 分割线 */
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.9f)
                    .height(R.dimen.dp_1)
                    .background(color = colorResource(id = R.color.purple_20))
            )
            Spacer(
                modifier = Modifier.width(R.dimen.dp_12)
            )
            Text(
                text = "可能想知道", modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.dp_20),
                        vertical = dimensionResource(id = R.dimen.dp_6)
                    ),
                style = TextStyle(
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    lineHeight = 1.2.em
                )
            )
        }
        // Items are collapsed to foldLimitSize, 3 by default. Each item shows its title, dimmed
        // when isRead() is true, and a tap passes the item to onShowArticleContent.
        ExpandedListView(/** 开始展开列表 - 问题 */
            foldLimitSize = foldLimitSize,
            dataSource = dataSource,
            itemBuilder = { data: ArticleSearchResultItemInfo ->
                QuestionItemView(
                    s = data.title,
                    z = data.isRead(),
                    function = {
                        onShowArticleContent.invoke(data)
                    }
                )
            },
            onExpandOrCollapseContent = onExpandOrCollapseContent
        )
    }
}

//首次显示时的条数
private const val QUESTION_ANSWER_SHOW_MAX = 3

//字间距
private const val QUESTION_ANSWER_LINE_HEADER = 0.05


/**
 * 文章搜素结果—提问时关联查询的文章
 */
@Composable
internal fun QuestionAnswerView(
    modifier: Modifier = Modifier,
    keyword: String?,
    /**折叠显示时默认最大超过几条显示折叠*/
    foldLimitSize: Int = QUESTION_ANSWER_SHOW_MAX,
    dataSource: List<InteractExtraDataInfo.ArticleSearchResultItemInfo>,
    onShowArticleContent: (InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit = {},
    onExpandOrCollapseContent: () -> Unit = {},
) {
    // A header built from three spans, with only the keyword part in pink, followed by the
    // expandable result list.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val annotatedStringLayer = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                )
            ) {
                append("以下是棉棉关于")

            }
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.pink_500),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                )
            ) {
                // The keyword is wrapped in quotes; a null keyword shows as an empty pair of
                // quotes.
                append("\"${keyword ?: ""}\"")
            }
            withStyle(
                SpanStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                )
            ) {
                append("为你找到的相关信息")
            }
        }
        // letterSpacing takes QUESTION_ANSWER_LINE_HEADER, 0.05 em, the same spacing as the other
        // texts in this list.
        Text(
            text = annotatedStringLayer,
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_20),
                    vertical = dimensionResource(id = R.dimen.dp_12)
                )
                .fillMaxWidth(),
            letterSpacing = QUESTION_ANSWER_LINE_HEADER.em,
            lineHeight = 1.2.em,
        )
        // Every item gets the same keyword, so it is highlighted in both its title and its
        // description.
        ExpandedListView(
            foldLimitSize = foldLimitSize,
            dataSource = dataSource,
            itemBuilder = { itemInfo ->
                QuestionAnswerItemView(
                    keyword = keyword,
                    title = itemInfo.title,
                    description = itemInfo.description,
                    isRead = itemInfo.isRead(),
                    onTap = { onShowArticleContent(itemInfo) }
                )
            },
            onExpandOrCollapseContent = onExpandOrCollapseContent
        )
    }
}

/**
 * Shows the first foldLimitSize items of dataSource with dividers. When there are more, a
 * MoreButton switches between that prefix and the full list. The collapsed state lives in this
 * composition, starts collapsed and is not keyed to dataSource, so it survives list changes at the
 * same position.
 */
@Composable
private fun ExpandedListView(
    modifier: Modifier = Modifier,
    foldLimitSize: Int = 3,
    firstItemDividerEnabled: Boolean = true,
    dataSource: List<InteractExtraDataInfo.ArticleSearchResultItemInfo>,
    itemBuilder: @Composable (InteractExtraDataInfo.ArticleSearchResultItemInfo) -> Unit,
    onExpandOrCollapseContent: () -> Unit = {}
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val isCollapse = remember { mutableStateOf(true) }
        val dataSourceSize = dataSource.size
        // While collapsed, only the first foldLimitSize items are rendered
        val rendersSize = when {
            // Worked example with foldLimitSize 3: five items render 3 while collapsed and 5 when
            // expanded; two items render 2 in either state.
            !isCollapse.value -> dataSource.size
            dataSourceSize >= foldLimitSize -> foldLimitSize
            else -> dataSourceSize
        }

        // rendersSize never exceeds the list size, so getOrNull finds every index; a negative
        // foldLimitSize makes repeat draw nothing.
        repeat(rendersSize) { index ->
            dataSource.getOrNull(index)?.also {
                // Same as index > 0 || firstItemDividerEnabled. With the default true, every item,
                // the first included, gets a divider above it; false removes only the first.
                if ((index == 0 && firstItemDividerEnabled) || index > 0) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(0.9f)
                            .height(R.dimen.dp_1)
                            .background(colorResource(id = R.color.purple_20))
                    )
                }
                itemBuilder(it)
            }
        }
        // The divider and button appear only when some items would be hidden. A list exactly
        // foldLimitSize long, e.g. 3 of 3, gets neither.
        if (dataSourceSize > foldLimitSize) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(0.9f)
                    .height(R.dimen.dp_1)
                    .background(colorResource(id = R.color.purple_20))
            )
            // The button shows the expanded form whenever the list is not collapsed.
            MoreButton(
                isExpanded = !isCollapse.value,
                onTap = remember(isCollapse, onExpandOrCollapseContent) {
                    {
                        // Flips the state first and then notifies, so the callback runs on both
                        // expand and collapse. The lambda is remembered against the state and the
                        // callback, so MoreButton gets the same instance across recompositions.
                        isCollapse.value = !isCollapse.value
                        onExpandOrCollapseContent()
                    }
                }
            )
        }
    }
}

/**
 * One tappable question row. The text comes from s, with null shown as empty. z picks purple_150
 * instead of the primary color. function runs on tap.
 */
@Composable
private fun QuestionItemView(
    modifier: Modifier = Modifier,
    s: String?,
    z: Boolean,
    function: () -> Unit
) {
    // clickable comes before padding, so the ripple and the touch area cover the whole padded row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = ripple(color = colorResource(id = R.color.grey_30)),
                onClick = function
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_20),
                vertical = dimensionResource(id = R.dimen.dp_12)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets long titles wrap before reaching the 8 dp spacer and the arrow, keeping
        // the arrow visible.
        Text(
            text = s ?: "",
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = colorResource(
                    id = if (z) R.color.purple_150 else R.color.text_primary_color
                ),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(typeface = android.graphics.Typeface.SERIF)
            )
        )
        Spacer(modifier = Modifier.width(R.dimen.dp_8))
        Image(
            painter = painterResource(id = R.mipmap.ic_nav_forward),
            contentDescription = null,
            modifier = Modifier.size(R.dimen.dp_8)
        )
    }
}

// Draws one question-and-answer item: a title and description with the keyword
// highlighted, tappable as a whole.

@Composable
private fun QuestionAnswerItemView(
    modifier: Modifier = Modifier,
    keyword: String? = null,
    title: String? = null,
    description: String? = null,
    isRead: Boolean = false,
    onTap: () -> Unit = {},
) {
    // Kept for building the TextViews and for color and dimension lookups made outside Compose's
    // resource helpers.
    val context = LocalContext.current
    // isInEditMode is true in layout preview tooling. There the item falls back to plain Compose
    // Text showing the raw title and description, with no HTML parsing.
    val isEditMode = LocalView.current.isInEditMode
    val keywordColor = AppUtils.getColorById(context, R.color.pink_500)
    // Color ints are ARGB. Masking with 0xFFFFFF drops the alpha and %06X pads to six hex digits,
    // e.g. 0xFFE91E63 becomes #E91E63, the form used in the font color attribute.
    val keywordColorString = String.format("#%06X", keywordColor and 0xFFFFFF)
    // One interaction source for the whole item, so a single ripple covers title and description
    // together.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource,
                indication = ripple(color = colorResource(id = R.color.grey_30)),
                onClick = onTap
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_20),
                vertical = dimensionResource(id = R.dimen.dp_12)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!isEditMode) {
            // The pixel size is read once and used both as the TextView size in px and as the base
            // for line spacing.
            val textSizeSP12 = DensityUtils.getPxDimensionById(context,R.dimen.sp_12)
            // Highlight tags are removed before the keyword is wrapped, so only the font tag
            // styles the keyword. A null title becomes empty text.
            val titleText = title.orEmpty()
                ?.replace("(</?highlight>)".toRegex(), "")
                ?.let {
                    // String.replace is literal and case-sensitive, so only exact occurrences of
                    // keyword are wrapped in the font tag.
                    if (keyword.isNullOrEmpty()) it else it.replace(
                        keyword,
                        "<font color=\"$keywordColorString\">$keyword</font>"
                    )
                }
            // The factory builds the TextView once. update runs after it and on each
            // recomposition, re-applying the read color and the parsed text, so the factory's
            // initial color is replaced before display.
            AndroidView(
                factory = { _ ->
                    TextView(context).apply {
                        // TextView letter spacing is in ems, which matches the 0.05 em used by the
                        // Compose texts.
                        letterSpacing = 0.05f
                        setTextColor(AppUtils.getColorById(context,R.color.text_primary_color))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSP12)
                        // With a multiplier of 0, the line height becomes the added amount alone,
                        // 1.2 times the text size; e.g. 36 px text gives 43.2 px lines.
                        setLineSpacing(textSizeSP12 * 1.2f, 0f)
                        // fromHtml turns the font tags into colored spans. API 26 and above use
                        // the overload with a legacy-mode flag; older devices use the
                        // single-argument form.
                        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(titleText)
                        }
                    }
                },
                update = {
                    it.setTextColor(AppUtils.getColorById(context,if (isRead) R.color.purple_150 else R.color.text_primary_color))
                    it.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Html.fromHtml(titleText, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(titleText)
                    }
                }
            )
        } else {
            // The preview fallback shows the raw title, underlined, with any highlight tags left
            // in.
            Text(
                text = title.orEmpty(),
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 1.2.em
                )
            )
        }
        // A 9 dp gap between title and description.
        Spacer(modifier = Modifier.height(id = R.dimen.dp_9))
        if (!isEditMode) {
            // The description follows the same path as the title at 11 sp: highlight tags are
            // stripped, the keyword is wrapped, and a TextView parses the result.
            val textSizeSP11 = DensityUtils.getPxDimensionById(context,R.dimen.sp_11)
            val descText = description.orEmpty()
                ?.replace("(</?highlight>)".toRegex(), "")
                ?.let {
                    if (keyword.isNullOrEmpty()) it else it.replace(
                        keyword,
                        "<font color=\"$keywordColorString\">$keyword</font>"
                    )
                }
            AndroidView(
                factory = { _ ->
                    TextView(context).apply {
                        letterSpacing = 0.05f
                        setTextColor(AppUtils.getColorById(context,R.color.text_primary_color))
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSP11)
                        setLineSpacing(textSizeSP11 * 1.2f, 0f)
                        text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Html.fromHtml(descText, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(descText)
                        }
                    }
                },
                update = {
                    it.setTextColor(AppUtils.getColorById(context,if (isRead) R.color.purple_150 else R.color.text_primary_color))
                    it.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Html.fromHtml(descText, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(descText)
                    }
                }
            )
        } else {
            // The preview fallback shows the raw description without underline or highlighting.
            Text(
                text = description.orEmpty(),
                style = TextStyle(
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_11),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    lineHeight = 1.2.em
                )
            )
        }
    }
}

/**
 * Renders BoyFriendChatView with a null avatar, so the image request's fallback shows the default
 * avatar, next to a two-line message.
 */
@Composable
private fun PreviewBoyFriendChatView() {
    BoyFriendChatView(
        avatar = null,
        text = AnnotatedString("我要发射爱心\n爱心爆棚了哦")
    )
}

/**
 * Small circular text button. Width 35 dp with aspect ratio 1 gives a 35 dp square, and it is
 * clipped to a circle before clickable, so the 100 dp ripple is cut to that circle.
 */
@Composable
fun PreviewButton(modifier: Modifier = Modifier, text: String, onTap: () -> Unit) {
    Box(
        modifier = modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_8),
                vertical = dimensionResource(id = R.dimen.dp_12)
            )
            .width(R.dimen.dp_35)
            .aspectRatio(1f)
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.purple_150),
                shape = CircleShape
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    radius = dimensionResource(id = R.dimen.dp_100)
                ),
                onClick = onTap
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
    }
}

/**
 * Full-width 36 dp toggle row. It shows the collapse label when expanded and the show-more label
 * otherwise, and its arrow is rotated 180 degrees while expanded.
 */
@Composable
private fun MoreButton(modifier: Modifier = Modifier, isExpanded: Boolean, onTap: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(R.dimen.dp_36)
            // Click handling without ripple indication
            .composed {
                // composed allows remember inside the modifier, giving each use of the modifier
                // its own interaction source.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onTap
                )
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (isExpanded) "收起" else "查看更多",
            style = TextStyle(
                color = colorResource(id = R.color.pink_500),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        // The arrow is shifted 7 dp right of the text. offset does not change layout size, so the
        // centered arrangement ignores the shift.
        Image(
            painter = painterResource(R.mipmap.ic_for_partner_interact_arrow_down),
            contentDescription = null,
            modifier = Modifier.Companion
                .align(Alignment.Companion.CenterVertically)
                .offset(x = dimensionResource(R.dimen.dp_7))
                .rotate(if (isExpanded) 180f else 0f)
                .size(R.dimen.dp_8)
        )
    }
}

@Composable
@Preview
private fun PreviewDearFriendChatView() {
    // Preview of ConfidanteChatView with an empty avatar string.
    ConfidanteChatView(avatar = "", text = AnnotatedString("我要发射爱心"))
}

@Composable
@Preview
private fun PreviewChatView() {
    // verticalScroll with Bottom arrangement stacks the previews from the bottom, as a chat would.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Bottom
    ) {
        // The trailing lambda becomes content, so a user bubble is drawn inside the left bubble
        // using the container's default side settings.
        MianMianChatContainer {
            BoyFriendChatView(avatar = null, text = AnnotatedString("我要发射爱心"))
        }
        MianMianChatContainer {
            BoyFriendChatView(avatar = null, text = AnnotatedString("我要发射爱心"))
        }
        MianMianChatContainer {
            ConfidanteChatView(avatar = "", text = AnnotatedString("我要"))
        }
    }
}

@Composable
@Preview
private fun PreviewChatView2() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Bottom
    ) {

        MianMianChatContainer {
            BoyFriendChatView(avatar = null, text = AnnotatedString("我要发射爱心"))
        }
        MianMianChatContainer {
            ConfidanteChatView(avatar = "", text = AnnotatedString("我要"))
        }

        // Bubbles placed outside any container, including a two-line message and a long paragraph,
        // to check how long text wraps.
        BoyFriendChatView(avatar = null, text = AnnotatedString("我要发射爱心\n爱心爆棚了哦"))
        ConfidanteChatView(avatar = "", text = AnnotatedString("我要发射爱心"))
        ConfidanteChatView(avatar = "", text = AnnotatedString("In computer graphics, alpha compositing(technique invented by Porter and Duff) is the process of combining an image with a background to create the appearance of partial or full transparency. It is often useful to render image elements in separate passes, and then combine the resulting multiple 2D images into a single, final image in a process called compositing."))
    }
}

// Setter for the text field state held by PrepareSendLoveCustomContentView
private fun MutableState<TextFieldValue>.updateFieldValue(value: TextFieldValue) {
    // Assigns through the MutableState, so any composable reading it recomposes.
    this.value = value
}
