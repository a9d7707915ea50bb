package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.UserRoleType
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height

@Composable
private fun InviteFriendCompletedView(modifier: Modifier = Modifier, userRole: UserRoleType, userNickName: String, relationAvatar: Any? = null, relationNickName: String? = null, onSubmit: () -> Unit) {
    // The column takes 90% of the parent width and scrolls vertically, so the avatar, text and
    // button stay reachable when their total height exceeds the screen.
    Column(modifier = modifier.fillMaxWidth(0.9f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // 头像信息
        AvatarRelationView(Modifier.align(Alignment.CenterHorizontally), userRole, userNickName, relationAvatar, relationNickName, true)
        // 提示信息
        Spacer(modifier = Modifier.height(if (AppUtils.isScreenSpecialAspect(LocalContext.current)) { R.dimen.dp_45 } else { R.dimen.dp_20 }))
        Text(
            text = "连接成功",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = R.dimen.sp_23.fontDimensionResource(),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        val annotatedString = buildAnnotatedString {
            // Only UserRoleType.Confidante gets "闺蜜"; every other role, including any added later,
            // falls through to "女友".
            append("恭喜，你与${if (userRole == UserRoleType.Confidante) { "闺蜜" } else { "女友" }}-")
            withStyle(style = SpanStyle(color = colorResource(id = R.color.pink_500))) {
                // A null relationNickName appends an empty string, so the highlighted span is
                // empty and the sentence still ends with the dash followed by "产生了连接".
                append(relationNickName ?: "")
            }
            append("产生了连接")
        }
        // Uses the same screen-aspect check as the spacer above, so special-aspect screens get 45
        // instead of 10 here as well.
        Text(
            text = annotatedString,
            modifier = Modifier.padding(top = dimensionResource(id = if (AppUtils.isScreenSpecialAspect(LocalContext.current)) { R.dimen.dp_45 } else { R.dimen.dp_10 })),
            color = colorResource(id = R.color.purple_150),
            fontSize = R.dimen.sp_12.fontDimensionResource(),
            fontFamily = FontFamily(Typeface.SERIF),
        )

        // The label uses the same role split as the message above; the click goes straight to
        // onSubmit with no extra handling.
        CommonButton(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_20), top = dimensionResource(id = R.dimen.dp_18), end = dimensionResource(id = R.dimen.dp_20), bottom = dimensionResource(id = R.dimen.dp_35)).fillMaxWidth().height(R.dimen.dp_42),
            text = if (userRole == UserRoleType.Confidante) { "立即前往" } else { "开启呵护女友" },
            textStyle = TextStyle(color = Color.White, fontSize = R.dimen.sp_14.fontDimensionResource(), fontFamily = FontFamily(Typeface.SERIF), textAlign = TextAlign.Center),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
            border = BorderStroke(1.dp, colorResource(id = R.color.pink_600)),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.pink_500)),
            onClick = onSubmit,
        )
    }
}
