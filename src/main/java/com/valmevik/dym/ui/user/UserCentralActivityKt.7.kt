package com.valmevik.dym.ui.user

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.R
import com.valmevik.dym.data.enums.AppThemeType
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.size

/**
 * 会员信息入口
 * @param text 会员信息入口文本
 * @param buttonImgId 开通会员按钮图片
 * @param onOperateTap 操作
 */
@Composable
fun VipEntranceView(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes buttonImgId: Int,
    onOperateTap: () -> Unit
) {
    Box(
        modifier = modifier
            // Click without a ripple indication
            .composed {
                // remember needs a composition scope, which composed supplies, so each element
                // gets its own interaction source. A null indication drops the press ripple, but
                // taps still reach onOperateTap.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onOperateTap
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The background fixes the entry's height at width / 6.075472. For example, a width of
        // 360dp gives a height of about 59.3dp.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_user_central_vip_entrance),
            null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(6.075472f)
        )
        // Centered vertically, then shifted 20dp in from the start and 5dp down.
        Text(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset(dimensionResource(id = R.dimen.dp_20), dimensionResource(id = R.dimen.dp_5)),
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.pink_550),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        )
        // The negative x offset pulls the button 20dp in from the end edge. It shares the text's
        // 5dp downward shift so both stay on one line.
        Image(
            painter = painterResource(id = buttonImgId),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .offset(
                    -dimensionResource(id = R.dimen.dp_20),
                    dimensionResource(id = R.dimen.dp_5)
                )
                .size(R.dimen.dp_74, R.dimen.dp_27)
        )
    }
}

@Preview
@Composable
private fun PreviewPageContentView() {
    ContentView(
        versionName = "App1.5",
        header = {},
        body = {},
        footer = {},
        onA = {},
        onB = {},
        onC = {}
    )
}

/**
 * Same as the preview above, but with the Pink theme set explicitly.
 */
@Preview
@Composable
private fun PreviewPageContentView1() {
    ContentView(
        themeType = AppThemeType.Pink,
        versionName = "App1.5.1",
        header = {},
        body = {},
        footer = {},
        onA = {},
        onB = {},
        onC = {}
    )
}
