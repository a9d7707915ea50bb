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

/**
 * A row's layout depends on isMmSend and type. All user actions are passed out through the
 * nullable callbacks below, and an unset callback makes that action a no-op. The one exception is
 * the ignore toggle, which this adapter handles itself.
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

    @Composable
    override fun OnItemContentBuild(itemData: PartnerInteractRecordInfo, position: Int) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null duration text becomes "". Two neighbouring rows that both lack text therefore
            // compare equal and the second shows no label.
            val curItemHourText = DurationUtils.getDurationText(itemData.createTime) ?: ""
            // A time label is shown for the first row always. A later row gets one only if it is
            // at least 59 seconds after the row above it and its duration text also differs. For
            // example, 10:00:00 then 10:00:45 gives 45000 ms, which is under 59000, so there is no
            // label.
            val showTime = run {
                if (position == 0) {
                    return@run true
                }
                // This reads the row above from dataSource by index, so position must be a valid
                // index of dataSource when greater than 0.
                val preData = dataSource[position - 1]
                val preItemHourText = DurationUtils.getDurationText(preData.createTime) ?: ""
                // If this row has no createTime, the gap becomes 0 and the label is hidden. If
                // only the previous row lacks one, the gap is counted from 0, which is large, so
                // only the text comparison can hide the label.
                val duration = itemData.createTime?.millis?.minus(preData.createTime?.millis ?: 0L) ?: 0L
                if (duration < 59 * 1000 || curItemHourText == preItemHourText) {
                    return@run false
                }
                return@run true
            }
            if (showTime) {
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
            // "receive_love_content_audio" rows are laid out as messages from the other side even
            // when isMmSend is not 1. Every other row with isMmSend other than 1 is drawn as the
            // user's own message.
            if (itemData.isMmSend == 1 || itemData.type == "receive_love_content_audio") {
                // 面面的消息
                MianMianChatContainer(
                    enablePercentRoundPolygonShape = arrayOf(
                        "send_love_choose_content_audio",
                        "send_love_custom_content_audio",
                        "receive_love_content_audio",
                    ).contains(itemData.type),
                    layerBackView = {
                        PreviewButton(
                            modifier = Modifier.align(Alignment.Bottom)
                                .offset(y = -dimensionResource(id = R.dimen.dp_12)),
                            text = if (itemData.type == "receive_love_content_audio") "重播" else "预览",
                            onClick = {
                                onPreviewGift?.invoke(itemData)
                            }
                        )
                    },
                    frontView = {
                        when (itemData.type) {
                            "text" -> {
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
                                PrepareLoveGiftChoiceView(
                                    interactInfo = itemData.extra,
                                    onChoiceGiftClick = { choiceIndex ->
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
                                PrepareSendLoveContentView(interactInfo = itemData,
                                    onPlayAudioClick = {
                                        onTapPlayAudioClick?.invoke(position, itemData)
                                    },
                                    onNeedChangeLoveContentClick = {
                                        onChangeLoveGiftContent?.invoke(position, itemData.id)
                                    },
                                    onNeedIgnoreLoveContentClick = {
                                        itemData.extra?.isSendLoveAudio =
                                            when (itemData.extra?.isSendLoveAudio ?: 1) {
                                                1 -> 0
                                                else -> 1
                                            }
                                        replaceItemSource(position, itemData.copy())
                                    },
                                    onNeedWriteContentForSelf = {
                                        onWriteLoveContentBySelf?.invoke(position, itemData.id)
                                    },
                                    onSendLoveClick = {
                                        onSendLoveHeartClick?.invoke(position, itemData)
                                    })
                            }
                            // 切换为录制语音内容的页面
                            "send_love_custom_content_audio" -> {
                                PrepareSendLoveCustomContentView(
                                    interactInfo = itemData,
                                    onEditorFocusChanged = { hasFocus ->
                                        onEditorFocusChanged?.invoke(
                                            position, hasFocus
                                        )
                                    },
                                    onNeedBackHindContentClick = {
                                        onSwitchAudioLoveContent?.invoke(position, itemData.id)
                                    },
                                    onSendLoveClick = {
                                        itemData.extra?.isSendLoveAudio = 0
                                        onSendLoveHeartClick?.invoke(position, itemData)
                                    }
                                )
                            }
                            "receive_love_content_audio" -> {
                                GiftReceivedViewerView(interactInfo = itemData,
                                    onGiftPlayClick = {
                                        onTapPlayAudioClick?.invoke(position, itemData)
                                    })
                            }
                            "system_text" -> {
                                // System text is read from extra.content, while the plain "text"
                                // type reads content on the item itself.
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
                                OptionMessageView(
                                    message = itemData.extra?.content ?: "",
                                    firstOptionName = itemData.extra?.dialogue?.dialogueContentOption1
                                        ?: "",
                                    secondOptionName = itemData.extra?.dialogue?.dialogueContentOption2
                                        ?: "",
                                    onFirstOptionClicked = {
                                        onOptionButtonClick?.invoke(
                                            position,
                                            itemData,
                                            itemData.extra?.dialogue?.dialogueContentOption1JumpType,
                                            itemData.extra?.dialogue?.dialogueContentOption1JumpAddr
                                        )
                                    },
                                    onSecondOptionClicked = {
                                        onOptionButtonClick?.invoke(
                                            position,
                                            itemData,
                                            itemData.extra?.dialogue?.dialogueContentOption2JumpType,
                                            itemData.extra?.dialogue?.dialogueContentOption2JumpAddr
                                        )
                                    })
                            }
                            "important_text" -> {
                                ImportantMessageView(message = AnnotatedString(itemData.extra?.content ?: ""))
                            }
                            // 未建立连接时的提示消息
                            "send_love_null_relation" -> {
                                // This row ignores the item's own content and options. It always
                                // shows a fixed prompt with one option that opens the partner
                                // center.
                                OptionMessageView(
                                    message = "你还未建立连接，不能发射爱心，前往连接",
                                    firstOptionName = "立即前往",
                                    onFirstOptionClicked = {
                                        AnalyticsTracker.singleton()
                                            .trackGotoProtectionCenter(2)
                                        (context as Activity).navigateForward("/app/user_central/partner/partner_center")
                                    },
                                )
                            }
                            "popular_science_articles_rand" -> {
                                // Random articles use the system list with hotQuestion true, and
                                // clicks are tracked as hot-question clicks. In every question
                                // view the setting button only records a tracking event.
                                QuestionListView(
                                    hotQuestion = true,
                                    questionTitle = UserGlobalConfig.userNickName ?: "",
                                    battleArrangements = itemData.extra?.systemResult
                                        ?: emptyList(),
                                    onQuestionClick = {
                                        onShowArticleContent?.invoke(position, it)
                                        AnalyticsTracker.singleton().trackClickHotQuestion()
                                    },
                                    onSettingQuestionClick = {
                                        AnalyticsTracker.singleton().trackClickMoreAnswer()
                                    }
                                )
                            }
                            "popular_science_articles_search" -> {
                                // When the search returned nothing, the system list is shown
                                // instead, with hotQuestion false. Clicks there are tracked as
                                // custom questions, not hot ones.
                                if (itemData.extra?.searchResult.isNullOrEmpty()) {
                                    QuestionListView(
                                        hotQuestion = false,
                                        questionTitle = UserGlobalConfig.userNickName ?: "",
                                        battleArrangements = itemData.extra?.systemResult
                                            ?: emptyList(),
                                        onQuestionClick = {
                                            onShowArticleContent?.invoke(position, it)
                                            AnalyticsTracker.singleton()
                                                .trackClickCustomQuestion()
                                        },
                                        onSettingQuestionClick = {
                                            AnalyticsTracker.singleton().trackClickMoreAnswer()
                                        }
                                    )
                                } else {
                                    // A non-empty search result shows the keywords as the answer
                                    // along with the matching items. Clicks here are tracked as
                                    // relation questions.
                                    QuestionAnswerView(
                                        answer = itemData.extra?.keywords,
                                        searchItemList = itemData.extra?.searchResult
                                            ?: emptyList(),
                                        onQuestionClick = {
                                            onShowArticleContent?.invoke(position, it)
                                            AnalyticsTracker.singleton()
                                                .trackClickRelationQuestion()
                                        },
                                        onSettingQuestionClick = {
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
                    UserRoleType.BoyFriend -> {
                        BoyFriendChatView(
                            name = UserGlobalConfig.userAvatar,
                            message = AnnotatedString(itemData.content ?: "")
                        )
                    }
                    else -> {
                        ConfidanteChatView(
                            avatarRes = when (UserGlobalConfig.currentRelationType) {
                                UserRelationType.Confidante -> R.mipmap.ic_for_user_default_confidante_avatar
                                else -> R.mipmap.ic_for_user_default_avatar
                            },
                            avatarPath = UserGlobalConfig.userAvatar,
                            message = AnnotatedString(itemData.content ?: "")
                        )
                    }
                }
            }
        }
    }
}
