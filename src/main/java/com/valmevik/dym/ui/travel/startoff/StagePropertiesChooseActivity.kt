/*
 * Shows a Compose dialog-style page where the user picks one travel passenger or one stage
 * property (fuel, food or mascot) and returns the pick to the caller. onCreate copies the launch
 * type into the view model, and the composition reads the view model's type, load state and lists
 * to choose the title, body and bottom buttons. Item taps rebuild the list with at most one
 * selected entry, and submitData packs that entry into the result intent. When no properties
 * exist, the user can open the staging post page, whose result triggers a reload. The private
 * composables below supply the shared frame, item cells, buttons and the loading and empty states.
 */
package com.valmevik.dym.ui.travel.startoff

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsHeight
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.Router
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.data.http.travel.StorehouseStagingPostInfo
import com.valmevik.dym.data.http.travel.TravelPassengerInfo
import com.valmevik.dym.uim.travel.StagePropertiesChooseViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.setSystemBarStyleWithResources
import com.telvilia.framework.utils.view.showToastMessage
import java.io.Serializable
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource

/**
 * 出发地舞台属性选择界面
 *
 */
class StagePropertiesChooseActivity : BaseActivity() {

    /**
     * The string keys are shared with callers: ARG_KEY_STAGE_PROPERTY is read from the launch
     * intent and also written back into the result, and RETURN_DATA carries the selected item.
     */
    companion object {

        const val RETURN_DATA = "return_data"

        const val ARG_KEY_STAGE_PROPERTY = "stage_property"

        /**
         * Type codes 1 to 4 decide the title, which list is shown, which bottom buttons appear and
         * which analytics events fire.
         */
        const val STAGE_PROPERTY_PASSENGER = 1
        const val STAGE_PROPERTY_FUEL = 2
        const val STAGE_PROPERTY_FOOD = 3
        const val STAGE_PROPERTY_MASCOT = 4
    }

    private val viewModel: StagePropertiesChooseViewModel by viewModels()

    /**
     * A plain public field so the injector class can assign it directly from the launch intent. It
     * may be null, and null falls back to the passenger type where it is read.
     */
    @JvmField
    var initStagePropertyType: Int? = STAGE_PROPERTY_PASSENGER

