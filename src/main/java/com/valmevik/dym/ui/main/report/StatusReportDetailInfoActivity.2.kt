package com.valmevik.dym.ui.main.report

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.R
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

@Composable
@Preview(device = Devices.PIXEL, showSystemUi = false)
private fun PreviewContentView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ContentView(
            bodyContent = {
                BodyContentView("假期大冒险", "2023-12-12\n2023-12-13", listOf(), {
                    // The preview shows the same default avatar for every date.
                    painterResource(R.mipmap.pic_for_default_avatar)
                })
            },
            onCloseDialog = { }
        )
    }
}

@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    bodyContent: @Composable ColumnScope.() -> Unit,
    onCloseDialog: () -> Unit
) {
    // The card is 82.2% of the available width and taller than wide. In a 360dp column it is about
    // 296dp wide and 296 / 0.727 ≈ 407dp tall.
    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部背景内容
        Box(
            Modifier
                .fillMaxWidth(0.82222223f)
                .aspectRatio(0.72727275f)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.dp_12)))
        ) {
            // FillBounds stretches the picture to the card's size, so it is drawn unscaled only at
            // this aspect ratio.
            Image(
                painterResource(R.mipmap.bg_for_status_report_detail_info),
                contentDescription = "背景图",
                Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // weight(1f) gives this column all height not taken by the bottom image. Otherwise
                // the body would push that image out of the card.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleBarView()
                    // Runs inside the weighted column, so the body gets the height left over after
                    // the bottom strip.
                    bodyContent.invoke(this)
                }
                // Height follows the width: with a 296dp card, the strip is about 296 / 4.97 ≈
                // 60dp tall.
                Image(
                    painterResource(R.mipmap.bg_for_status_report_detail_info_bottom),
                    contentDescription = "底部背景",
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(4.967742f),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // 底部关闭按钮
        Spacer(Modifier.height(dimensionResource(R.dimen.dp_24)))
        Image(
            painterResource(R.mipmap.ic_for_dialog_close),
            contentDescription = "关闭按钮",
            Modifier
                .size(dimensionResource(R.dimen.dp_28))
                .pointerInput(Unit) {
                    // Only a tap closes the dialog; other gestures on the icon are ignored.
                    detectTapGestures(onTap = {
                        onCloseDialog.invoke()
                    })
                }
        )
    }
}

