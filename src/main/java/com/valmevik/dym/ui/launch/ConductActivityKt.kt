/*
 * Builds the Compose screens for an onboarding flow: a nickname editor, a form for age and period
 * details, and a screen confirming a link with another user. Each screen keeps no form state of
 * its own. Current values come in as parameters, and each edit or tap goes back through a
 * callback, so a change shows only after the caller stores the new value and recomposes. The form
 * rows share their layout through InfoRecordTextItemView and InfoRecordMensesStateItemView. The
 * confirmation screen reuses AvatarRelationView, whose only internal state is a flag set when the
 * relation tag reports the end of its animation.
 */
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.platform.LocalContext
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.base.toDateTime
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.valmevik.dym.data.enums.UserRoleType
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

// Nickname editor: a labelled text field with a character counter,
// a confirm button, and a link that goes to the login screen.
@Composable
internal fun NickNameEditorView(
    modifier: Modifier = Modifier,
    textValue: String,
    onTextValueChanged: (String) -> Unit,
    onLoginDirectly: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // fillMaxWidth(0.9f) takes 90% of the parent width, and the horizontal padding is applied
    // inside that width, so the field and button are narrower still. Children align to the start
    // edge, but the login link below overrides this with its own centre alignment.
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
        // Padding comes before background in the chain, so the top gap sits outside the grey pill.
        // The very large corner radius resource makes both ends fully round at the dp_45 height.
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
            // The field shows textValue from the caller, not internal state, so typed text appears
            // only once the caller stores the string passed to onTextValueChanged and recomposes.
            BasicTextField(
                value = textValue,
                onValueChange = {
                    onTextValueChanged(
                        if (it.length > 6) {
                            // Input is cut to its first six characters before it reaches the
                            // caller. For example, pasting "abcdefgh" reports "abcdef", so the
                            // counter below never goes above 6/6.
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
                        // The hint shares the centred box with the real text and is drawn only
                        // while textValue is empty. It disappears as soon as the caller accepts
                        // the first character.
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
            // The counter is aligned to the end of the pill and offset inward by dp_16. It is
            // drawn over the end of the pill instead of beside the field, so it takes no width
            // from the text area. With "abc" entered it reads "3/6".
            Text(
                text = "${textValue.length}/6",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = -dimensionResource(R.dimen.dp_16)),
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
            )
        }
        // Submitting passes the current textValue unchanged. Any check on an empty or short
        // nickname is left to onSubmit.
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
        // The tap detector covers the whole Row, so both the underlined text and the arrow icon
        // trigger onLoginDirectly. The top padding is applied before the detector, so the gap
        // above the link does not respond to taps.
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
            // The forward arrow is tinted with the same pink as the link text, so the two read as
            // one control.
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

/**
 * 年龄与经期信息填写表单，底部带提交按钮
 */
@Composable
internal fun InfoRecordView(
    modifier: Modifier = Modifier,
    ageDefault: Int,
    age: Int? = null,
    onInputAge: () -> Unit,
    hasMenses: Boolean,
    onMensesStateChanged: (hasMenses: Boolean) -> Unit,
    mensesContinueDefaultDays: Int,
    mensesContinueDays: Int? = null,
    onChooseMensesContinueDays: (days: Int?) -> Unit,
    mensesPeriodDefaultDays: Int,
    mensesPeriodDays: Int? = null,
    onChooseMensesPeriodDays: (days: Int?) -> Unit,
    lastMensesDate: String? = null,
    onChooseLastMensesDate: () -> Unit,
    onSubmit: () -> Unit,
) {
    val context = LocalContext.current

    // The outer column fills the available height so that the weighted inner column below can
    // stretch and push the submit button to the bottom edge.
    Column(modifier = modifier
        .fillMaxWidth(0.9f)
        .fillMaxHeight()
        .padding(
            start = dimensionResource(R.dimen.dp_10),
            end = dimensionResource(R.dimen.dp_10)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the scrolling area all the height left over after the button. On short
        // screens the rows scroll while the submit button stays visible below them.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            val space1 = dimensionResource(R.dimen.dp_10)
            val space2 = dimensionResource(R.dimen.dp_24)
            // Rows are spaced wider on screens that AppUtils reports as a special aspect ratio:
            // dp_24 there, dp_10 otherwise. The same value is reused as the top padding of every
            // row.
            val space = if (AppUtils.isScreenSpecialAspect(context)) space2 else space1

            // ageDefault is the placeholder: 0 or less shows "保密", while 25 shows "25岁". A chosen
            // age of 30 shows "30岁" in the primary colour. A chosen 0 or negative age also shows
            // "保密" in the primary colour, because it is then a non-empty value. A null age leaves
            // the placeholder.
            InfoRecordTextItemView(Modifier.padding(top = space), "你的地球年龄", if (ageDefault <= 0) "保密" else "${ageDefault}岁", age?.let { if (it > 0) "${it}岁" else if (it <= 0) "保密" else null }, onInputAge)

            // Each button reports a fixed boolean instead of toggling, so tapping the option that
            // is already selected sends the same value again.
            InfoRecordMensesStateItemView(Modifier.padding(top = space), "来过一次例假吗", hasMenses, { onMensesStateChanged(true) }, { onMensesStateChanged(false) })

            // When hasMenses is false, the three period rows leave the composition entirely. Their
            // values stay with the caller and reappear unchanged if the answer flips back.
            if (hasMenses) {
                // Day counts are shown as follows: null shows the default placeholder, 0 shows
                // "忘记了", and a positive n shows "n天". A negative value also falls back to the
                // placeholder. The tap callback receives the current selection, which is null when
                // nothing has been chosen.
                InfoRecordTextItemView(Modifier.padding(top = space), "经期天数", "${mensesContinueDefaultDays}天", mensesContinueDays?.let { if (it > 0) "${it}天" else if (it == 0) "忘记了" else null }, { onChooseMensesContinueDays(mensesContinueDays) })
                // Uses the same mapping as the row above, for the interval between periods; for
                // example, 28 shows "28天" in the primary colour.
                InfoRecordTextItemView(Modifier.padding(top = space), "两次经期间隔天数", "${mensesPeriodDefaultDays}天", mensesPeriodDays?.let { if (it > 0) "${it}天" else if (it == 0) "忘记了" else null }, { onChooseMensesPeriodDays(mensesPeriodDays) })
                // null 表示尚未选择（不显示提示），空字符串表示忘记了
                InfoRecordTextItemView(Modifier.padding(top = space), "最近一次经期开始时间", "", if (!lastMensesDate.isNullOrEmpty()) lastMensesDate.toDateTime().toString("M月d日") else if (lastMensesDate != null) "忘记了" else null, { onChooseLastMensesDate() })
            }
        }

        // The gap under the submit button is dp_10 on special-aspect screens and dp_12 elsewhere,
        // chosen by the same AppUtils test as the row spacing.
        val bottom = if (AppUtils.isScreenSpecialAspect(context)) dimensionResource(R.dimen.dp_10) else dimensionResource(R.dimen.dp_12)
        CommonButton(
            Modifier
                .padding(top = dimensionResource(R.dimen.dp_18), start = dimensionResource(R.dimen.dp_10), end = dimensionResource(R.dimen.dp_10), bottom = bottom)
                .fillMaxWidth()
                .height(R.dimen.dp_42),
            "写好了",
            TextStyle(color = Color.White, fontSize = fontDimensionResource(R.dimen.sp_14), fontFamily = FontFamily(Typeface.SERIF), textAlign = TextAlign.Center),
            RoundedCornerShape(dimensionResource(R.dimen.dp_100)),
            BorderStroke(1.dp, colorResource(R.color.pink_600)),
            ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.pink_500)),
            onClick = onSubmit
        )
    }
}

/**
 * Renders a titled, tappable row through InfoRecordItemView. A null value and an empty string are
 * treated alike, so either one shows defaultValue. The text and its colour are chosen by the same
 * isNullOrEmpty test, so the text and colour always agree.
 */
@Composable
private fun InfoRecordTextItemView(
    modifier: Modifier = Modifier,
    title: String,
    defaultValue: String,
    value: String? = null,
    onTap: () -> Unit
) {
    InfoRecordItemView(modifier, title, content = {
        // Without a value, the placeholder text is shown in a lighter color
        Text(
            text = if (value.isNullOrEmpty()) defaultValue else value,
            color = colorResource(
                id = value.isNullOrEmpty().let {
                    if (it) R.color.purple_150 else R.color.text_primary_color
                }
            ),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }, onTap = onTap)
}

/**
 * Two-choice row for whether a period has occurred. Exactly one button is highlighted, because the
 * colour conditions of the two buttons test hasMenses and its negation.
 */
@Composable
private fun InfoRecordMensesStateItemView(
    modifier: Modifier = Modifier,
    title: String,
    hasMenses: Boolean,
    onComeTap: () -> Unit,
    onNotComeTap: () -> Unit
) {
    // The colours and shape are computed once per composition and shared by both buttons. The
    // highlighted option gets white text on pink, and the other gets dark text on a light fill.
    InfoRecordItemView(modifier, title, false, content = {

        val primaryBgColor = colorResource(R.color.pink_500)
        val lightColor = Color(0xFFF0F2F7)
        val primaryTextColor = Color.White
        val darkTextColor = colorResource(R.color.text_primary_color)
        val bgColorShape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100))

        CommonButton(
            modifier = Modifier.size(
                width = R.dimen.dp_56,
                height = R.dimen.dp_26
            ),
            text = "来了",
            textStyle = TextStyle(
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
                color = if (hasMenses) {
                    primaryTextColor
                } else {
                    darkTextColor
                }
            ),
            shape = bgColorShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (hasMenses) {
                    primaryBgColor
                } else {
                    lightColor
                }
            ),
            onClick = onComeTap
        )

        CommonButton(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_14)).size(
                width = R.dimen.dp_56,
                height = R.dimen.dp_26
            ),
            text = "没来",
            textStyle = TextStyle(
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.Center,
                color = if (!hasMenses) {
                    primaryTextColor
                } else {
                    darkTextColor
                }
            ),
            shape = bgColorShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (!hasMenses) {
                    primaryBgColor
                } else {
                    lightColor
                }
            ),
            onClick = onNotComeTap
        )

    })
}