    /**
     * The first slot of the pair is 0 and the second slot is the fade-out animation resource,
     * handed to BaseActivity for the back transition.
     */
    override val backEventAnimResourceIds: Pair<Int, Int> get() {
        return (0 to R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarStyleWithResources(R.color.transparent, false, R.color.color_bottom_navigator, false)
        // Must run before the next line reads initStagePropertyType, so any value taken from the
        // launch intent is the one copied into the view model.
        Router.inject(this)
        // The view model's copy drives the UI. submitData and the load callback keep branching on
        // the activity field.
        viewModel.stagePropertyType.value = initStagePropertyType ?: STAGE_PROPERTY_PASSENGER
        setContent { ShowPageContentView() }
    }

    /**
     * 显示布局内容视图
     */
    @Composable
    private fun ShowPageContentView() {
        // These values are read during composition so the SideEffect below can apply them without
        // calling composable functions.
        val systemUiController = rememberSystemUiController()
        val bottomBgColor = colorResource(id = R.color.color_bottom_navigator)
        ProvideWindowInsets {
            // SideEffect runs after every composition that commits, so the bar colours are applied
            // again and loadPageData is called from here on each of those passes.
            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = false)
                systemUiController.setNavigationBarColor(
                    color = bottomBgColor,
                    darkIcons = false
                )
                loadPageData()
            }
            // The bottom bar is only a spacer as tall as the navigation bar, which keeps the
            // content above the system navigation area.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = { Spacer(modifier = Modifier.navigationBarsHeight()) },
                backgroundColor = Color.Transparent
            ) {
                PageContentView(
                    title = {
                        when (viewModel.stagePropertyType.value) {
                            STAGE_PROPERTY_PASSENGER -> CommonTitle("逗比副驾", "乘客")
                            STAGE_PROPERTY_FUEL -> CommonTitle("燃料室", "道具")
                            STAGE_PROPERTY_FOOD -> CommonTitle("食物", "道具")
                            STAGE_PROPERTY_MASCOT -> CommonTitle("幸运物", "道具")
                        }
                    },
                    content = {
                        when (viewModel.loadState.value) {
                            LoaderState.Loading -> DataLoadingView()
                            LoaderState.Failed -> DataNoResultView(hasError = true)
                            else -> {
                                // Passenger mode shows view model passengers, and every other type
                                // shows stageProperties. The list type is Any, so
                                // DataListContainerView tells the items apart at runtime.
                                val itemsList = if (viewModel.stagePropertyType.value
                                    == STAGE_PROPERTY_PASSENGER) viewModel.passengers
                                else viewModel.stageProperties
                                if (itemsList.isNotEmpty()) {
                                    // Both click handlers are passed. Each item cell calls only
                                    // the one that matches its own element type.
                                    DataListContainerView(
                                        viewModel.stagePropertyType.value,
                                        itemsList,
                                        { position -> onPassengerItemClick(position) },
                                        { position -> onStagePropertyItemClick(position) })
                                } else {
                                    DataNoResultView(hasError = false)
                                }
                            }
                        }
                    },
                    bottom = {
                        if (viewModel.loadState.value in arrayOf(LoaderState.Succeed, LoaderState.Failed)) {
                            when (viewModel.loadState.value) {
                                LoaderState.Failed ->
                                    OkButton(text = "重新加载") { loadPageData() }
                                else -> {
                                    // In passenger mode with no passengers, a zero-size spacer
                                    // fills the slot, so no confirm button is offered.
                                    if (viewModel.stagePropertyType.value == STAGE_PROPERTY_PASSENGER) {
                                        if (viewModel.passengers.isNotEmpty()) {
                                            OkButton { submitData() }
                                        } else Spacer(modifier = Modifier.size(0.dp))
                                    } else {
                                        // With no stage properties, the user can either leave or
                                        // go to the staging post page. Coming back from that page
                                        // reloads the data through onActivityResult.
                                        if (viewModel.stageProperties.isEmpty()) {
                                            ButtonGroup(
                                                { goBackToHistory() },
                                                { gotoStagingPostActivity() })
                                        } else {
                                            OkButton { submitData() }
                                        }
                                    }
                                }
                            }
                        }
                    },
                    onClosePage = { goBackToHistory() }
                )
            }
        }
    }

    /**
     * 点击旅行伙伴（乘客）项事件
     * @param position 点击项下标
     */
    private fun onPassengerItemClick(position: Int) {
        // Single-choice toggle: the tapped item flips and all other items are cleared. For
        // example, [true, false, false] tapped at 1 becomes [false, true, false], and tapped at 0
        // it becomes [false, false, false]. copy keeps every other field of each item.
        viewModel.swapPassengers(viewModel.passengers.mapIndexed { index, item ->
            return@mapIndexed item.copy(isSelected = (index == position) && !item.isSelected)
        })
    }

    /**
     * 点击舞台属性项事件
     * @param position 点击项下标
     */
    private fun onStagePropertyItemClick(position: Int) {
        // Same single-choice toggle as for passengers, applied to stageProperties: tapping an
        // already selected item leaves nothing selected.
        viewModel.swapStageProperties(viewModel.stageProperties.mapIndexed { index, item ->
            return@mapIndexed item.copy(isSelected = (index == position) && !item.isSelected)
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 65551 is the request code passed by gotoStagingPostActivity. The list is reloaded
        // whatever the result code, so it reflects changes made on that page.
        when (requestCode) {
            65551 -> {
                loadPageData()
            }
        }
    }

    /**
     * 加载页面数据
     */
    private fun loadPageData() {
        // The callback reports success and a message. On success, it logs a "no stage properties"
        // event with code 0, 1 or 2 for fuel, food or mascot when the checked collection is empty.
        // Passenger mode logs nothing.
        viewModel.loadPageData { success, msg ->
            if (success) {
                val tracker = AnalyticsTracker.singleton()
                // The fuel branch checks hasPassengers, while food and mascot check
                // hasStageProperties.
                if (initStagePropertyType == STAGE_PROPERTY_FUEL &&
                    !viewModel.hasPassengers
                ) {
                    tracker.trackSpaceTravelNoneStageProperties(0)
                } else if (initStagePropertyType == STAGE_PROPERTY_FOOD &&
                    !viewModel.hasStageProperties
                ) {
                    tracker.trackSpaceTravelNoneStageProperties(1)
                } else if (initStagePropertyType == STAGE_PROPERTY_MASCOT &&
                    !viewModel.hasStageProperties
                ) {
                    tracker.trackSpaceTravelNoneStageProperties(2)
                }
            }
            // The message is shown for both success and failure.
            showToastMessage(msg)
        }
    }

    /**
     * 提交数据
     */
    private fun submitData() {
        // Takes the first selected item of the list that matches the launch type. The safe cast
        // yields null when nothing is selected or the item is not Parcelable.
        val result = if (initStagePropertyType == STAGE_PROPERTY_PASSENGER)
            viewModel.passengers.find { it.isSelected } as? Parcelable
        else viewModel.stageProperties.find { it.isSelected } as? Parcelable
        // On null, a toast asks for a passenger or a prop and the page stays open. Otherwise the
        // selection is tracked and returned.
        result.let {
            if (it == null) {
                showToastMessage(
                    "请选择相应的${
                        if (initStagePropertyType == STAGE_PROPERTY_PASSENGER)
                            "乘客" else "道具"
                    }")
                return@let
            }
            val tracker = AnalyticsTracker.singleton()
            if (initStagePropertyType == STAGE_PROPERTY_PASSENGER) {
                // The casts assume passengers hold TravelPassengerInfo and stageProperties hold
                // StorehouseStagingPostInfo, which matches how DataListContainerView renders them.
                tracker.trackSpaceTravelChoosePassenger((it as TravelPassengerInfo).title)
            } else {
                val title = (it as StorehouseStagingPostInfo).title
                // The type has already been ruled out as passenger here. Any value besides fuel,
                // food or mascot logs no choice event but still returns the item.
                when (initStagePropertyType) {
                    STAGE_PROPERTY_FUEL -> tracker.trackSpaceTravelChooseFuel(title)
                    STAGE_PROPERTY_FOOD -> tracker.trackSpaceTravelChooseFood(title)
                    STAGE_PROPERTY_MASCOT -> tracker.trackSpaceTravelChooseMascot(title)
                }
            }
            val data = Intent()
            // The cast to Serializable? picks the Serializable overload of putExtra, so the boxed
            // nullable Int is stored under the same key the launcher uses.
            data.putExtra(ARG_KEY_STAGE_PROPERTY, initStagePropertyType as Serializable?)
            data.putExtra(RETURN_DATA, it)
            // The caller receives RESULT_OK with the type and the selected Parcelable in the
            // intent.
            goBackToHistory(RESULT_OK, data)
            return@let
        }
    }

    /**
     * 跳转到中转站页面
     */
    private fun gotoStagingPostActivity() {
        // The request code must match the branch in onActivityResult so the list reloads after
        // returning.
        navigateForward("/travel/staging_post", 65551)
    }
}

/**
 * 选择舞台道具和选择乘客界面的通用页面框架
 */
@Composable
private fun PageContentView(
    modifier: Modifier = Modifier,
    title: @Composable ColumnScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit,
    bottom: @Composable BoxScope.() -> Unit,
    onClosePage: () -> Unit,
) {
    // Example: a 360dp-wide screen gives 330.12dp for the topper width and 330.12 / 2.481203 ≈
    // 133.05dp for its height. This is the same ratio the topper image uses below, so the computed
    // height equals the drawn height.
    val screenWidth: Dp = LocalConfiguration.current.screenWidthDp.dp * 0.917f
    val topperHeight: Dp = screenWidth / 2.481203f
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children of a Box are stacked in order, so the topper image drawn after the panel sits
        // on top of it.
        Box(
            Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The panel starts a quarter of the topper height down (≈33.26dp in the example), so
            // the topper overlaps its top edge. It is 80.6% of the parent width, and its height is
            // width / 0.8868502.
            Box(
                modifier = Modifier
                    .padding(
                        top = topperHeight / 4f
                    )
                    .fillMaxWidth(0.806f)
                    .aspectRatio(
                        0.8868502f
                    )
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxSize(),
                    painter = painterResource(id = R.mipmap.bg_for_choose_stage_properties),
                    contentDescription = "背景图",
                    contentScale = ContentScale.FillBounds
                )
                // This padding adds three quarters of the topper height. With the outer quarter,
                // the content starts exactly at the topper's bottom edge: 33.26 + 99.79 ≈ 133.05dp
                // in the example.
                Column(Modifier
                    .fillMaxSize()
                    .padding(top = topperHeight * 3f / 4f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
                    this.title()
                    // weight(1f) gives the content slot all the height left between the title and
                    // the fixed-height bottom slot.
                    Box(Modifier
                        .fillMaxWidth()
                        .weight(1f),
                        contentAlignment = Alignment.Center
                    ) { content() }
                    // The height uses the same dp_42 dimension as OkButton, so the confirm button
                    // fills this slot.
                    Box(Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.dp_18))
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.dp_42)),
                        contentAlignment = Alignment.Center
                    ) { bottom() }
                }

            }
            // requiredWidth forces the computed width even if the incoming constraints differ,
            // keeping the width and height consistent with topperHeight.
            Image(
                modifier = Modifier
                    .requiredWidth(screenWidth)
                    .aspectRatio(2.481203f),
                painter = painterResource(id = R.mipmap.bg_for_choose_stage_properties_topper),
                contentDescription = "头部",
                contentScale = ContentScale.FillBounds
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))
        Image(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.dp_28))
                .pointerInput(key1 = Unit) {
                    // The tap on the close icon goes to onClosePage, which the activity maps to
                    // goBackToHistory.
                    detectTapGestures { onClosePage() }
                },
            painter = painterResource(id = R.mipmap.ic_for_dialog_close),
            contentDescription = "关闭窗口"
        )
    }
}

