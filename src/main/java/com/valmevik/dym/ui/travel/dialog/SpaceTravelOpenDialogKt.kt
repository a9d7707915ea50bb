/*
 * Builds the Compose UI for a space travel announcement dialog. PageContentView centres a
 * fixed-ratio background card over a full-screen tap area that closes the dialog, writes a
 * promotional sentence over the card and then places caller content in two slots: a column for
 * data and a bottom slot that receives an offset derived from the card height. BottomButtonGroup
 * stacks an image-backed start button above an underlined ignore link, and ItemView draws one gift
 * as an icon in a framed box with a count badge and its name. Most sizes scale from the screen
 * width or from dimension resources.
 */
package com.valmevik.dym.ui.travel.dialog

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

// 弹窗的页面内容，点击背景区域时关闭弹窗
@Composable
fun PageContentView(
    modifier: Modifier,
    screenWidth: Dp,
    dataContent: @Composable ColumnScope.() -> Unit,
    bottomContent: @Composable BoxScope.(Dp) -> Unit,
    onDialogClose: () -> Unit = {},
) {
    // 根据屏幕宽度和图片比例计算出背景图的实际高度
    val bgHeight = screenWidth * 0.975f / (351f / 470f)
    // The text column starts at 48.5% of the card height; with screenWidth 360.dp the card is 360
    // × 0.975 / (351/470) = 470.dp tall, so the text begins about 228.dp down.
    val paddingTop = bgHeight * 0.485f
    // Scales the 27-unit margin of a 470-unit-tall artwork to the real card height, so at 470.dp
    // this is exactly 27.dp; it is only handed to bottomContent, which decides how to use it.
    val bottomOffset = bgHeight * 27f / 470f

    // The outer Box fills the whole dialog area so that a tap anywhere outside the card reaches
    // onDialogClose; bgHeight matches the card only while this Box is screenWidth wide.
    Box(
        modifier = modifier.fillMaxSize()
            .pointerInput(Unit) { detectTapGestures(onTap = { onDialogClose() }) },
        contentAlignment = Alignment.Center
    ) {
        // The width fraction and aspect ratio here must stay equal to the ones used for bgHeight,
        // otherwise paddingTop and bottomOffset would no longer line up with the drawn artwork.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.975f)
                .aspectRatio(351f / 470f)
                // 拦截点击，避免点到内容区域时关闭弹窗
                .pointerInput(Unit) { detectTapGestures(onTap = {}) },
            contentAlignment = Alignment.Center
        ) {

            // 背景图片
            Image(
                painter = painterResource(id = R.mipmap.bg_for_space_travel_open),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Padding is applied before the width fraction and alignment, so the column is pushed
            // below the artwork header and then kept to the middle 67.5% of the card width.
            Column(
                modifier = Modifier
                    .padding(top = paddingTop)
                    .fillMaxWidth(0.675f)
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The announcement is split across this Text, a Row of three pieces and the
                // underlined phrase, so that only the gift phrase carries an underline while the
                // rest keeps the same size, serif font and colour.
                Text(
                    text = "棉棉星球时空旅行开放啦，给小可爱赠送",
                    fontSize = fontDimensionResource(R.dimen.dp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    color = colorResource(id = R.color.text_primary_color),
                )
                // A small gap separates the first line of the sentence from the line that holds
                // the underlined phrase.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_3)))
                // Start and Top alignment keep the three fragments on one baseline-like line
                // flowing left to right, as if they were a single sentence.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "了",
                        fontSize = fontDimensionResource(R.dimen.dp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                        color = colorResource(id = R.color.text_primary_color),
                    )
                    // UnderlineText takes the same colour, size and font as its neighbours, so the
                    // phrase differs from them only by its underline.
                    UnderlineText(
                        modifier = Modifier.wrapContentSize(),
                        text = "一些礼物",
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.dp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                    )
                    Text(
                        text = "，快和大家一起去看看吧～",
                        fontSize = fontDimensionResource(R.dimen.dp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                        color = colorResource(id = R.color.text_primary_color),
                    )
                }
                // A larger gap separates the sentence from whatever the caller puts in
                // dataContent.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_10)))
                // Caller content is emitted inside the same width-limited column, so it inherits
                // the 67.5% width and horizontal centring.
                dataContent()

            }

            // The bottom slot runs in the card's BoxScope, so the caller can align its content to
            // the card edges and shift it by the scaled offset.
            bottomContent(bottomOffset)


        }

    }
}


// 定义一个Composable函数，用于显示底部的按钮组
@Composable
internal fun BottomButtonGroup(
    modifier: Modifier,
    onStartOffClick: () -> Unit = {},
    onIgnoreStartOff: () -> Unit = {},
) {
    // 使用 Column 容器包裹按钮组
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 显示 "马上出发" 按钮
        StartOffButton(onStartOffClick = onStartOffClick)

        // 显示 "忽略" 按钮
        TextButton(
            elevation = ButtonDefaults.elevation(0.dp, 0.dp),
            onClick = {
                onIgnoreStartOff()
            },
            contentPadding = PaddingValues(0.dp),
            content = {
                Text(
                    text = "忽略",
                    style = MaterialTheme.typography.body2.copy(
                        fontSize = fontDimensionResource(R.dimen.sp_14)
                    ),
                    fontFamily = FontFamily(Typeface.SERIF),
                    color = Color(0xFF3AA3DC),
                    textAlign = TextAlign.Center,
                    textDecoration = TextDecoration.Underline
                )
            }
        )
    }

}

