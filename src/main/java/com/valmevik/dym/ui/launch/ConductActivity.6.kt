package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height

// Invite-friend form: the relation header, the pairing code input with its
// length counter, and the confirm button.
@Composable
fun InviteFriendView(
    modifier: Modifier = Modifier,
    type: UserRoleType,
    userNickName: String,
    relationAvatar: Any? = null,
    relationNickName: String? = null,
    textValue: String,
    onTextValueChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // Scrolling keeps the button reachable when the content is taller than the space left, such as
    // when the keyboard is open. The column takes 90% of the parent's width.
    Column(
        modifier = modifier
            .fillMaxWidth(0.9F)
            .verticalScroll(rememberScrollState())
        ,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        AvatarRelationView(
            Modifier.align(Alignment.CenterHorizontally),
            type,
            userNickName,
            relationAvatar,
            relationNickName
        )
        // The gap above the prompt switches between two sizes depending on
        // AppUtils.isScreenSpecialAspect.
        Spacer(
            modifier = Modifier.height(
                if (AppUtils.isScreenSpecialAspect(LocalContext.current)) R.dimen.dp_45 else R.dimen.dp_20
            )
        )
        Text(
            text = " 你的配对码是？",
            color = colorResource(id = R.color.text_primary_color),
            fontFamily = FontFamily(Typeface.SERIF),
            fontSize = fontDimensionResource(id = R.dimen.sp_23),
        )
        Text(
            text = when (type) {
                // Only Confidante gets this prompt. Every other role, including any added later,
                // falls through to the other prompt.
                UserRoleType.Confidante -> "快让棉棉星球的闺蜜给你发送吧"
                else -> "快让棉棉星球的女友给你发送吧"
            },
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_10)),
            color = colorResource(id = R.color.purple_150),
            fontFamily = FontFamily(Typeface.SERIF),
            fontSize = fontDimensionResource(id = R.dimen.sp_12),
        )
        // The Box stacks the text field and the counter so the counter can sit over the field's
        // end. The very large corner radius is clamped to half the height, which gives a pill
        // shape.
        Box(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    top = dimensionResource(id = R.dimen.dp_18),
                    end = dimensionResource(id = R.dimen.dp_20)
                )
                .fillMaxWidth()
                .height(R.dimen.dp_45)
                .background(
                    color = Color(0xFFF3F3F8),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                )
            ,
            contentAlignment = Alignment.Center
        ) {
            // The state is hoisted. The field shows only textValue and reports edits through
            // onTextValueChanged, so typing appears ignored unless the caller feeds the new value
            // back in.
            BasicTextField(
                value = textValue,
                onValueChange = onTextValueChanged,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.dp_19))
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.DEFAULT),
                    textAlign = TextAlign.Center,
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.pink_500))
            ) { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // A decorationBox must call innerTextField exactly once. Dropping it removes
                    // the editable field and cursor.
                    innerTextField()
                    // The hint is drawn after the field in the same centred Box, so it overlays
                    // the empty field. It disappears as soon as textValue has one character.
                    if (textValue.isEmpty()) {
                        Text(
                            text = "请填写配对码",
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = colorResource(id = R.color.purple_150),
                            fontSize = fontDimensionResource(id = R.dimen.sp_13),
                            fontFamily = FontFamily(Typeface.SERIF),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            // The counter only displays the current length against 8, as in "ABC" showing "3/8".
            // Nothing here caps input, so any length limit has to be applied in
            // onTextValueChanged.
            Text(
                text = "${textValue.length}/8",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -dimensionResource(id = R.dimen.dp_16))
                ,
                color = colorResource(id = R.color.purple_150),
                fontFamily = FontFamily(Typeface.SERIF),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
            )
        }
        // onSubmit fires for any content, including an empty code, so validation belongs to the
        // caller.
        CommonButton(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    top = dimensionResource(id = R.dimen.dp_18),
                    end = dimensionResource(id = R.dimen.dp_20),
                    bottom = dimensionResource(id = R.dimen.dp_35)
                )
                .fillMaxWidth()
                .height(R.dimen.dp_42),
            text = "确认配对",
            textStyle = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = fontDimensionResource(id = R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
            ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            border = BorderStroke(1.dp, color = colorResource(id = R.color.pink_600)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.pink_500),
            ),
            onClick = onSubmit
        )
    }
}
