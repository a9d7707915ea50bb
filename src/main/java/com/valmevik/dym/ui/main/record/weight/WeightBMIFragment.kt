/*
 * Shows a dialog that displays a body mass index, places it on a four-band colour scale and lets
 * the user change the stature before saving. The fragment takes weight and stature strings as
 * arguments, parses them lazily and copies them into the view model once its view exists. It then
 * asks the view model for the BMI and renders the Compose tree from those three values. The tree
 * runs PageContentView, then ContentBodyFrame, then ContentBodyView with BMIColorInfoView and
 * BottomInfoView. Tapping the stature box opens a second dialog whose result goes back into the
 * view model. Save passes the view model's weight and stature to onWeightBMIChanged and dismisses.
 */
package com.valmevik.dym.ui.main.record.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.ui.common.dialog.StatureInputChooseDialog
import com.valmevik.dym.uim.main.record.WeightBMIViewModel
import com.telvilia.framework.utils.app.HiLogger
import java.math.BigDecimal
import android.graphics.Typeface
import android.graphics.drawable.NinePatchDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.drawable.updateBounds
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.data.config.AppGlobalConfig
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.Divider
import com.valmevik.dym.utils.base.CommonUtils
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.number.stripTrailingZeros
import java.math.RoundingMode

/**
 * Dialog fragment that owns the view model state and the two callbacks that leave this screen: the
 * stature editor and the save listener.
 */
class WeightBMIFragment : BaseDialogFragment() {

    companion object {

        /**
         * Used as the fragment-manager tag by show(FragmentManager), so a second copy can be found
         * under the same tag.
         */
        @JvmField
        val TAG = WeightBMIFragment::class.simpleName

        /**
         * Builds the dialog with weight and stature stored as strings under the keys "weight" and
         * "stature", which the lazy properties below read back.
         */
        @JvmStatic
        fun newInstance(weight: String, stature: String): WeightBMIFragment {
            val fragment = WeightBMIFragment()
            fragment.arguments = bundleOf(Pair("weight", weight), Pair("stature", stature))
            return fragment
        }

    }

    /**
     * Scoped to this fragment, so its values survive a configuration change while the fragment
     * does, though onViewCreated rewrites them from the arguments.
     */
    private val viewModel by viewModels<WeightBMIViewModel>()

    private val weight by lazy {
        BigDecimal.valueOf(requireArguments().getString("weight")?.toDouble() ?: 0.0)
    }

    /**
     * Parsed the same way as weight; a missing key gives 0.0.
     */
    private val stature by lazy {
        BigDecimal.valueOf(requireArguments().getString("stature")?.toDouble() ?: 0.0)
    }

    /**
     * 测量 体重/身高 变更
     */
    var onWeightBMIChanged: ((BigDecimal, BigDecimal) -> Unit)? = null

