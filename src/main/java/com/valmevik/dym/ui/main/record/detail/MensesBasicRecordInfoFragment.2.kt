package com.valmevik.dym.ui.main.record.detail

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**
 * 大姨妈基础记录 - 详情页 - 生理状态 - 血量状态 UI
 * @param modifier Modifier 修改器
 * @param bloodVolumeIndex Int 当前血量状态
 */
@Composable
fun BloodVolumeStateView(
    modifier: Modifier = Modifier, bloodVolumeIndex: Int
) {
    MensesStateItemView(
        modifier = modifier, labelText = stringResource(
            id = R.string.activity_menses_record_info_label_about_menses_blood_volume
        )
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon count of 3 is fixed here and in the `i < 2` gap check below, so changing
            // one means changing both.
            for (i in 0 until 3) {
                Image(
                    painter = painterResource(
                        id = if (i <= bloodVolumeIndex) {
                            R.mipmap.ic_for_menses_blood_volume_checked
                        } else {
                            R.mipmap.ic_for_menses_blood_volume_uncheck
                        }
                    ),
                    contentDescription = "血量",
                    modifier = Modifier.size(R.dimen.dp_16, R.dimen.dp_19)
                )
                // Gaps go only between icons, so no trailing 20dp gap sits before the 11dp gap to
                // the label.
                if (i < 2) {
                    Spacer(modifier = Modifier.width(R.dimen.dp_20))
                }
            }
            // This fixed gap separates the icons from the text. It matches the gap used before the
            // text in the other state rows.
            Spacer(modifier = Modifier.width(R.dimen.dp_11))
            val bloodVolumes =
                stringArrayResource(id = R.array.activity_menses_record_info_blood_volumes)
            // The text is range-checked against the string array, not against the three icons, so
            // the icons and the label can disagree if the array size differs from 3. Any index
            // outside the array shows the "none" string instead of throwing.
            val bloodVolume = if (bloodVolumeIndex >= 0 && bloodVolumeIndex < bloodVolumes.size) {
                bloodVolumes[bloodVolumeIndex]
            } else {
                stringResource(id = R.string.activity_menses_record_info_blood_volume_none)
            }
            Text(
                text = bloodVolume,
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}
/**
 * 大姨妈基础记录 - 详情页 - 生理状态 - 血液状态 UI
 * @param modifier Modifier 修改器
 * @param selectedIndex Int 选中的颜色
 */
@Composable
fun BloodStateView(
    modifier: Modifier = Modifier, selectedIndex: Int
) {
    MensesStateItemView(
        modifier = modifier, labelText = stringResource(
            id = R.string.activity_menses_record_info_label_about_menses_blood_color
        )
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val colorIds = arrayOf(
                R.color.pink_20, R.color.pink_500,
                R.color.pink_800, R.color.pink_900
            )
            val cornerRadius = dimensionResource(id = R.dimen.dp_19)
            // The count of 4 must match `colorIds` and the `when` branches below. A larger loop
            // would index past `colorIds` and throw.
            for (i in 0 until 4) {
                // 动态设置每个色块的圆角形状
                val shape = when (i) {
                    0 -> RoundedCornerShape(  // 第一个色块：左侧圆角，右侧直角
                        topStart = cornerRadius,
                        bottomStart = cornerRadius,
                    )
                    // Inner blocks have square corners, so the four blocks join into one bar with
                    // rounded ends only.
                    1, 2 -> RectangleShape  // 中间色块：直角
                    else -> RoundedCornerShape(  // 最后一个色块：右侧圆角，左侧直角
                        topEnd = cornerRadius,
                        bottomEnd = cornerRadius,
                    )
                }
                Box(
                    modifier = Modifier
                        .size(R.dimen.dp_31, R.dimen.dp_19)
                        .background(
                            color = colorResource(id = colorIds[i]),
                            shape = shape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A `selectedIndex` outside 0..3 draws no check mark on any block, while the
                    // label below falls back to the "none" string.
                    if (i == selectedIndex) {
                        Image(
                            painter = painterResource(
                                id = R.mipmap.ic_for_blood_color_choose_checked
                            ),
                            contentDescription = "选中",
                            modifier = Modifier.size(R.dimen.dp_11, R.dimen.dp_9)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(R.dimen.dp_11))
            val bloodColors =
                stringArrayResource(id = R.array.activity_menses_record_info_blood_colors)
            // As with blood volume, this is checked against the string array size and not against
            // the four swatches.
            val bloodColor = if (selectedIndex >= 0 && selectedIndex < bloodColors.size) {
                bloodColors[selectedIndex]
            } else {
                stringResource(id = R.string.activity_menses_record_info_blood_color_none)
            }
            Text(
                text = bloodColor,
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}
/**
 * 大姨妈基础记录 - 详情页 - 生理状态 - 疼痛程度 UI
 * @param modifier Modifier 修改器
 * @param painLevel String 当前的疼痛程度
 */
@Composable
fun PainLevelStateView(
    modifier: Modifier = Modifier, painLevel: String
) {
    MensesStateItemView(
        modifier = modifier, labelText = "疼痛程度"
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading gap mirrors the other state rows, although here nothing precedes it in
            // the row.
            Spacer(modifier = Modifier.width(R.dimen.dp_11))
            Text(
                text = painLevel,
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}
/**
 * 大姨妈基础记录 - 详情页 - 生理状态 UI
 * @param modifier Modifier 修改器
 * @param labelText String 标签名称
 * @param rightContent 右侧内容区域
 */
@Composable
fun MensesStateItemView(
    modifier: Modifier = Modifier,
    labelText: String,
    rightContent: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        UnderlineText(
            text = labelText,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
        )
        // The weighted spacer pushes `rightContent` against the end edge, whatever the label
        // length.
        Spacer(modifier = Modifier.weight(1f))
        rightContent()
    }
}
/**
 * 大姨妈基础记录 - 详情页 - 分类条目 UI
 * @param modifier Modifier 修改器
 * @param titleImgId Int
 * @param labelName String
 * @param content 分类具体内容区域
 * @param isEditable Boolean 是否是可编辑
 * @param onEditClick Function0<Unit> 编辑按钮事件回调
 */
@Composable
fun CategoryItemView(
    modifier: Modifier = Modifier,
    titleImgId: Int,
    labelName: String,
    content: @Composable ColumnScope.() -> Unit,
    isEditable: Boolean = true,
    onEditClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .offset(x = -dimensionResource(id = R.dimen.dp_4))
                .padding(top = dimensionResource(id = R.dimen.dp_12))
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .widthIn(min = dimensionResource(id = R.dimen.dp_118))
                    .height(R.dimen.dp_28),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = drawablePainter(
                        resId = R.mipmap.bg_for_menses_basic_record_label
                    ),
                    contentDescription = "标签背景",
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = dimensionResource(id = R.dimen.dp_18)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = titleImgId),
                        contentDescription = "图示",
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.dp_9))
                            .size(R.dimen.dp_28)
                    )
                    Text(
                        text = labelName,
                        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_4)),
                        color = colorResource(id = R.color.white),
                        fontSize = fontDimensionResource(id = R.dimen.sp_14),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                }
            }
            // The spacer stays even when the pencil is hidden, so the label keeps the same
            // position with or without editing.
            Spacer(modifier = Modifier.weight(1f))
            if (isEditable) {
                Image(
                    painter = painterResource(
                        id = R.mipmap.ic_for_menses_record_info_content_edit_pencil
                    ),
                    contentDescription = "编辑",
                    modifier = Modifier
                        .padding(end = dimensionResource(id = R.dimen.dp_18))
                        .size(R.dimen.dp_61, R.dimen.dp_18)
                        .pointerInput(Unit) {
                            detectTapGestures {
                                onEditClick() // 点击事件回调
                            }
                        }
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.dp_19),
                    top = dimensionResource(id = R.dimen.dp_12),
                    end = dimensionResource(id = R.dimen.dp_19),
                    bottom = dimensionResource(id = R.dimen.dp_20)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
/**
 * 大姨妈基础记录 - 详情页 - 详情图表 UI
 * @param dataSource List<MensesRecordChoiceItemInfo> 数据源
 * @param onGenerateImageId Function1<String?, Int> 图片资源 ID 回调
 */
@Composable
fun NoteGridView(
    dataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>,
    onGenerateImageId: (String?) -> Int,
) {
    // 计算总行数：数据长度 ÷ 5 的商，如果有余数则加1行
    val fullRows = dataSource.size / 5
    val hasExtraRow = dataSource.size % 5 != 0
    // Worked example: 12 items give 2 full rows plus 1 partial row, so 3 rows. 10 items give
    // exactly 2 rows. An empty list gives 0 rows, so only the empty Column is drawn.
    val totalRows = fullRows + if (hasExtraRow) 1 else 0
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (rowIndex in 0 until totalRows) {
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (columnIndex in 0 until 5) {
                    val dataIndex = rowIndex * 5 + columnIndex
                    // Slots past the end of the data in the last row are filled with 48dp spacers.
                    // This keeps the weighted gaps the same as in full rows, so a partial row
                    // lines up column by column with the rows above.
                    if (dataIndex in dataSource.indices) {
                        val dataInfo = dataSource[dataIndex]
                        // 单个条目：图片 + 文字
                        Column(
                            modifier = Modifier.width(R.dimen.dp_48),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(
                                    id = onGenerateImageId(dataInfo.content)
                                ),
                                contentDescription = "图片",
                                modifier = Modifier.size(R.dimen.dp_48)
                            )
                            Text(
                                text = (dataInfo.content ?: ""),
                                modifier = Modifier
                                    .padding(top = dimensionResource(id = R.dimen.dp_3))
                                    .fillMaxWidth(),
                                color = colorResource(id = R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                                fontFamily = FontFamily(Typeface.SERIF),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    } else {
                        Spacer(modifier = Modifier.size(R.dimen.dp_48))
                    }
                    // Four equal-weight spacers between five fixed 48dp cells share the free width
                    // evenly. The first and last cells sit against the row edges.
                    if (columnIndex < 4) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
/**
 * 大姨妈基础记录 - 详情页 - 无数据 UI
 */
@Composable
fun NoDataView() {
    // The box takes the full width so the placeholder image is centred horizontally inside the
    // category content.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_for_menses_basic_record_no_data),
            contentDescription = "无数据",
            modifier = Modifier.size(R.dimen.dp_74)
        )
    }
}
/**
 * 预览内容区域
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewContentView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MensesStateItemView(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.dp_19),
                    top = dimensionResource(id = R.dimen.dp_23),
                    end = dimensionResource(id = R.dimen.dp_19)
                ),
                labelText = "姨妈状态",
                rightContent = {
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(R.dimen.dp_11))
                        Text(
                            text = "非常多",
                            color = colorResource(id = R.color.text_primary_color),
                            fontSize = fontDimensionResource(id = R.dimen.sp_11),
                            fontFamily = FontFamily(Typeface.SERIF)
                        )
                    }
                }
            )
            Image(
                painter = painterResource(id = R.mipmap.bg_for_app_widget_show_cloud_divider),
                contentDescription = "分割线",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth(0.9f)
                    .aspectRatio(10.130435f)
            )
            CategoryItemView(
                titleImgId = R.mipmap.ic_for_menses_record_info_basic_base_title,
                labelName = "关于大姨妈",
                content = {
                    NoteGridView(
                        dataSource = emptyList(),
                        onGenerateImageId = { R.mipmap.ic_for_menses_basic_record_no_data }
                    )
                },
                onEditClick = {}
            )
            CategoryItemView(
                titleImgId = R.mipmap.ic_for_menses_record_info_basic_body_title,
                labelName = "身体状况",
                content = { NoDataView() },
                onEditClick = {}
            )
            CategoryItemView(
                titleImgId = R.mipmap.ic_for_menses_record_info_basic_papa_title,
                labelName = "啪啪记录",
                content = { NoDataView() },
                onEditClick = {}
            )
            CategoryItemView(
                titleImgId = R.mipmap.ic_for_menses_record_info_basic_sleep_title,
                labelName = "睡眠状况",
                content = {
                    Text(
                        text = "不错",
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                },
                onEditClick = {}
            )
            CategoryItemView(
                titleImgId = R.mipmap.ic_for_menses_record_info_basic_weight_title,
                labelName = "体重情况",
                content = {
                    Text(
                        text = "9公斤",
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(id = R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
                },
                onEditClick = {}
            )
            Image(
                painter = painterResource(id = R.mipmap.bg_for_menses_record_info_common_footer),
                contentDescription = "底部图",
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth()
                    .aspectRatio(3.6f)
            )
        }
    }
}