// 定义一个Composable函数，用于展示“StartOffButton”
@Composable
private fun StartOffButton(
    onStartOffClick: () -> Unit = {}
){
    // The button is 88/160 = 55% of the parent width and its height is width / 3.96; in a 200.dp
    // wide group that gives 110.dp by about 27.8.dp.
    Box(
        modifier = Modifier
            .fillMaxWidth(88f / 160f)
            .aspectRatio(3.96f)
            .pointerInput(Unit){detectTapGestures(onTap = { onStartOffClick() })},
        contentAlignment = Alignment.Center
    ){
        // The artwork is stretched over the whole button box, and the label is drawn on top of it
        // in the same Box.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_space_travel_open_btn_start_off),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // A single line with ellipsis keeps the label inside the fixed-ratio button even when
        // large font settings are in effect.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "马上出发",
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

// 定义一个item视图并在该函数中创建UI元素和逻辑来展示每个item的内容
@Composable
internal fun ItemView(
    modifier: Modifier,
    name :String,
    imgUri :String,
    count : Int?
){
    // 使用 Column 布局组件将多个 UI 元素垂直排列
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The frame is a fixed 60.dp square that holds the frame artwork, the gift image and the
        // count badge drawn on top of one another.
        Box(modifier = Modifier.size(dimensionResource(id = R.dimen.dp_60)),
            contentAlignment = Alignment.Center, ){
            // 设置元素的背景层
            Image(
                painter = painterResource(R.mipmap.bg_for_space_travel_open_sth_box),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Padding comes before fillMaxSize in the chain, so the gift image fills the frame
            // minus 8.dp on every side, leaving a 44.dp square inside the 60.dp frame.
            val backgroundModifier = Modifier.fillMaxSize()
            // This inset keeps the gift image clear of the border painted by the frame artwork.
            val paddingModifier = Modifier.padding(dimensionResource(id = R.dimen.dp_8))

            // 设置元素的图片资源
            Image(
                painter = rememberImagePainter(data = imgUri),
                contentDescription = "礼品图片",
                modifier = paddingModifier
                    .then(backgroundModifier), // 将两个修饰符组合在一起
                contentScale = ContentScale.Fit,
            )

            // Aligned to the bottom-end corner and then shifted 8.dp left and up, the count badge
            // sits inside the frame, over the corner of the padded image area.
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .offset(
                        x = -dimensionResource(id = R.dimen.dp_8),
                        y = -dimensionResource(id = R.dimen.dp_8)
                    ),
                text = "x${count}",
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF),
            )
        }
        // A small gap separates the framed icon from the gift name below it.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_5)))
        // The name is centred both as a child and in its own text, so names that wrap onto two
        // lines stay centred under the frame.
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = name,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            textAlign = TextAlign.Center,
            fontFamily = FontFamily(Typeface.SERIF),
        )
    }
}

/**
 * Renders the dialog at a 360.dp screen width with placeholder text in both slots, which gives a
 * 470.dp card and a 27.dp bottom offset.
 */
@Composable
private fun PreviewContentView() {
    // The sample bottomContent ignores the offset it receives and only shows that the slot is
    // drawn inside the card.
    PageContentView(
        modifier = Modifier,
        screenWidth = 360.dp,
        dataContent = { Text(text = "123213") },
        bottomContent = { Text(text = "123213") },
    )
}