    /**
     * Returns a ComposeView instead of inflating a layout, so the whole dialog body is Compose.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed instead of
            // when the view is detached, which matches the fragment view lifetime.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // Hands the view model's current BMI, weight and stature to the composables. The three
            // user actions are routed back here: edit stature, save, and cancel, which dismisses
            // without calling onWeightBMIChanged.
            setContent {
                PageContentView(
                    viewModel.bmiValue.value,
                    bottomInfoContent = {
                        BottomInfoView(
                            weightValue = viewModel.weight.value,
                            statureValue = viewModel.stature.value, onEditHeight = {
                                showStatureEditDialog()
                            })
                    }, onSave = {
                        onSaveWeightBMIInfo()
                    }, onCancel = {
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    /**
     * Runs each time a view is created. It resets weight and stature from the arguments and only
     * then fills bmiValue from getBMIValue, replacing whatever the view model held before.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.weight.value = weight
        viewModel.stature.value = stature
        viewModel.bmiValue.value = viewModel.getBMIValue()
    }

    /**
     * Shows the dialog under TAG so callers need not pass a tag.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }

    /**
     * Opens the stature editor on top of the activity's fragment manager after logging an
     * analytics click. Any StatureInputChooseDialog already registered under its tag is removed
     * first, so only one editor is attached at a time.
     */
    private fun showStatureEditDialog() {
        AnalyticsTracker.singleton().trackClickRecordUserStature(1)
        val activity = requireActivity()
        val dialogTag = StatureInputChooseDialog.TAG
        try {
            // The search and removal use the activity's manager, not this dialog's child manager,
            // because the editor is shown there as well.
            activity.supportFragmentManager.run {
                val dialogFragment = findFragmentByTag(dialogTag)
                if (dialogFragment != null && dialogFragment is StatureInputChooseDialog) {
                    val transaction = beginTransaction()
                    try {
                        transaction.remove(dialogFragment)
                        // commitNow removes the old editor synchronously, so it is gone before the
                        // new one is added under the same tag.
                        transaction.commitNow()
                    } catch (e: Exception) {
                        // If the synchronous commit throws, the code attempts the state-loss
                        // variant of the same commit and logs the exception.
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            }
            // The editor starts from the current stature in the view model, not from the original
            // argument, so earlier edits carry over.
            val statusEditDialog =
                StatureInputChooseDialog.newInstance(viewModel.stature.value.toString())
            // An empty string, or one that is not a valid number, is turned into zero before it
            // reaches updateStature. For example, "" or "abc" gives 0, while "172.5" gives 172.5.
            statusEditDialog.onStatureValueChanged = {
                val statusWeight =
                    if (it.isEmpty()) BigDecimal.ZERO else it.toBigDecimalOrNull() ?: BigDecimal.ZERO
                viewModel.updateStature(statusWeight)
            }
            // Any exception while finding, removing or showing the editor is caught below and only
            // logged, so a failure leaves this dialog open and unchanged.
            statusEditDialog.show(activity.supportFragmentManager, dialogTag)
        } catch (exception: Exception) {
            HiLogger.singleton().printStackTrace(exception)
        }
    }

    /**
     * Reports weight and stature, not the BMI, to the listener. With no listener set, it only
     * dismisses.
     */
    internal fun onSaveWeightBMIInfo() {
        onWeightBMIChanged?.invoke(viewModel.weight.value, viewModel.stature.value)
        dismissAllowingStateLoss()
    }

}

/**
 * 主要内容区域
 */
@Composable
fun PageContentView(
    bmiValue: BigDecimal,
    bottomInfoContent: @Composable () -> Unit,
    onSave: () -> Unit,
    onCancel: () -> Unit
) {
    // The colour is resolved during composition, and SideEffect applies it to the navigation bar
    // after each successful composition.
    val bottomNavColor = colorResource(id = R.color.color_bottom_navigator)
    val systemUiController = rememberSystemUiController()
    ProvideWindowInsets {
        SideEffect {
            systemUiController.setNavigationBarColor(bottomNavColor)
        }
        // The body is placed in the Scaffold content slot on a transparent background, so only the
        // rounded white frame is visible.
        Scaffold(
            bottomBar = WeightBMIFragmentComposables.lambda_1,
            backgroundColor = Color.Transparent
        ) {
            ContentBodyFrame(bmiValue, bottomInfoContent, onCancel, onSave)
        }
    }
}

/**
 * Title plaque whose width is 245/740 of the available width and whose height follows a 245:90
 * ratio. At 245 dp wide it is 90 dp tall.
 */
@Composable
private fun TitleBarView(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth(245f / 740f)
            .aspectRatio(245f / 90f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = drawablePainter(id = R.mipmap.bg_for_common_hanging_title),
            contentDescription = "背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The caption is pinned to the bottom centre of the plaque image, raised by 5 dp.
        Text(
            text = "体质指数",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = dimensionResource(id = R.dimen.dp_5),
                ),
            color = colorResource(id = R.color.text_primary_color),
            fontFamily = FontFamily(Typeface.SERIF),
            fontSize = fontDimensionResource(id = R.dimen.sp_14)
        )
    }
}

/**
 * Card sized to 305/360 of the available width with a 305:509 ratio, so a 360 dp parent gives 305
 * dp by 509 dp. The card is laid out by constraints: the title at the top, the buttons at the
 * bottom and the body stretched between them.
 */
@Composable
fun ContentBodyFrame(
    bmiValue: BigDecimal,
    bottomInfoContent: @Composable () -> Unit,
    onCancel: () -> Unit,
    onSave: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(305f / 360f)
            .aspectRatio(305f / 509f)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    dimensionResource(id = R.dimen.dp_12)
                )
            )
    ) {
        val (titleBarView, pictureView, buttonGroup, bodyView) = createRefs()
        // Declared first, so it is drawn beneath every other child and fills the whole card.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_weight_bmi),
            contentDescription = "背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        TitleBarView(modifier = Modifier.constrainAs(titleBarView) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        })
        // Padding is applied before constrainAs, so the 12 dp and 20 dp insets sit inside the
        // constrained slot.
        ContentBodyView(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_12),
                    vertical = dimensionResource(id = R.dimen.dp_20)
                )
                .constrainAs(bodyView) {
                    top.linkTo(titleBarView.bottom)
                    bottom.linkTo(buttonGroup.top)
                    centerHorizontallyTo(parent)
                    // fillToConstraints makes the body take exactly the height between the title
                    // bottom and the button group top. Its scroll state handles content taller
                    // than that.
                    height = Dimension.fillToConstraints
                },
            bmiValue = bmiValue,
            bottomContent = { bottomInfoContent() }
        )
        // Declared after the body, so it is drawn over it. It is anchored to the top-end corner,
        // shifted 15 dp left and 20 dp down, and sized to 90/700 of the width at a 90:100 ratio.
        Image(
            painter = painterResource(
                id = R.mipmap.ic_for_status_report_detail_info_owl
            ),
            contentDescription = "OWL",
            modifier = Modifier
                .constrainAs(pictureView) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .offset(
                    x = -dimensionResource(id = R.dimen.dp_15),
                    y = dimensionResource(id = R.dimen.dp_20)
                )
                .fillMaxWidth(90f / 700)
                .aspectRatio(90f / 100)
        )
        ButtonGroup(
            modifier = Modifier
                .constrainAs(buttonGroup) {
                    // Only the bottom edge is constrained; the horizontal span comes from the
                    // group's own fillMaxWidth.
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    bottom = dimensionResource(id = R.dimen.dp_28)
                ),
            onNegativeClick = onCancel,
            onPositiveClick = onSave
        )
    }
}