/**
 * Preview of the frame with placeholder title, body and button.
 */
@Composable
@Preview
private fun PreviewPageContentView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        PageContentView(
            modifier = Modifier.align(Alignment.Center),
            title = {
                Text(text = "标题")
            },
            content = { Text(text = "主体内容") },
            bottom = {
                CommonButtonView(
                    modifier = Modifier.fillMaxSize(),
                    text = "确定",
                    backgroundColor = colorResource(id = R.color.pink_500),
                    borderColor = colorResource(id = R.color.pink_600),
                    textColor = Color.White
                )
            },
            onClosePage = { }
        )
    }
}

/**
 * 通用标题
 */
@Composable
fun CommonTitle(
    part1: String,
    part2: String,
) {
    // The three texts share one size, colour and serif family, so the prompt, the underlined part1
    // and part2 read as one line.
    val fontSize = fontDimensionResource(R.dimen.dp_13)
    val textColor = colorResource(id = R.color.text_primary_color)
    val fontFamily = FontFamily(Typeface.SERIF)
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "请选择",
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
        UnderlineText(
            modifier = Modifier.wrapContentSize(),
            text = part1,
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
        Text(
            text = "\"${part2}",
            color = textColor,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
    }
}

/**
 * Renders items by their runtime type, and elements of any other type draw nothing. The index
 * passed to a callback is the position in dataSource, which the activity's mapIndexed toggles rely
 * on.
 */
@Composable
private fun DataListContainerView(
    stagePropertyType: Int,
    dataSource: List<Any>,
    onPassengerItemClick: (Int) -> Unit,
    onStagePropertyItemClick: (Int) -> Unit
) {
    // Arrangement.Center centres the row when the items fit within the width. Otherwise the row
    // scrolls, with horizontal padding at both ends.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.dp_12)),
        horizontalArrangement = Arrangement.Center
    ) {
        // Passengers pass a null count so they never show a badge. Stage properties show userNums.
        itemsIndexed(dataSource) { index, item ->
            when (item) {
                is TravelPassengerInfo -> ItemView(
                    name = item.title,
                    imageUri = item.icon,
                    count = null,
                    isSelected = item.isSelected,
                    onClick = { onPassengerItemClick(index) }
                )

                is StorehouseStagingPostInfo -> ItemView(
                    name = item.title,
                    imageUri = item.imgUrl,
                    count = item.userNums,
                    isSelected = item.isSelected,
                    onClick = { onStagePropertyItemClick(index) }
                )
            }
        }
    }
}

