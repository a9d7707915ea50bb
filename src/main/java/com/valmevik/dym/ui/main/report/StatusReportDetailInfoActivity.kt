/*
 * Shows a status report detail as a dialog-style card. The activity takes a title, a date string
 * and a list of entries from intent extras, then composes a card whose body lists each entry as an
 * icon-and-text row, with a close image beneath. Control runs onCreate, then field injection, then
 * setContent, then ShowContentView. ShowContentView formats the date and passes plain values down,
 * so ContentView, TitleBarView, BodyContentView and StatusItemView read no activity state. Most
 * sizes are fractions of the parent width with fixed aspect ratios, so the card scales with the
 * screen.
 */
package com.valmevik.dym.ui.main.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.valmevik.dym.R
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.report.MensesStatusReportInfo
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.manager.ImageAssetManager
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 状态报告详情页
 *
 */
class StatusReportDetailInfoActivity : BaseActivity() {

    /**
     * Raw date text filled from KEY_ARG_SHOW_DATE. ShowContentView parses it with toDateTime and
     * shows an empty string when the field or the parse result is null.
     */
    @JvmField
    @Autowired(name = KEY_ARG_SHOW_DATE)
    var showDate: String? = ""

    /**
     * Category title filled from KEY_ARG_CATEGORY_TITLE; a null value is shown as an empty title.
     */
    @JvmField
    @Autowired(name = KEY_ARG_CATEGORY_TITLE)
    var catTitle: String? = ""

    /**
     * Entries read as a Serializable extra under KEY_ARG_DATA_SOURCE. When the extra is absent
     * this stays null and the list renders with no rows.
     */
    @JvmField
    @Autowired(name = KEY_ARG_DATA_SOURCE)
    var dataSource: ArrayList<MensesStatusReportInfo.MensesStatusDateDetailInfo>? = null

    override val backEventAnimResourceIds: Pair<Int, Int> = 0 to R.anim.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 触摸界面范围之外时结束 activity
        setFinishOnTouchOutside(true)
        // Must run before setContent. The composition reads showDate, catTitle and dataSource when
        // it is first built, and these plain fields are not observed afterwards.
        Router.inject(this)
        // Lets window content draw behind the system bars; the paddings PageContentView hands back
        // are applied to the centred Box below.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置视图内容
        this.setContent {
            ShowContentView()
        }
    }

    /**
     * Builds the card from the injected fields, turning nulls into empty values so the private
     * composables take only non-null arguments.
     */
    @Composable
    private fun ShowContentView() {
        PageContentView(backgroundColor = Color.Transparent) { paddings ->
            Box(modifier = Modifier.padding(paddings).fillMaxSize(), contentAlignment = Alignment.Center) {
                ContentView(content = {
                    // 提取主要内容
                    BodyContentView(catTitle = this@StatusReportDetailInfoActivity.catTitle ?: "",
                        showDate = this@StatusReportDetailInfoActivity.showDate?.toDateTime()?.let {
                            // The pattern text is followed by one character of
                            // app_week_order_names_normal, chosen by index dayOfWeek - 1. For
                            // example, a dayOfWeek of 3 picks the character at index 2.
                            it.toString(
                                "yyyy年MM月dd日 周" + this@StatusReportDetailInfoActivity.getString(R.string.app_week_order_names_normal)[it.dayOfWeek - 1]
                            ) ?: ""
                        } ?: "",
                        dataSource = this@StatusReportDetailInfoActivity.dataSource ?: listOf(),
                        getItemIcon = { iconName ->
                            painterResource(ImageAssetManager.getResourceId(iconName))
                        })
                }) {
                    // This trailing lambda is ContentView's onCloseDialog, so tapping the close
                    // image calls goBackToHistory.
                    goBackToHistory()
                }
            }
        }
    }



    /**
     * Extra keys shared by the launching side and the injector; renaming one on only one side
     * means that extra is no longer found.
     */
    companion object {

        // 标题
        const val KEY_ARG_CATEGORY_TITLE = "cat_title"

        // 日期
        const val KEY_ARG_SHOW_DATE = "show_date"

        // 数据
        const val KEY_ARG_DATA_SOURCE = "data_source"
    }
}

/**
 * Design-time preview with three fixed entries, the launcher icon on every row and a close action
 * that does nothing.
 */
@Composable
@Preview(device = Devices.PIXEL, showSystemUi = false)
private fun PreviewContentView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ContentView(
            content = {
                BodyContentView(
                    "\u751f\u6d3b",
                    "2021\u5e742\u670812\u65e5 \u661f\u671f\u4e00",
                    listOf(
                        MensesStatusReportInfo.MensesStatusDateDetailInfo(content = "胃痛"),
                        MensesStatusReportInfo.MensesStatusDateDetailInfo(content = "头痛"),
                        MensesStatusReportInfo.MensesStatusDateDetailInfo(content = "盆腔疼痛"),
                    ),
                    {
                        painterResource(R.mipmap.ic_launcher)
                    }
                )
            },
            onCloseDialog = { }
        )
    }
}