/**
 * Turns bmiValue into a band index (-1 to 3) and a text label, then shows the four-colour bar, the
 * label line, an explanation and the caller's bottom content in one scrolling column.
 */
@Composable
private fun ContentBodyView(
    modifier: Modifier = Modifier,
    bmiValue: BigDecimal,
    bottomContent: @Composable (() -> Unit)
) {
    val context = LocalContext.current
    // The branches are checked in order, and only the first match applies. For example, 17.2 gives
    // index 0, 22.3 gives 1, 25.0 gives 2 and 30.1 gives 3. A value equal to 18.5 falls into index
    // 1 because the bounds are inclusive below.
    val (bmiIndex, bmiDecimal) = when {
        // This is BigDecimal.equals, which also compares scale. Only a value equal to
        // BigDecimal.ZERO in both value and scale gets index -1 and the fixed label. Index -1
        // matches no block, so no value bubble is drawn.
        bmiValue == BigDecimal.ZERO -> Pair(-1, "无记录")
        bmiValue < BigDecimal(18.5) -> Pair(0, CommonUtils.getWeightBMIDescription(bmiValue))
        bmiValue >= BigDecimal(18.5) && bmiValue < BigDecimal(24.0) -> Pair(
            1,
            CommonUtils.getWeightBMIDescription(bmiValue)
        )
        bmiValue >= BigDecimal(24.0) && bmiValue < BigDecimal(28.0) -> Pair(
            2,
            CommonUtils.getWeightBMIDescription(bmiValue)
        )
        else -> Pair(3, CommonUtils.getWeightBMIDescription(bmiValue))
    }
    // One colour per band, indexed by the same 0 to 3 that BMIColorInfoView receives. The array
    // must keep at least four entries.
    val blockColors = arrayOf(
        0xFFFED4D4,
        0xFFC4EACF,
        0xFFFFE0C1,
        0xFFFED4D4
    )
    Column(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    dimensionResource(
                        id = R.dimen.dp_12
                    )
                )
            )
            .verticalScroll(rememberScrollState())
            .padding(vertical = dimensionResource(id = R.dimen.dp_12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.dp_30)
                )
                .fillMaxWidth(0.8f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Draws the four equal-width bands side by side. Each is told the selected band so
            // that only that one draws the value bubble.
            for (i in 0 until 4) {
                BMIColorInfoView(
                    modifier = Modifier.weight(1f),
                    index = i,
                    bmiIndex = bmiIndex,
                    bmiValue = bmiValue,
                    blockColors = blockColors
                )
            }
        }
        val content = buildAnnotatedString {
            append("你的BMI值为：")
            // The style is never popped. That works here only because the label is the last text
            // appended; anything appended after it would inherit the number font.
            pushStyle(
                SpanStyle(
                    color = colorResource(id = R.color.text_primary_color),
                    fontFamily = FontFamily(AppGlobalConfig.getNumberFontTypeface(context)),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12)
                )
            )
            // Despite the name, this holds the label text chosen above: the fixed string for index
            // -1, otherwise the description from CommonUtils.
            append(bmiDecimal)
        }

        Text(
            text = content,
            modifier = Modifier
                .padding(
                    top = dimensionResource(id = R.dimen.dp_12),
                ),
            style = TextStyle(
                color = colorResource(id = R.color.purple_150),
                fontFamily = FontFamily(Typeface.SERIF),
                fontSize = fontDimensionResource(id = R.dimen.sp_12)
            )
        )
        Divider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.dp_20),
                    vertical = dimensionResource(id = R.dimen.dp_12)
                )
                .fillMaxWidth(),
            color = colorResource(id = R.color.purple_50)
        )

        Text(
            text = "体质指数（BMI）是根据身高和体重来计算体内脂肪含量。",
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.dp_20)
            ),
            style = TextStyle(
                color = colorResource(id = R.color.text_primary_color),
                fontFamily = FontFamily(Typeface.SERIF),
                fontSize = fontDimensionResource(id = R.dimen.sp_12)
            )
        )
        Image(
            painter = painterResource(id = R.mipmap.bg_for_weight_bmi_intro),
            contentDescription = "BMI说明",
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.dp_20),
                    end = dimensionResource(id = R.dimen.dp_20),
                    top = dimensionResource(id = R.dimen.dp_9)
                )
                .fillMaxWidth()
                .aspectRatio(256f / 151f),
            contentScale = ContentScale.FillBounds
        )
        // Placed last in the column, so the weight and stature row scrolls together with the rest
        // of the body.
        bottomContent()
    }
}