/**
 * Success screen shown after linking. For Confidante it uses "闺蜜" and "立即前往"; every other role
 * gets "女友" and "开启呵护女友". AvatarRelationView is shown with the link animation enabled.
 */
@Composable
internal fun InviteFriendCompletedView(modifier: Modifier = Modifier, userRole: UserRoleType, userNickName: String, relationAvatar: Any? = null, relationNickName: String? = null, onSubmit: () -> Unit) {
    // The whole screen scrolls vertically, so on short displays the button at the end is reached
    // by scrolling; it is not pinned to the bottom.
    Column(modifier = modifier.fillMaxWidth(0.9f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // 头像信息
        AvatarRelationView(Modifier.align(Alignment.CenterHorizontally), userRole, userNickName, relationAvatar, relationNickName, true)
        // 提示信息
        Spacer(modifier = Modifier.height(if (AppUtils.isScreenSpecialAspect(LocalContext.current)) { R.dimen.dp_45 } else { R.dimen.dp_20 }))
        Text(
            text = "连接成功",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_23),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        val annotatedString = buildAnnotatedString {
            // The sentence is built in three parts so that only the nickname is pink. For example,
            // a Confidante linked to a user named "X" reads "恭喜，你与闺蜜-X产生了连接". A null nickname
            // becomes an empty pink span, leaving the dash directly before the final part.
            append("恭喜，你与${if (userRole == UserRoleType.Confidante) { "闺蜜" } else { "女友" }}-")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.pink_500))) {
                append(relationNickName ?: "")
            }
            append("产生了连接")
        }
        // On special-aspect screens this line gets dp_45 of top padding instead of dp_10, matching
        // the larger spacer used above the title.
        Text(
            text = annotatedString,
            modifier = Modifier.padding(top = dimensionResource(id = if (AppUtils.isScreenSpecialAspect(LocalContext.current)) { R.dimen.dp_45 } else { R.dimen.dp_10 })),
            color = colorResource(id = R.color.purple_150),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF),
        )

        // onSubmit is passed straight through. Apart from the label, the role changes nothing
        // about the button's behaviour here.
        CommonButton(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_20), top = dimensionResource(id = R.dimen.dp_18), end = dimensionResource(id = R.dimen.dp_20), bottom = dimensionResource(id = R.dimen.dp_35)).fillMaxWidth().height(R.dimen.dp_42),
            text = if (userRole == UserRoleType.Confidante) { "立即前往" } else { "开启呵护女友" },
            textStyle = TextStyle(color = Color.White, fontSize = fontDimensionResource(R.dimen.sp_14), fontFamily = FontFamily(Typeface.SERIF), textAlign = TextAlign.Center),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500)),
            onClick = onSubmit,
        )
    }
}

