package com.valmevik.dym.ui.main.record

import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip

/**
 * 内容视图
 *
 * @param modifier
 * @param titleBar 标题栏
 * @param headerContent 头部内容
 * @param stateContent 状态内容
 * @param moreRecordContent 更多记录内容
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    titleBar: @Composable (Modifier) -> Unit,
    headerContent: @Composable (Modifier) -> Unit,
    stateContent: @Composable (Modifier) -> Unit,
    moreRecordContent: @Composable (Modifier) -> Unit
) {
    //状态栏高度
    val statusBarHeight = pixelToDip(LocalWindowInsets.current.statusBars.top)
    val dp29 = dimensionResource(id = R.dimen.dp_29)
    val dp48 = dimensionResource(id = R.dimen.dp_48)
    Box(modifier = modifier.fillMaxSize()) {
        // The footer image fills the screen width at an aspect ratio of 4.5, so its height is the
        // width divided by 4.5, e.g. 360dp wide gives 80dp. Padding the scrolled content by the
        // same amount lets its last row scroll clear of the footer.
        val bottomSpace = LocalConfiguration.current.screenWidthDp.dp / 4.5f
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Inside verticalScroll the layout has unbounded height, so every child is chained
            // downward from the parent top and none is linked to the bottom.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .padding(bottom = bottomSpace)
            ) {
                // Vertical chain: header at the top, state section 48dp below it, more-records
                // section 29dp below that.
                val (headRef, stateRef, moreRecordRef) = createRefs()
                headerContent(
                    Modifier.constrainAs(headRef, constrainBlock = {
                        top.linkTo(parent.top)
                    })
                )
                stateContent.invoke(
                    Modifier.constrainAs(stateRef, constrainBlock = {
                        top.linkTo(headRef.bottom, margin = dp48)
                    })
                )
                moreRecordContent.invoke(
                    Modifier.constrainAs(moreRecordRef, constrainBlock = {
                        top.linkTo(stateRef.bottom, margin = dp29)
                    })
                )
            }
            // Placed after the scrolling layout in the same Box, so the title bar draws on top of
            // the content and does not scroll with it. The top padding keeps it below the status
            // bar.
            titleBar(Modifier.padding(top = statusBarHeight))
        }

        // Drawn after the content Box, so the footer overlays the bottom of the scrolling area
        // rather than taking space from it.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_note_record_footer),
            contentDescription = "底部图",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .aspectRatio(4.5f)
                .background(Color.Transparent),
        )
    }
}

/**
 * 头部视图
 *
 * @param modifier
 * @param headerImageId 头部背景图片ID
 * @param dateStr 日期字符串
 * @param onDateClick 日期点击事件
 */
@Composable
private fun HeaderView(
    modifier: Modifier = Modifier,
    headerImageId: Int,
    dateStr: String,
    onDateClick: () -> Unit,
) {
    // The bitmap is loaded directly so its pixel size can drive the header's aspect ratio.
    val bitmap = imageBitmapResource(headerImageId)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio = (bitmap.width.toFloat() / bitmap.height))
            .then(modifier)
    ) {
        Image(
            bitmap = bitmap,
            contentDescription = "头部背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // The offset moves the row 32dp below the header image, but it does not change the
        // header's measured size. The overhang is not reserved in the layout, so the space below
        // headRef in ContentView has to make room for it.
        Row(
            modifier = Modifier.align(Alignment.BottomCenter).offset(
                y = dimensionResource(id = R.dimen.dp_32)
            ).fillMaxWidth().padding(
                start = dimensionResource(id = R.dimen.dp_20),
                end = dimensionResource(id = R.dimen.dp_14),
                bottom = dimensionResource(id = R.dimen.dp_5)
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier.align(Alignment.Bottom).weight(1f)
            ) {
                //标题
                Text(
                    text = stringResource(id = R.string.activity_note_record_title),
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_16),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
                //二级标题
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_3)))
                Text(
                    text = stringResource(id = R.string.activity_note_record_sub_title),
                    color = colorResource(id = R.color.purple_150),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_16)))
                //日期
                Row(
                    modifier = Modifier.pointerInput(Unit) {
                        // The whole row, including label, date and pencil icon, is the tap target
                        // for the date.
                        detectTapGestures(onTap = { onDateClick() })
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.activity_note_record_date_label),
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_16)))
                    Text(
                        text = dateStr,
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_13),
                        fontFamily = FontFamily(Typeface.SERIF),
                        textDecoration = TextDecoration.Underline
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_12)))
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_note_record_index_pencil),
                        contentDescription = "头部背景",
                        modifier = Modifier.size(dimensionResource(id = R.dimen.dp_15)),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

