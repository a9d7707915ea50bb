package com.valmevik.dym.ui.launch

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import com.valmevik.dym.R
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 创建角色选择图片控件
 * @param modifier Modifier 外部控制样式的Modifier
 * @param bgImgId Int 图片背景ID
 * @param text String 标题文字
 * @param subText String 副标题文字
 * @param onTap Function0<Unit> 点击事件回调
 */
@Composable
private fun RoleChoiceItemView(
    modifier: Modifier = Modifier,
    bgImgId: Int,
    text: String,
    subText: String,
    onTap: () -> Unit
) {
    // The box's height follows from its width at this ratio, so a 300dp-wide item is about 122.5dp
    // tall. The caller's modifier only needs to set the width.
    Box(
        modifier = modifier
            .aspectRatio(2.4485981f)
            .pointerInput(Unit) {
                // The key is Unit, so the tap detector is not restarted when this item recomposes
                // with a new onTap.
                detectTapGestures {
                    onTap()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {

        // FillBounds stretches the picture to the box, distorting any image whose own ratio
        // differs from the box's ratio.
        Image(
            painter = painterResource(bgImgId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The titles sit vertically centred on the left edge, inset 20dp, above the background.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = dimensionResource(R.dimen.dp_20))
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = text,
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_16),
                fontFamily = FontFamily(Typeface.SERIF)
            )

            Text(
                text = subText,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_5)),
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}