/**
 * 通用Item显示
 */
@Composable
fun ItemView(
    name: String?,
    imageUri: Any?,
    count: Int?,
    isSelected: Boolean,
    onClick: () -> Unit = {},
) {
    // The whole column, including image and name, is the tap target.
    Column(
        modifier = Modifier.pointerInput(key1 = Unit) { detectTapGestures { onClick() } },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_8))
        // The cell is square with rounded, clipped corners on a white background. A pink border is
        // added only when the item is selected.
        Box(modifier = Modifier
            .width(dimensionResource(id = R.dimen.dp_58))
            .aspectRatio(1f)
            .clip(shape)
            .background(Color.White)
            .run {
                if (isSelected) this.border(
                    dimensionResource(id = R.dimen.dp_2),
                    colorResource(id = R.color.pink_500),
                    shape
                )
                else this
            },
            contentAlignment = Alignment.Center
        ) {
            // An unselected cell shows a frame drawable behind an inset image. A selected cell
            // drops the frame and inset and relies on the border instead.
            if (!isSelected)
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = drawablePainter(id = R.drawable.shape_for_staging_property_choose_frame),
                    contentDescription = null
                )
            Image(
                modifier = Modifier
                    .padding(if (isSelected) 0.dp else dimensionResource(id = R.dimen.dp_3))
                    .fillMaxSize(),
                painter = rememberImagePainter(
                    data = imageUri,
                    imageLoader = LocalImageLoader.current,
                    builder = { }
                ),
                contentDescription = null,
                contentScale = ContentScale.Inside
            )
            // The badge appears only for a non-null count above zero. For example, 10 shows "x10",
            // while 0 or null show nothing.
            count?.run {
                if (this > 0)
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .offset(
                                x = -dimensionResource(id = R.dimen.dp_5),
                                y = -dimensionResource(id = R.dimen.dp_5)
                            ),
                        text = "x${this}",
                        color = colorResource(id = R.color.text_primary_color),
                        fontSize = fontDimensionResource(R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF)
                    )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_5)))
        // A null name is turned into the text "null" by toString. Selection also switches the name
        // colour to pink.
        Text(
            text = name.toString(),
            color = colorResource(
                id = if (isSelected) R.color.pink_500
                else R.color.text_primary_color
            ),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}