/**
 * Lays out the card with the close button below it. The card is 0.82222223 of the available width,
 * with height = width / 0.72727275; for example, 360dp gives a card 296dp wide and 407dp tall,
 * clipped to rounded corners. Inside, the bottom image is width / 4.967742 tall (about 60dp at
 * 296dp). The weighted column above it takes the remaining height for the title bar and the
 * caller's content.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
    onCloseDialog: () -> Unit
) {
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
                Column(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TitleBarView()
                    // The content runs in this column's scope, so its fillMaxHeight only fills the
                    // height left after the title bar.
                    content.invoke(this)
                }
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
                    // Keyed on Unit, the tap detector starts once for this image; each tap calls
                    // onCloseDialog.
                    detectTapGestures(onTap = {
                        onCloseDialog.invoke()
                    })
                }
        )
    }
}

/**
 * Title badge whose width is 0.3310811 of the parent and whose height is width / 2.7222223. For
 * example, in a 296dp card it is 98dp wide and 36dp tall. The label sits at the bottom centre,
 * lifted by dp_5.
 */
@Composable
private fun TitleBarView() {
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

/**
 * Draws the white body panel. Padding comes before the size modifiers, so the panel is first inset
 * vertically by dp_12, then takes 0.9459459 of the width and all remaining height. The background
 * is applied last, so it covers only the inset area. The owl image is placed relative to the
 * container column rather than to the panel.
 */
@Composable
private fun BodyContentView(
    catTitle: String,
    showDate: String,
    dataSource: List<MensesStatusReportInfo.MensesStatusDateDetailInfo>,
    getItemIcon: @Composable (String) -> Painter
) {
    // body 内容
    ConstraintLayout(
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen.dp_12))
            .fillMaxWidth(0.9459459f)
            .fillMaxHeight()
            .background(Color.White, RoundedCornerShape(dimensionResource(R.dimen.dp_12)))
    ) {
        val (containerRef, owlRef) = createRefs()
        // 容器
        Column(
            modifier = Modifier
                .constrainAs(containerRef) {
                    // Linking all four edges together with fillMaxSize makes the container cover
                    // the whole panel, so its top is also the panel's top.
                    top.linkTo(anchor = parent.top)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                    bottom.linkTo(anchor = parent.bottom)
                }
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
                    text = catTitle,
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_14),
                    fontFamily = FontFamily(Typeface.SERIF),
                    bottomLineColor = colorResource(R.color.yellow_350)
                )
                Text(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.dp_2))
                        .wrapContentSize(),
                    text = showDate,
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
                // With no key, items are keyed by position.
                items(count = dataSource.size) { index ->
                    val data = dataSource[index]
                    // Gap between consecutive items only
                    if (index > 0) {
                        Spacer(Modifier.height(dimensionResource(R.dimen.dp_12)))
                    }
                    // Each row passes the entry's content both as the icon name for getItemIcon
                    // and as the row text; a null content becomes an empty string for both.
                    StatusItemView(
                        modifier = Modifier.fillMaxWidth(0.82142857f),
                        img = getItemIcon(data.content.orEmpty()),
                        daysText = data.content.orEmpty()
                    )
                }
            }

        }
        // 尾部
        Image(
            painterResource(R.mipmap.ic_for_status_report_detail_info_owl),
            contentDescription = "OWL",
            Modifier
                .constrainAs(owlRef) {
                    // Putting the owl's bottom on the container's top and its end on the
                    // container's end places it above the panel's top-right corner. The offset
                    // then shifts it dp_15 left and dp_5 down so it overlaps that edge. Its width
                    // is 0.12857144 of the panel and its height is width / 0.9.
                    bottom.linkTo(anchor = containerRef.top)
                    end.linkTo(anchor = containerRef.end)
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

/**
 * Rounded row whose height is width / 4.7916665; for example, a 230dp row is 48dp tall. The icon
 * fills that height, is made square and clipped to a circle (48dp by 48dp here), then comes a
 * dp_12 gap and the text.
 */
@Composable
private fun StatusItemView(modifier: Modifier = Modifier, img: Painter, daysText: String) {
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
        Image(
            img,
            contentDescription = "图片",
            Modifier
                .fillMaxHeight()
                .aspectRatio(1.0f)
                .clip(CircleShape),
            contentScale = ContentScale.FillBounds
        )
        Spacer(Modifier.width(dimensionResource(R.dimen.dp_12)))
        Text(
            text = daysText,
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}