// Draws the user's role avatar and the relation's avatar with their nicknames; once the
// relation tag is triggered, the gap between both avatars animates from dp_50 to dp_30.
@Composable
internal fun AvatarRelationView(
    modifier: Modifier = Modifier,
    type: UserRoleType,
    userNickName: String?,
    relationAvatar: Any?,
    relationNickName: String?,
    isLinkerEnabled: Boolean = false
) {
    // These are the two gap sizes the spacer between the avatars moves between. distance50 also
    // sets the width of the tag box, so the tag fills the initial gap.
    val distance30 = dimensionResource(id = R.dimen.dp_30)
    val distance50 = dimensionResource(id = R.dimen.dp_50)
    // The flag survives recomposition through remember and starts as false. It is set only by the
    // onAnimationEnd callback below and is never reset here, so the gap shrinks once and stays
    // shrunk.
    val isLinkTransition = remember { mutableStateOf(false) }
    Box(
        modifier = modifier.wrapContentSize(), contentAlignment = Alignment.Center
    ) {
        // The tag box comes first in the Box, so the avatar row is drawn on top of it. Without
        // isLinkerEnabled no tag is composed and the flag never flips, leaving the gap at
        // distance50.
        if (isLinkerEnabled) {
            Box(
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_12))
                    .width(distance50)
                    .fillMaxHeight(), contentAlignment = Alignment.Center
            ) {
                // The callback lambda is remembered against the state object, so the same instance
                // is passed on each recomposition instead of a new lambda each time.
                RelationTagView(
                    userRole = type,
                    onAnimationEnd = remember(isLinkTransition) { { isLinkTransition.value = true } })
            }
        }
        Row(
            modifier = Modifier
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The user's side uses a local drawable chosen by role: Confidante gets one icon
                // and every other role gets the other.
                Image(
                    painter = painterResource(if (type == UserRoleType.Confidante) R.mipmap.ic_for_conduct_role_dear_friend else R.mipmap.ic_for_conduct_role_boy_friend),
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_54)
                        .clip(CircleShape)
                        .border(
                            dimensionResource(id = R.dimen.dp_1),
                            colorResource(id = R.color.purple_300),
                            CircleShape
                        )
                )
                // The nickname pill keeps its dp_16 height even when the name is empty; only its
                // background becomes transparent. This keeps both avatar columns the same height.
                // The 0.34 alpha applies to the background and the text together.
                Box(
                    modifier = Modifier
                        .alpha(0.34f)
                        .padding(top = dimensionResource(id = R.dimen.dp_3))
                        .wrapContentWidth()
                        .height(R.dimen.dp_16)
                        .background(
                            if (userNickName.isNullOrEmpty()) Color.Transparent else Color(
                                0xFF585EB4
                            ),
                            RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                        )
                        .padding(dimensionResource(id = R.dimen.dp_3)),
                    contentAlignment = Alignment.Center,
                ) {
                    if (!userNickName.isNullOrEmpty()) {
                        Text(
                            text = userNickName, style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = fontDimensionResource(id = R.dimen.sp_10),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        )
                    }
                }
            }
            // The spacer width is read from animateDpAsState on each frame. When isLinkTransition
            // becomes true, the target drops from distance50 to distance30 and spring() eases the
            // width there, drawing the two avatars closer together.
            Spacer(
                modifier = Modifier.width(
                    animateDpAsState(
                        targetValue = if (isLinkTransition.value) distance30 else distance50,
                        animationSpec = spring()
                    ).value
                )
            )
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coil loads relationAvatar, which may be any data type Coil accepts. The
                // unknown-role icon shows while loading, when relationAvatar is null (the fallback
                // case) and when loading fails (the error case).
                Image(
                    painter = rememberImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(relationAvatar)
                            .placeholder(R.mipmap.ic_for_conduct_role_unknown)
                            .fallback(R.mipmap.ic_for_conduct_role_unknown)
                            .error(R.mipmap.ic_for_conduct_role_unknown)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(R.dimen.dp_54)
                        .clip(CircleShape)
                        .border(
                            dimensionResource(id = R.dimen.dp_1),
                            colorResource(id = R.color.purple_300),
                            CircleShape
                        )
                )
                Box(
                    modifier = Modifier
                        .alpha(0.34f)
                        .padding(top = dimensionResource(id = R.dimen.dp_3))
                        .wrapContentWidth()
                        .height(R.dimen.dp_16)
                        .background(
                            if (relationNickName.isNullOrEmpty()) Color.Transparent else Color(
                                0xFF585EB4
                            ),
                            RoundedCornerShape(dimensionResource(id = R.dimen.dp_10000))
                        )
                        .padding(dimensionResource(id = R.dimen.dp_3)),
                    contentAlignment = Alignment.Center,
                ) {
                    if (!relationNickName.isNullOrEmpty()) {
                        Text(
                            text = relationNickName, style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontSize = fontDimensionResource(id = R.dimen.sp_10),
                                fontFamily = FontFamily(Typeface.SERIF)
                            )
                        )
                    }
                }
            }
        }
    }
}