@Composable
private fun TitleBarView() {
    // The badge is 33.1% of the card width, and its height is that width divided by 2.72.
    Box(
        Modifier
            .fillMaxWidth(0.3310811f)
            .aspectRatio(2.7222223f),
        contentAlignment = Alignment.Center
    ) {
        // 背景
        Image(
            painterResource(R.mipmap.bg_for_status_report_detail_info_title_bar),
            contentDescription = "背景",
            Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Sits on the lower edge of the badge image, raised 5dp, rather than centred.
        Text(
            "统计报告",
            Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.dp_5)),
            colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}

@Composable
private fun BodyContentView(
    title: String,
    time: String,
    statusData: List<MensesStatusReportInfo.MensesStatusDateDetailInfo>,
    onGenerateImage: @Composable (String) -> Painter
) {
    // body 内容
    ConstraintLayout(
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen.dp_12))
            .fillMaxWidth(0.9459459f)
            .fillMaxHeight()
            .background(Color.White, RoundedCornerShape(dimensionResource(R.dimen.dp_12)))
    ) {
        // The owl is attached to the container's top-right corner. Because the container fills the
        // width, the negative x offset pulls the owl back inside by 15dp, and the y offset lowers
        // it 5dp.
        val (containerRef, owlRef) = createRefs()
        // 容器
        Column(
            modifier = Modifier
                .constrainAs(containerRef) { centerTo(parent) }
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Column(
                Modifier
                    .padding(top = dimensionResource(R.dimen.dp_12))
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UnderlineText(
                    modifier = Modifier.wrapContentSize(),
                    text = title,
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_14),
                    fontFamily = FontFamily(Typeface.SERIF),
                    highlightColor = colorResource(R.color.yellow_350)
                )
                Text(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.dp_2))
                        .wrapContentSize(),
                    text = time,
                    color = colorResource(R.color.purple_150),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
            // 列表
            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(top = dimensionResource(R.dimen.dp_12)),
                contentPadding = PaddingValues(
                    start = 0.0.dp,
                    top = 0.0.dp,
                    end = 0.0.dp,
                    bottom = dimensionResource(R.dimen.dp_12)
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Items are keyed by date. LazyColumn requires unique keys, so two entries with
                // the same date fail at runtime.
                statusData.let { list ->
                    itemsIndexed(list, { _, item -> item.date }) { index, item ->
                        val painter = onGenerateImage.invoke(item.date)
                        // A null statusList produces an empty string, so the row still shows its
                        // image.
                        val text = item.statusList.let { list ->
                            val maxLength = 3
                            val stringBuilder = StringBuilder()
                            // 日期 + 表情 + 备注
                            list?.forEachIndexed { innerIndex, statusItem ->
                                stringBuilder.append(item.date.substring(5, 7))
                                stringBuilder.append("月")
                                stringBuilder.append(item.date.substring(8, 10))
                                stringBuilder.append("日\n")
                                stringBuilder.append(statusItem.emoji)
                                statusItem.remark?.let {
                                    stringBuilder.append("，")
                                    // Remarks longer than 3 characters are cut to 3 and get "..."
                                    // appended: "今天很累" shows as "今天很...". A remark of exactly 3
                                    // characters is kept whole. A null remark adds neither the
                                    // comma nor any text.
                                    if (it.length > maxLength) {
                                        stringBuilder.append(it, 0, maxLength)
                                        stringBuilder.append("...")
                                    } else {
                                        stringBuilder.append(it)
                                    }
                                }
                                // Adds a line break between statuses only, so the text has no
                                // trailing newline.
                                if (innerIndex < list.lastIndex) {
                                    stringBuilder.append("\n")
                                }
                            }
                            stringBuilder.toString()
                        }
                        // 状态条目
                        StatusItemView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(45.dp),
                            painter = painter,
                            title = text
                        )
                        // Gaps are placed only between rows, not after the last one. The bottom
                        // space comes from the list's contentPadding.
                        if (index < statusData.lastIndex) {
                            Spacer(Modifier.height(dimensionResource(R.dimen.dp_12)))
                        }
                    }
                }
            }

        }
        // 尾部
        Image(
            painterResource(R.mipmap.ic_for_status_report_detail_info_owl),
            contentDescription = "OWL",
            Modifier
                .constrainAs(owlRef) {
                    start.linkTo(containerRef.end)
                    top.linkTo(containerRef.top)
                }
                .offset(
                    x = -dimensionResource(R.dimen.dp_15),
                    y = dimensionResource(R.dimen.dp_5)
                )
                .fillMaxWidth(0.12857144f)
                .aspectRatio(.9f)
        )
    }

}

@Composable
private fun StatusItemView(modifier: Modifier = Modifier, painter: Painter, title: String) {
    // A dp_10000 corner radius is larger than any row, so it is clamped to half the height and
    // gives a pill shape.
    Row(
        modifier
            .aspectRatio(4.7916665f)
            .background(
                colorResource(R.color.purple_20),
                RoundedCornerShape(dimensionResource(R.dimen.dp_10000))
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The picture takes the full row height and is cropped to a circle, so the row height sets
        // its size.
        Image(
            painter,
            contentDescription = "图片",
            Modifier
                .fillMaxHeight()
                .aspectRatio(1.0f)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds
        )
        // Keeps the text 12dp clear of the circular picture.
        Spacer(Modifier.width(dimensionResource(R.dimen.dp_12)))
        Text(
            text = title,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}