/**
 * 经期状态视图
 *
 * @param modifier
 */
@Composable
private fun MensesStateView(
    modifier: Modifier = Modifier,
    itemBuilder: @Composable (Modifier) -> Unit,
    secondItemBuilder: @Composable (Modifier) -> Unit,
) {
    Column(
        modifier.fillMaxWidth()
    ) {
        //关于经期
        UnderlineText(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_26)),
            text = stringResource(id = R.string.activity_note_record_about_menses),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20)))
        Row(
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.dp_20)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both items take weight 1f, so they split the row width evenly after the 13dp gap.
            itemBuilder.invoke(Modifier.weight(1f))
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_13)))
            secondItemBuilder.invoke(Modifier.weight(1f))
        }
    }
}

/**
 * 经期状态项目视图
 *
 * @param modifier
 * @param isSelected 是否选中
 * @param iconId 状态的图标ID
 * @param stateIconId 状态的图标ID
 * @param stateIconWidth 图标的宽度
 * @param stateIconHeight 图标的高度
 * @param description  描述
 */
@Composable
private fun MensesStateItemView(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    @DrawableRes iconId: Int,
    @DrawableRes stateIconId: Int,
    stateIconWidth: Dp,
    stateIconHeight: Dp,
    description: String
) {
    val shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.dp_12))
    // Selection picks the background and border pair together. Only the selected border uses the
    // pink resource colour.
    val (backgroundColor, borderColor) = if (isSelected) {
        Color(0xFFFFF5F8) to colorResource(id = R.color.pink_500)
    } else {
        Color(0xFFFBFBFB) to Color(0xFFD9DEED)
    }
    Box(
        modifier = modifier.aspectRatio(ratio = 2.1764705f)
            .background(
                color = backgroundColor,
                shape = shape
            )
            .border(
                width = 2.dp,
                color = borderColor,
                shape = shape
            )
            .padding(horizontal = dimensionResource(id = R.dimen.dp_8))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //状态图标
            Image(
                painter = painterResource(id = iconId),
                contentDescription = "状态",
                modifier = Modifier.width(dimensionResource(id = R.dimen.dp_52))
                    .height(dimensionResource(id = R.dimen.dp_42))
            )
            Column(
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_5))
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                //图标
                Image(
                    painter = painterResource(id = stateIconId),
                    contentDescription = "状态",
                    modifier = Modifier.size(stateIconWidth, stateIconHeight),
                    colorFilter = ColorFilter.tint(color = if (isSelected) {
                        colorResource(id = R.color.pink_500)
                    } else {
                        colorResource(id = R.color.purple_150)
                    })
                )
                //描述
                Text(
                    text = description,
                    modifier = Modifier.offset(y = -dimensionResource(id = R.dimen.dp_5)),
                    color = colorResource(id = R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_13),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
            }
        }
        // Drawn last so it sits above the content. The 8dp x offset cancels the box's 8dp
        // horizontal padding, so the badge reaches the outer top-right corner. It is clipped to
        // the same 12dp top-end radius as the card shape.
        if (isSelected) {
            //已选指示
            Image(
                painter = painterResource(id = R.mipmap.bg_for_note_record_index_menses_state_checked),
                contentDescription = "状态",
                modifier = Modifier.align(Alignment.TopEnd).offset(
                    x = dimensionResource(id = R.dimen.dp_8)
                )
                    .width(dimensionResource(id = R.dimen.dp_27))
                    .height(dimensionResource(id = R.dimen.dp_25))
                    .clip(
                        RoundedCornerShape(
                            topEnd = dimensionResource(id = R.dimen.dp_12)
                        )
                    )
            )
        }
    }
}

/**
 * 更多记录视图
 *
 * @param modifier
 * @param moreRecords 更多记录
 * @param itemBuilder 子项构建器
 */
