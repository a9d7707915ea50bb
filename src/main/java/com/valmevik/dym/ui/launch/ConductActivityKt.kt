package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

// Nickname editor: a labelled text field with a character counter,
// a confirm button, and a link that goes to the login screen.
@Composable
private fun NickNameEditorView(
    modifier: Modifier = Modifier,
    textValue: String,
    onTextValueChanged: (String) -> Unit,
    onLoginDirectly: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // The 90% width is taken first, and the horizontal padding then comes out of that width.
    Column(
        modifier = modifier
            .fillMaxWidth(0.9f)
            .padding(horizontal = dimensionResource(R.dimen.dp_20)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "PASSENGER NAME",
            color = colorResource(R.color.purple_150),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Text(
            text = "请输入你的昵称",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_16),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.dp_18))
                .fillMaxWidth()
                .height(R.dimen.dp_45)
                .background(
                    color = Color(0xFFF3F3F8),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000))
                ),
            contentAlignment = Alignment.Center,
        ) {
            val textStyle = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
            )
            // Input is cut to its first 6 characters before reaching the caller. For example,
            // typing "abcdefgh" passes "abcdef". Length and substring count UTF-16 units, so a
            // character outside the basic plane uses two of the six.
            BasicTextField(
                value = textValue,
                onValueChange = {
                    onTextValueChanged(
                        if (it.length > 6) {
                            it.substring(0, 6)
                        } else {
                            it
                        }
                    )
                },
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.dp_19))
                    .fillMaxWidth(),
                textStyle = textStyle,
                singleLine = true,
                cursorBrush = SolidColor(colorResource(R.color.pink_500)),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                        contentAlignment = Alignment.Center) {
                        innerTextField()
                        // The placeholder depends on textValue, not on internal field state, so it
                        // shows only while the caller's value is empty. Because it is drawn after
                        // innerTextField in the same Box, it overlays the cursor line.
                        if (textValue.isEmpty()) {
                            Text(
                                text = "点击输入昵称",
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.purple_150),
                                fontSize = fontDimensionResource(R.dimen.sp_13),
                                fontFamily = FontFamily(Typeface.SERIF),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            )
            // The counter overlays the full-width field at the Box's right edge and is shifted
            // left by dp_16 so it sits inside the rounded background. It counts the same UTF-16
            // units as the 6-character cut above.
            Text(
                text = "${textValue.length}/8",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -dimensionResource(R.dimen.dp_16)),
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
            )
        }
        CommonButton(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.dp_18))
                .fillMaxWidth()
                .height(R.dimen.dp_42),
            text = "确定",
            textStyle = TextStyle(
                color = Color.White,
                fontSize = fontDimensionResource(R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF)
            ),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dp_10000)),
            border = BorderStroke(width = 1.dp, color = colorResource(R.color.pink_600)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.pink_500)
            ),
            onClick = {
                onSubmit(textValue)
            }
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(R.dimen.dp_48))
                .wrapContentSize()
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {
                        onLoginDirectly()
                    })
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = "已有账户，前往登录",
                color = colorResource(R.color.pink_500),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
            // The text beside the arrow carries the meaning, so the image has no content
            // description.
            Image(
                painter = painterResource(id = R.mipmap.ic_nav_forward),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.dp_5))
                    .size(R.dimen.dp_8),
                colorFilter = ColorFilter.tint(colorResource(R.color.pink_500))
            )
        }
    }
}
