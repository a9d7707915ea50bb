/*
 * Renders a card for a user with no bound partner, where they can share their own pairing code or
 * type someone else's code to bind. The caller owns all state: the typed code comes in as
 * inviteCode, and every edit goes back out through onInviteCodeValueChanged, so the field changes
 * only when the caller recomposes with the new value. The relation type and sex first pick an
 * image and three strings. A column then lays out a header row, a row with the user's own code and
 * a send button, and an input row with a bind button.
 */
package com.valmevik.dym.ui.common.widget.project

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.enums.UserSexType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size

/**
 * Stateless composable. onShare and onBind are passed straight to the two buttons, and
 * onInviteCodeEditorFocusChanged defaults to a no-op lambda, so callers may leave it out.
 */
@Composable
fun NonePartnerView(
    modifier: Modifier = Modifier,
    userRelation: UserRelationType,
    userSex: UserSexType,
    myInviteCode: String,
    inviteCode: String,
    onInviteCodeValueChanged: (String) -> Unit,
    onInviteCodeEditorFocusChanged: (FocusState) -> Unit = {},
    onShare: () -> Unit,
    onBind: () -> Unit
) {
    // The four vals have no initializer, so Kotlin's definite-assignment check forces every branch
    // of the when below to set all of them; a new branch that misses one will not compile.
    val image: Int
    val title: String
    val tip: String
    val hint: String
    // Only Confidante has its own branch. Every other relation value, including the Valentine used
    // in the preview, falls into else and is worded by sex.
    when (userRelation) {
        UserRelationType.Confidante -> {
            image = R.mipmap.ic_for_protection_center_none_confidante
            title = "我的闺蜜"
            tip = "发送配对码给闺蜜，或填写闺蜜发你的配对码都可以绑定哦~"
            hint = "请填写闺蜜的配对码"
        }

        else -> {
            // Example: userSex Female gives "男", so the title becomes "我的男友" (my boyfriend). Any
            // other sex value, not only Male, gives "女".
            val user = if (userSex == UserSexType.Female) "男" else "女"
            title = "我的${user}友"
            tip = "发送配对码给${user}友，或填写${user}友发你的配对码都可以绑定哦~"
            hint = "请填写${user}友的配对码"
            // This uses the same Female test as user above, so the picture always agrees with the
            // wording: boy-friend image for Female, girl-friend image otherwise.
            image = if (userSex == UserSexType.Female)
                R.mipmap.ic_for_protection_center_none_boy_friend
            else
                R.mipmap.ic_for_protection_center_none_girl_friend
        }
    }

    // The caller's modifier comes first and this padding is appended after it, so any size or
    // background the caller sets applies outside the padding.
    Column(
        modifier = modifier.padding(
            start = dimensionResource(id = R.dimen.dp_28),
            top = dimensionResource(id = R.dimen.dp_20),
            end = dimensionResource(id = R.dimen.dp_31),
            bottom = dimensionResource(id = R.dimen.dp_20)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weighted children are measured after the fixed-size image, so this column takes only
            // the width left over and long tip text wraps instead of pushing the image out.
            Column(modifier = Modifier.weight(1f)) {
                UnderlineText(
                    text = title,
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_19),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
                Text(
                    text = tip,
                    style = TextStyle(
                        color = colorResource(id = R.color.purple_150),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    ),
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_12))
                )
            }
            // This size is the project's extension that takes dimen resource ids, not Compose's dp
            // overload. The null contentDescription makes accessibility services skip the image.
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier.size(
                    width = R.dimen.dp_121,
                    height = R.dimen.dp_105
                )
            )
        }
        // The order of the modifiers matters. The first padding leaves a gap above the pill,
        // height and background then paint the pill, and the last padding insets the contents.
        // Moving the background before the top padding would paint over the gap.
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_10))
                .fillMaxWidth()
                .height(R.dimen.dp_42)
                .background(
                    color = Color(0xFFF3F3F8),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                )
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    end = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "我的配对码",
                style = TextStyle(
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            )
            // Only this Text is selectable, so the user can long-press and copy their own code but
            // not the label beside it.
            SelectionContainer(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.dp_20)
                )
            ) {
                Text(
                    text = myInviteCode,
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.DEFAULT)
                    )
                )
            }

            // The weighted spacer absorbs the free width, which keeps the send button at the row's
            // end whatever the length of the code.
            Spacer(modifier = Modifier.weight(1f))

            // onShare receives no arguments, so whatever it sends must come from the caller's own
            // copy of myInviteCode.
            CommonButton(
                modifier = Modifier.size(
                    width = R.dimen.dp_63,
                    height = R.dimen.dp_29
                ),
                text = "发送",
                textStyle = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_30)),
                border = BorderStroke(
                    width = 1.dp,
                    color = Color(0xFF6363D9)
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF9999FF)),
                onClick = onShare
            )
        }
        // Repeats the pill modifier chain of the code row so both rows have the same height,
        // background and insets.
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_10))
                .fillMaxWidth()
                .height(R.dimen.dp_42)
                .background(
                    color = Color(0xFFF3F3F8),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                )
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    end = dimensionResource(id = R.dimen.dp_12)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // This is a controlled field: it shows inviteCode, and typed text appears only after
            // the caller passes the new value back. singleLine stops Enter from adding line breaks
            // to the code.
            BasicTextField(
                value = inviteCode,
                onValueChange = { onInviteCodeValueChanged(it) },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged {
                        // Focus events are passed on unchanged. The caller can use them, for
                        // example, to react to the keyboard opening.
                        onInviteCodeEditorFocusChanged(it)
                    },
                textStyle = TextStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.DEFAULT),
                    textAlign = TextAlign.Start
                ),
                singleLine = true,
                cursorBrush = SolidColor(colorResource(id = R.color.pink_500)),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The input is drawn first and the hint after it in the same Box, so the
                        // hint would sit on top. It exists only while inviteCode is empty, so it
                        // never covers typed text.
                        innerTextField()
                        // Show the hint while nothing has been typed
                        if (inviteCode.isEmpty()) {
                            // The hint has the same sp_13 size as the input but uses a serif font
                            // and the purple secondary colour, so it reads as a placeholder rather
                            // than entered text.
                            Text(
                                text = hint,
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(id = R.color.purple_150),
                                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                                fontFamily = FontFamily(Typeface.SERIF),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            )
            // The bind button passes no value either. The caller reads its own inviteCode, which
            // may still be empty when the button is tapped, since nothing here disables the
            // button.
            CommonButton(
                modifier = Modifier.size(
                    width = R.dimen.dp_63,
                    height = R.dimen.dp_29
                ),
                text = "绑定",
                textStyle = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_30)),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.pink_600)
                ),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500)),
                onClick = onBind
            )
        }
    }
}

/**
 * Stacks two cards to cover both branches of the when: Confidante, then Valentine through else.
 * Both use Female, so the second card shows the boyfriend wording and image.
 */
@Preview
@Composable
private fun PreviewNonePartnerView() {
    // fillMaxSize gives the preview enough room to show both cards one above the other.
    Column(modifier = Modifier.fillMaxSize()) {
        NonePartnerView(
            modifier = Modifier.fillMaxWidth(),
            userRelation = UserRelationType.Confidante,
            userSex = UserSexType.Female,
            myInviteCode = "akfjlajflka",
            inviteCode = "",
            onInviteCodeValueChanged = {},
            onShare = {},
            onBind = {}
        )
        // Passes the same empty inviteCode as the first card, so both previews show the hint text
        // in the input row.
        NonePartnerView(
            modifier = Modifier.fillMaxWidth(),
            userRelation = UserRelationType.Valentine,
            userSex = UserSexType.Female,
            myInviteCode = "akfjlajflka",
            inviteCode = "",
            onInviteCodeValueChanged = {},
            onShare = {},
            onBind = {}
        )
    }
}