/**
 * BMI颜色指示
 */
@Composable
private fun BMIColorInfoView(
    modifier: Modifier = Modifier,
    index: Int,
    bmiIndex: Int,
    bmiValue: BigDecimal,
    blockColors: Array<Long>
) {
    val cornerRadius = dimensionResource(id = R.dimen.dp_6)
    Box(
        modifier = modifier.height(cornerRadius),
        contentAlignment = Alignment.Center
    ) {
        // Only the outer bands are rounded, on the left of band 0 and the right of band 3, so the
        // four segments join into one pill-shaped bar.
        val shape = when (index) {
            0 -> RoundedCornerShape(
                topStart = cornerRadius,
                bottomStart = cornerRadius
            )
            3 -> RoundedCornerShape(
                topEnd = cornerRadius,
                bottomEnd = cornerRadius
            )
            else -> RectangleShape
        }
        Spacer(modifier = Modifier
            .fillMaxSize()
            .background(color = Color(blockColors[index]), shape = shape))
        // Only one band matches bmiIndex. When the index is -1, none does, and no bubble is shown.
        if (bmiIndex == index) {
            val ctx = LocalContext.current
            // The cast throws ClassCastException if the resource is not a NinePatchDrawable.
            val image = AppUtils.getDrawableById(
                ctx,
                R.mipmap.bg_for_weight_bmi_value
            ) as NinePatchDrawable
            // Offset 16 dp upward so the bubble sits above the thin bar instead of being clipped
            // into its 6 dp height.
            Text(
                text = bmiValue.stripTrailingZeros(1),
                modifier = Modifier
                    .offset(y = -dimensionResource(id = R.dimen.dp_16))
                    .wrapContentWidth()
                    .requiredHeight(dimensionResource(id = R.dimen.dp_33))
                    .drawBehind {
                        // The bounds are reset to the text's measured size on every draw, so the
                        // nine-patch stretches to fit the value's width. Because drawBehind comes
                        // before padding, the background also covers the 8 dp side padding.
                        image.updateBounds(0, 0, size.width.toInt(), size.height.toInt())
                        image.draw(drawContext.canvas.nativeCanvas)
                    }
                    .padding(
                        start = dimensionResource(id = R.dimen.dp_8),
                        top = dimensionResource(id = R.dimen.dp_2),
                        end = dimensionResource(id = R.dimen.dp_8)
                    )
                    .align(
                        Alignment.Center
                    ),
                fontWeight = FontWeight.Bold,
                fontSize = fontDimensionResource(id = R.dimen.sp_16),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.text_primary_color)
            )
        }
    }
}

