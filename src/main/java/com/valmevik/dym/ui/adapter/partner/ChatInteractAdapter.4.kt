package com.valmevik.dym.ui.adapter.partner

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.valmevik.dym.R
import com.valmevik.dym.data.http.user.PartnerInteractRecordInfo
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.width
import com.telvilia.framework.utils.app.HiLogger

/**
 * Gift message editor: a caption with the gift image inline, a centred single field capped at 30
 * characters, then the voice and send buttons. The typed text is written straight into recordInfo.
 */
@Composable
fun PrepareSendLoveCustomContentView(
    modifier: Modifier = Modifier,
    recordInfo: PartnerInteractRecordInfo,
    onEditorFocusChanged: (Boolean) -> Unit,
    onTapSwitchToAudioGift: () -> Unit,
    onTapSendLoveHeart: () -> Unit
) {
    // This is captured outside the field so the focus callback can clear focus.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val inlineContentAnnotated = buildAnnotatedString {
            append("为")
            // This id must match the key in inlineContentMap, or the placeholder renders as empty
            // space.
            appendInlineContent("gift-img")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.pink_500))) {
                // Concatenating a null title yields the literal word null inside the quotes.
                append("\"" + recordInfo.extra?.gift?.title + "\"")
            }
            append("礼物写一个寄语吧~")
        }

        // The placeholder is a 35-unit square in text size units. The caption's lineHeight is also
        // 35, so the image fits within one line.
        val inlineContentMap = mapOf(
            "gift-img" to InlineTextContent(
                Placeholder(
                    fontDimensionResource(R.dimen.dp_35),
                    fontDimensionResource(R.dimen.dp_35),
                    PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // A null img leaves the painter with nothing to load, so the slot stays blank.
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

        // The caption has to use the same inlineContent map that produced the annotated string, or
        // the gift image is not drawn.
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
            var editorContent by remember {
                // remember has no key, so the starting text is read from recordInfo only on first
                // composition. Later changes to recordInfo do not reset the field.
                mutableStateOf(TextFieldValue(recordInfo.extra?.sendLoveContent?.content ?: ""))
            }

            // 当前的状态
            var editorIsFocus by remember { mutableStateOf(false) }

            BasicTextField(
                value = editorContent,
                onValueChange = {
                    val str = it.text
                    val content: String = if (str.length > 30) {
                        // The cap counts UTF-16 units. For example, pasting 35 characters keeps
                        // the first 30, and further typing at the cap changes nothing.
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
                        // Losing focus also clears focus through the manager with force set, which
                        // hides the keyboard and drops any remaining focus in the hierarchy.
                        if (!it.isFocused) {
                            // 通过 Compose 让输入框失去 Focus
                            focusManager.clearFocus(true)
                        }
                        // onFocusEvent also fires on first attach and on repeated events, so the
                        // callback runs only when the focused flag actually flips.
                        if (editorIsFocus != it.isFocused) {
                            editorIsFocus = it.isFocused
                            onEditorFocusChanged.invoke(editorIsFocus)
                        }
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
                            // The hint is shown only while the field is empty. It sits in the same
                            // Box as the input, so it overlaps the cursor position instead of
                            // taking extra space.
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
                        // BasicTextField requires the decoration box to call the inner field
                        // exactly once.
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
            // The project height extension takes a dimension resource id. The dp_10000 corner
            // radius is larger than any button size, so the corners clamp to a full pill shape.
            CommonButton(
                modifier = Modifier
                    .widthIn(min = dimensionResource(R.dimen.dp_96))
                    .height(height = R.dimen.dp_35),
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
            // The width extension here also takes a resource id, not a Dp.
            Spacer(modifier = Modifier.width(R.dimen.dp_20))
            CommonButton(
                modifier = Modifier
                    .widthIn(min = dimensionResource(R.dimen.dp_96))
                    .height(height = R.dimen.dp_35),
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