/**
 * The outer Box fills whatever slot it is placed in and centres a fixed-size button. The label
 * defaults to the confirm text, and the retry case overrides it.
 */
@Composable
fun OkButton(
    text: String = "确定",
    onClick: () -> Unit
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CommonButtonView(
            modifier = Modifier.size(
                width = dimensionResource(id = R.dimen.dp_140),
                height = dimensionResource(id = R.dimen.dp_42)
            ),
            text = text,
            backgroundColor = colorResource(id = R.color.pink_500),
            borderColor = colorResource(id = R.color.pink_600),
            textColor = Color.White,
            onClick = onClick
        )
    }
}

/**
 * Two buttons of equal weight split the row with a gap between them. The negative one is outlined
 * white, and the positive one is filled pink with an icon.
 */
@Composable
private fun ButtonGroup(
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = R.dimen.dp_20)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CommonButtonView(
            modifier = Modifier.weight(1f),
            text = "算了",
            backgroundColor = colorResource(id = R.color.white),
            borderColor = colorResource(id = R.color.pink_500),
            textColor = colorResource(id = R.color.pink_500),
            onClick = onNegativeClick
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_14)))
        CommonButtonView(
            modifier = Modifier.weight(1f),
            text = "前往补给站",
            backgroundColor = colorResource(id = R.color.pink_500),
            borderColor = colorResource(id = R.color.pink_600),
            textColor = Color.White,
            iconId = R.mipmap.bg_for_choose_stage_properties_mushroom,
            onClick = onPositiveClick
        )
    }
}

/**
 * 数据加载中的动画提示
 */
@Composable
private fun DataLoadingView() {
    // The composition loads asynchronously from the app's assets. Until it is ready, the animation
    // has nothing to draw.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("lottie/common-loading.zip")
    )
    // An iteration count of Int.MAX_VALUE keeps the progress looping for as long as the view stays
    // composed.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = Int.MAX_VALUE
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            LottieAnimation(
                modifier = Modifier
                    .size(size = dimensionResource(id = R.dimen.dp_72)),
                composition = composition,
                progress = progress
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_5)))
            Text(
                text = "正在加载...",
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }

    }
}

@Composable
private fun DataNoResultView(hasError: Boolean) {
    // hasError only switches the message text. Retrying is done through the bottom button, which
    // the activity shows in the Failed state.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                modifier = Modifier.size(size = dimensionResource(id = R.dimen.dp_84)),
                painter = painterResource(id = R.mipmap.ic_for_travel_shop_store_empty_data),
                contentDescription = "哭泣"
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_7)))
            Text(
                text = if (hasError) "数据加载失败，点击重试" else "这里什么都没有",
                color = colorResource(R.color.purple_150),
                fontSize = fontDimensionResource(R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
    }
}

/**
 * 预览修改显示信息
 */
@Composable
@Preview
private fun PreviewButtons() {
    // The drawable is loaded here to preview that ItemView accepts a Drawable as imageUri, while
    // the second cell passes a resource id.
    val context = LocalContext.current
    val resources = context.resources.getDrawable(
        R.mipmap.bg_for_prepare_space_ship_item_add,
        context.theme
    )
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ItemView(
                name = "小兔子",
                imageUri = resources,
                count = null,
                isSelected = false
            )
            Spacer(modifier = Modifier.width(20.dp))
            ItemView(
                name = "小兔子",
                imageUri = R.mipmap.ic_for_share_rabbit,
                count = 10,
                isSelected = true
            )
        }
        CommonButtonView(
            modifier = Modifier.fillMaxWidth(),
            text = "确定",
            backgroundColor = colorResource(id = R.color.pink_500),
            borderColor = colorResource(id = R.color.pink_600),
            textColor = Color.White
        )
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier.height(42.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ButtonGroup()
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each of the two boxes takes half the width, to preview the loading and empty states
            // side by side.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(140.dp)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                DataLoadingView()
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(140.dp)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                DataNoResultView(hasError = false)
            }
        }
    }
}