@Composable
@Suppress("AutoBoxing")
private fun <T> MoreRecordView(
    modifier: Modifier = Modifier,
    moreRecords: List<T>,
    itemBuilder: @Composable RowScope.(position: Int, item: T) -> Unit,
) {
    val space = dimensionResource(id = R.dimen.dp_12)
    val margin = dimensionResource(id = R.dimen.dp_20)
    // Padding is applied before fillMaxWidth, so the bottom margin is added outside the list's
    // content.
    Column(
        modifier = modifier.padding(bottom = margin).fillMaxWidth()
    ) {
        //更多记录
        UnderlineText(
            modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_26)),
            text = stringResource(id = R.string.activity_note_record_more_records),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Spacer(modifier = Modifier.height(space))
        // Three cells per row.
        val spanCount = 3
        //行数
        val rowCount = moreRecords.size / spanCount + if (moreRecords.size % spanCount == 0) 0 else 1
        repeat(times = rowCount) { row ->
            Row(
                modifier = Modifier
                    .padding(
                        start = margin, top = if (row > 0) space else 0.dp, end = margin
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                repeat(times = spanCount) { col ->
                    val index = row * spanCount + col
                    if (index < moreRecords.size) {
                        // Called in RowScope so the item can use weight to size itself within the
                        // row.
                        this.itemBuilder(index, moreRecords[index])
                    } else {
                        // An empty slot gets the same weight and 1.4927536f ratio that
                        // MoreRecordItemView uses, so cells in a short last row stay the same size
                        // as in full rows instead of stretching.
                        Spacer(
                            modifier = Modifier.weight(1f)
                                .aspectRatio(1.4927536f)
                        )
                    }
                    // A gap follows every cell. The last column gets zero width, so three cells
                    // share the row with two 12dp gaps.
                    Spacer(modifier = Modifier.width(if (col < spanCount - 1) space else 0.dp))
                }
            }
        }
    }
}

/**
 * 更多记录项目
 *
 * @param item  图片ID
 * @param position 位置
 * @param onItemClick 点击事件
 */
@Composable
@Suppress("AutoBoxing")
private fun MoreRecordItemView(
    modifier: Modifier,
    @DrawableRes item: Int,
    position: Int,
    onItemClick: (position: Int) -> Unit,
) {
    Image(
        painter = painterResource(id = item),
        contentDescription = "记录Item_" + position,
        modifier = modifier.aspectRatio(1.4927536f).pointerInput(Unit) {
            // The click reports the item's position in moreRecords, not its drawable id.
            detectTapGestures(onTap = { onItemClick(position) })
        }
    )
}

@Composable
@Preview(name = "Preview Page", showBackground = true, backgroundColor = 0xffffffff)
private fun PreviewPageContent() {
    // Preview only. It uses an empty date and no-op click handlers, with the second state item
    // shown as selected.
    ContentView(
        titleBar = { modifier ->
            Text(
                text = stringResource(id = R.string.app_name),
                modifier = modifier
            )
        },
        headerContent = { modifier ->
            HeaderView(
                modifier = modifier,
                headerImageId = R.mipmap.bg_for_note_record_index_header,
                dateStr = "",
                onDateClick = {})
        },
        stateContent = { modifier ->
            MensesStateView(
                modifier = modifier,
                itemBuilder = { itemModifier ->
                    MensesStateItemView(
                        modifier = itemModifier,
                        isSelected = false,
                        iconId = R.mipmap.ic_for_note_record_index_menses_menses,
                        stateIconId = R.drawable.ic_for_note_record_index_status_menses,
                        stateIconWidth = dimensionResource(id = R.dimen.dp_35),
                        stateIconHeight = dimensionResource(id = R.dimen.dp_32),
                        description = stringResource(
                            id = R.string.activity_note_record_index_menses_state_menses_description
                        ),
                    )
                },
                secondItemBuilder = { itemModifier ->
                    MensesStateItemView(
                        modifier = itemModifier,
                        isSelected = true,
                        iconId = R.mipmap.ic_for_note_record_index_menses_no_menses,
                        stateIconId = R.drawable.ic_for_note_record_index_status_no_menses,
                        stateIconWidth = dimensionResource(id = R.dimen.dp_40),
                        stateIconHeight = dimensionResource(id = R.dimen.dp_40),
                        description = stringResource(
                            id = R.string.activity_note_record_index_menses_state_no_menses_description
                        ),
                    )
                }
            )
        },
        moreRecordContent = { modifier ->
            val context = LocalContext.current
            //将资源转换为List
            val imageResIds: List<Int> = remember {
                // The TypedArray is read once inside remember and recycled right after copying out
                // the ids. An entry that is not a resource reads as -1.
                val resources = context.resources.obtainTypedArray(R.array.more_record_item_icons)
                // Built before recycle(), since the TypedArray must not be read after it is
                // released.
                List(resources.length()) { resources.getResourceId(it, -1) }.also {
                    resources.recycle()
                }
            }
            MoreRecordView(
                modifier = modifier,
                moreRecords = imageResIds,
                itemBuilder = { index, item ->
                    MoreRecordItemView(
                        modifier = Modifier.weight(1f),
                        item = item,
                        position = index,
                        onItemClick = {}
                    )
                }
            )
        }
    )
}
