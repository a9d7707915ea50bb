/*
 * Draws one mood entry in a report timeline as a composable. A vertical line and a dot on the left
 * mark the timeline, and a column on the right holds the content. The column shows the record
 * date, plus edit and delete icons when canOperate is true, above a white rounded card. The card
 * holds the mood image, the mood label, the note text and three decorative images. The caller gets
 * taps only through the two callbacks, and the item keeps no state of its own.
 */
package com.valmevik.dym.ui.adapter.report

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 心情详情
 *
 */
@Composable
fun MoodDetailReportInfoItemView(
    recordDate: String,
    moodImgId: Int,
    moodText: String,
    moodNote: String,
    canOperate: Boolean,
    onEditNoteClick: () -> Unit,
    onDeleteNoteClick: () -> Unit,
) {
    // Dimensions are resolved once here and reused by several constraints and paddings below.
    val dp6 = dimensionResource(id = R.dimen.dp_6)
    val dp8 = dimensionResource(id = R.dimen.dp_8)
    val dp12 = dimensionResource(id = R.dimen.dp_12)
    val dp15 = dimensionResource(id = R.dimen.dp_15)
    val dp20 = dimensionResource(id = R.dimen.dp_20)
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // The line and the content both refer to the circle reference, so all three are created
        // together in the same ConstraintLayout scope.
        val (line, circle, content) = createRefs()
        //左侧竖线，穿过小圆点
        Box(modifier = Modifier
            .constrainAs(line) {
                // Top and bottom are linked to the parent and the height fills those constraints,
                // so the line spans the whole item. Linking start and end to the dot's edges
                // centres the 1dp line on the 7dp dot.
                height = Dimension.fillToConstraints
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(circle.start)
                end.linkTo(circle.end)
            }
            .width(1.dp)
            .background(colorResource(id = R.color.purple_60))
        )
        //左侧小圆点
        Box(modifier = Modifier
            .constrainAs(circle) {
                // The dot has no bottom constraint, so it stays 20dp from the top whatever the
                // item's height.
                top.linkTo(parent.top, margin = dp20)
                start.linkTo(parent.start, margin = dp8)
            }
            .size(dimensionResource(R.dimen.dp_7))
            .background(colorResource(id = R.color.purple_60), CircleShape)
        )
        //类型、日期和心情简要
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.constrainAs(content) {
                // The width fills the space between the dot's end and the parent's end, less 12dp
                // on each side. The 20dp bottom margin sets the gap below the card, and with it
                // the item's height and the line's length.
                start.linkTo(circle.end, margin = dp12)
                end.linkTo(parent.end, margin = dp12)
                top.linkTo(parent.top, margin = dp12)
                bottom.linkTo(parent.bottom, margin = dp20)
                width = Dimension.fillToConstraints
            }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // When canOperate is false, the date is the only weighted child and takes the
                // whole row. When it is true, the date and the Spacer split what the icons leave.
                // For example, a 300dp row minus 59dp of icons and padding gives each about
                // 120.5dp.
                Text(
                    text = recordDate,
                    fontSize = fontDimensionResource(id = R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF),
                    color = colorResource(id = R.color.purple_150),
                    modifier = Modifier.weight(1f)
                )
                // The edit and delete icons exist only in this branch, so neither callback can
                // fire when canOperate is false.
                if (canOperate) {
                    Spacer(modifier = Modifier.weight(1f))
                    // 钢笔
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_report_info_mood_detail_item_pencil),
                        contentDescription = "笔",
                        modifier = Modifier
                            .padding(end = dimensionResource(id = R.dimen.dp_29))
                            .size(dp15)
                            .pointerInput(Unit) {
                                // The key is Unit, so the tap detector is not restarted on
                                // recomposition. It keeps the onEditNoteClick captured when it
                                // first ran.
                                detectTapGestures(
                                    onTap = { onEditNoteClick() }
                                )
                            }
                    )
                    //垃圾桶
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_report_info_mood_detail_item_trash),
                        contentDescription = "垃圾桶",
                        modifier = Modifier
                            .size(dp15)
                            .pointerInput(Unit) {
                                // This tap detector also uses the Unit key, so the same holds for
                                // onDeleteNoteClick.
                                detectTapGestures(
                                    onTap = { onDeleteNoteClick() }
                                )
                            }
                    )
                }
            }
            //中间心情内容
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(top = dp12)
                    .fillMaxWidth()
                    .background(Color.White, shape = RoundedCornerShape(dp12))
                    .border(
                        width = 1.dp,
                        color = Color(0xffdae8f6),
                        shape = RoundedCornerShape(dp12)
                    )
            ) {
                //装饰图
                Image(
                    painter = painterResource(id = R.mipmap.bg_for_report_info_mood_detail_item_top_decoration),
                    contentDescription = "顶部装饰",
                    modifier = Modifier
                        .padding(top = dp12)
                        .fillMaxWidth(0.909396f)
                        .aspectRatio(24.636364f)
                )

                // moodImgId is handed straight to painterResource, so it must be a valid image
                // resource id.
                Image(
                    painter = painterResource(id = moodImgId),
                    contentDescription = "头像",
                    modifier = Modifier
                        .padding(top = dp20)
                        .size(dimensionResource(id = R.dimen.dp_96))
                )
                // The 6dp top padding places the mood label just under the 96dp image.
                UnderlineText(
                    modifier = Modifier.padding(top = dp6),
                    text = moodText,
                    color = colorResource(id = R.color.text_primary_color),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_13)
                )
                // The width is a fraction of the card, and the height follows from the ratio. For
                // a 298dp card this gives about 285dp wide and 15dp tall.
                Image(
                    painter = painterResource(id = R.mipmap.bg_for_report_info_mood_detail_item_middle_decoration),
                    contentDescription = "中间装饰",
                    modifier = Modifier
                        .padding(top = dp12)
                        .fillMaxWidth(0.95637584f)
                        .aspectRatio(19f)
                )
                // The 12dp side padding keeps the note inside the card's rounded border while it
                // wraps. Spacing and line height are in em, so they scale with the 12sp font:
                // 1.6em gives about 19.2sp per line.
                Text(
                    text = moodNote,
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.11.em,
                    lineHeight = 1.6.em,
                    modifier = Modifier
                        .padding(start = dp12, end = dp12, top = dp6)
                        .fillMaxWidth()
                )
                // The image fills the card's full width, and its height is width × 60/298. For
                // example, a 298dp card gives a 60dp image. The card's background shape does not
                // clip its children, so this clip rounds the image's bottom corners to match the
                // card's 12dp corners.
                Image(
                    painter = painterResource(id = R.mipmap.bg_for_report_info_mood_detail_item_bottom_decoration),
                    contentDescription = "底部装饰",
                    modifier = Modifier
                        .padding(top = dp12)
                        .fillMaxWidth(1f)
                        .aspectRatio(298f / 60f)
                        .clip(shape = RoundedCornerShape(bottomStart = dp12, bottomEnd = dp12))
                )
            }
        }
    }
}

/**
 * Preview only, listed in the Adapter preview group, and never called at runtime.
 */
@Preview(showBackground = true, group = "Adapter")
@Composable
private fun PreviewMoodDetailReportInfoItemView() {
    // The unnamed true fills canOperate by position, so the preview shows both icons. The empty
    // lambdas make taps do nothing.
    MoodDetailReportInfoItemView(
        recordDate = "2021年10月20日",
        moodImgId = R.mipmap.ic_launcher,
        moodText = "开心",
        moodNote = "今天什么事情都没有发生，奇奇怪怪平平淡淡的一天，今天什么事情都没有发生，奇奇怪怪平平淡淡的一天今天什么事情都没有发生。",
        true,
        onEditNoteClick = {

        },
        onDeleteNoteClick = {

        },
    )
}