/**
 * Shows the current weight, read-only, and the current stature, which is a tap target that calls
 * onEditHeight.
 */
@Composable
fun BottomInfoView(
    modifier: Modifier = Modifier,
    weightValue: BigDecimal,
    statureValue: BigDecimal,
    onEditHeight: () -> Unit
) {
    val ctx = LocalContext.current
    Row(
        modifier = modifier
            .padding(
                start = dimensionResource(id = R.dimen.dp_32),
                top = dimensionResource(id = R.dimen.dp_12),
                end = dimensionResource(id = R.dimen.dp_32)
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "当前体重",
                style = TextStyle(
                    color = colorResource(id = R.color.purple_150),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12)
                )
            )
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The weight is divided by 1000 and labelled kg. The quotient keeps the weight's
                // own scale, rounded half-even. For example, 65000.0 gives 65.0, and 65432.0 gives
                // 65.4 at scale 1.
                val doubleValue = weightValue.divide(BigDecimal("1000.0"), RoundingMode.HALF_EVEN)
                val content = doubleValue.stripTrailingZeros(1)
                Text(
                    text = content,
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.dp_8)),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontFamily = FontFamily(
                            AppGlobalConfig.getNumberFontTypeface(ctx)
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.sp_19),
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "kg",
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_7)),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontFamily = FontFamily(
                            AppGlobalConfig.getNumberFontTypeface(ctx)
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.sp_16),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "当前身高",
                style = TextStyle(
                    color = colorResource(id = R.color.purple_150),
                    fontFamily = FontFamily(Typeface.SERIF),
                    fontSize = fontDimensionResource(id = R.dimen.sp_12)
                )
            )
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The whole 65 by 35 dp box takes the tap, not just the text, so an empty stature
                // is still tappable.
                Box(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.dp_8))
                        .width(dimensionResource(id = R.dimen.dp_65))
                        .height(dimensionResource(id = R.dimen.dp_35))
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = { onEditHeight() })
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = drawablePainter(id = R.drawable.bg_for_stature_input_editor),
                        contentDescription = "输入框背景",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    Text(
                        // 小于50视为未设置身高
                        text = if (statureValue < BigDecimal.valueOf(50.0)) "" else statureValue.toInt().toString(),
                        modifier = Modifier.wrapContentSize(),
                        style = TextStyle(
                            color = colorResource(id = R.color.text_primary_color),
                            fontFamily = FontFamily(
                                AppGlobalConfig.getNumberFontTypeface(ctx)
                            ),
                            fontSize = fontDimensionResource(id = R.dimen.sp_19),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                Text(
                    text = "cm",
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.dp_7)),
                    style = TextStyle(
                        color = colorResource(id = R.color.text_primary_color),
                        fontFamily = FontFamily(
                            AppGlobalConfig.getNumberFontTypeface(ctx)
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.sp_16),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

/**
 * Two equal-width buttons separated by 14 dp. The left button cancels and the right one saves.
 * Both default to no-ops.
 */
@Composable
private fun ButtonGroup(
    modifier: Modifier = Modifier,
    onNegativeClick: () -> Unit = {},
    onPositiveClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.dp_42))
            .padding(
                horizontal = dimensionResource(id = R.dimen.dp_20)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CommonButtonView(
            Modifier.weight(1f),
            "取消",
            colorResource(id = R.color.white),
            colorResource(id = R.color.pink_500),
            colorResource(id = R.color.pink_500),
            onClick = onNegativeClick
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_14)))
        CommonButtonView(
            Modifier.weight(1f),
            "保存",
            colorResource(id = R.color.pink_500),
            colorResource(id = R.color.pink_600),
            Color.White,
            onClick = onPositiveClick
        )
    }
}

/**
 * Uses 18.5, which lands in band 1 because the lower bound is inclusive, with an empty bottom
 * slot.
 */
@Composable
@Preview
private fun PreviewContentView() {
    PageContentView(
        bmiValue = BigDecimal(18.5),
        bottomInfoContent = {},
        onSave = {},
        onCancel = {})
}
