/*
 * Shows a survey of planned features: it loads the options, lets the user pick among them and
 * submits the choice. NewFutureActivity hosts Compose content in which ShowContentView reads three
 * view-model states and starts one fetch. It then shows a loading view, a failed view or the
 * choice list. ContentView lays out the decorative header, rabbit and message bubble, and places
 * that state-dependent content in a slot inside the choice board. NewFutureChoiceContentView draws
 * the title, lettered options and submit button, and passes taps back through callbacks.
 * Submitting shows a loading dialog until the view model's callback answers, and on success calls
 * goBackToHistory.
 */
package com.valmevik.dym.ui.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseActivity
import com.valmevik.dym.databinding.IncForDefaultDataLoadFailedWithButtonBinding
import com.valmevik.dym.databinding.IncForDefaultDataLoadingBinding
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.uim.vip.NewFutureViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.setOnSingleTapListener
import com.telvilia.framework.utils.view.showToastMessage
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.data.http.app.AppNewFutureInfo
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size

class NewFutureActivity : BaseActivity() {

    /**
     * The viewModels delegate scopes the view model to this activity, so its loaded state outlives
     * configuration changes such as rotation.
     */
    private val viewModel by viewModels<NewFutureViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, which is why ContentView pushes the navigation bar
        // down by the status bar inset itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ShowContentView()
        }
    }

    @Composable
    private fun ShowContentView() {
        // The lambda argument supplied by PageContentView is applied as padding on the whole page.
        PageContentView {
            ContentView(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                onNavigationClick = ::goBackToHistory,
                onQuickDevTap = ::showQuickDevTap
            ) {
                // Reading these states through delegates inside the slot makes only this slot
                // recompose when the view model changes them.
                val pageLoadState by viewModel.pageLoadState
                val newFutureInfo by viewModel.newFutureInfo
                val isNewFutureSubmit by viewModel.isNewFutureSubmit

                // The Unit key runs the fetch once when the slot enters composition, not on every
                // recomposition caused by the states above.
                LaunchedEffect(Unit) {
                    getAppNewFutureInfo()
                }

                // Any state other than Loading or Failed shows the choices. A missing info object
                // falls back to the built-in title, and missing options become an empty list.
                when (pageLoadState) {
                    LoaderState.Loading -> LoadingView(Modifier.fillMaxSize())
                    LoaderState.Failed -> ErrorView(Modifier.fillMaxSize())
                    else -> NewFutureChoiceContentView(
                        modifier = Modifier.fillMaxSize(),
                        title = newFutureInfo?.title
                            ?: "亲爱的棉崽，下面的功能规划中，你最喜欢哪一个呢？",
                        choices = newFutureInfo?.surveyOptions.orEmpty(),
                        isSubmitted = isNewFutureSubmit,
                        onItemClick = { viewModel.chooseNewFuture(it) },
                        onSubmit = ::submitNewFutureChoice
                    )
                }
            }
        }
    }

    @Composable
    private fun LoadingView(modifier: Modifier) {
        // Inflates the XML loading layout through view binding and hosts it inside Compose.
        AndroidViewBinding(
            factory = IncForDefaultDataLoadingBinding::inflate,
            modifier = modifier
        )
    }

    @Composable
    private fun ErrorView(modifier: Modifier) {
        // The factory runs when the layout is inflated, so the reload button is wired once there
        // to the same fetch as the first load.
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                IncForDefaultDataLoadFailedWithButtonBinding.inflate(inflater, parent, attachToParent)
                    .apply {
                        btnReload.setOnSingleTapListener {
                            getAppNewFutureInfo()
                        }
                    }
            },
            modifier = modifier
        )
    }

    /**
     * Records the click for analytics and then shows the toast. Both the header badge and a
     * repeated submit reach this method.
     */
    private fun showQuickDevTap() {
        AnalyticsTracker.singleton().trackClickQuickDevApp()
        showToastMessage("程序员大大已收到你的催更提醒，正在秃头加班中..")
    }

    /**
     * The view model updates the page state itself; this callback only surfaces the message as a
     * toast when the fetch fails.
     */
    private fun getAppNewFutureInfo() {
        viewModel.getAppNewFutureInfo { success, message ->
            if (!success) {
                showToastMessage(message)
            }
        }
    }

    /**
     * Order matters: the already-submitted check runs before analytics, so a repeat tap is not
     * counted as a submission.
     */
    private fun submitNewFutureChoice() {
        // Already submitted: only show the reminder toast
        if (viewModel.isNewFutureSubmitValue) {
            showQuickDevTap()
            return
        }

        AnalyticsTracker.singleton().trackChooseNewFutureSubmit()

        // The dialog stays up until the callback, which dismisses it before branching, so both
        // outcomes close it.
        showLoadingDialog("正在提交...")
        viewModel.submitNewFutureChoices { success, message ->
            dismissLoadingDialog()

            if (!success) {
                showToastMessage(message)
            } else {
                showToastMessage("宝，收到你的建议，我们越来越好")
                goBackToHistory()
            }
        }
    }
}

/**
 * Builds the page skeleton in a ConstraintLayout. The caller's content lambda becomes the body of
 * the Column inside the choice board.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    onNavigationClick: (() -> Unit) = {},
    onQuickDevTap: () -> Unit = {},
    content: (@Composable ColumnScope.() -> Unit),
) {
    ConstraintLayout(
        modifier = modifier.background(Color(0xFFFFF6F6)),
    ) {
        // Destructuring binds the seven created references by position, so reordering these names
        // changes which composable each one constrains.
        val (navigationBar, rabbit, spacerRabbit, rabbitMessage, header, choiceBoard, spacerChoiceBoard) = createRefs()
        // True only when rendered by the IDE preview; it removes the rabbit's bottom margin there.
        val isPreview = LocalView.current.isInEditMode

        val gap: Dp = dimensionResource(R.dimen.dp_12)
        // the preview has no window insets, so a fixed status bar height is used there
        val statusBarHeight: Dp = if (LocalView.current.isInEditMode) {
            32.dp
        } else {
            // The top inset of the status bars is turned into a Dp by pixelToDip so it can serve
            // as the navigation bar's top margin.
            pixelToDip(LocalWindowInsets.current.statusBars.top)
        }

        // The bitmap is loaded here so its pixel size is known. The Box's aspect ratio of width
        // over height makes the header as tall as the image at full width. For example, a 750 by
        // 500 bitmap gives 1.5, so a 360dp wide screen yields a 240dp tall header.
        val headerBitmap: ImageBitmap = imageBitmapResource(id = R.mipmap.bg_for_new_future_header)
        Box(
            modifier = Modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .aspectRatio(headerBitmap.width.toFloat() / headerBitmap.height),
            contentAlignment = Alignment.TopCenter,
        ) {
            Image(
                bitmap = headerBitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            // The invite badge is clickable with no indication, so a tap shows no ripple. The
            // modifier is built in composed so that remember can keep the interaction source.
            Image(
                painter = painterResource(R.mipmap.ic_for_new_future_invite_quick_develope),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentSize()
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onQuickDevTap,
                        )
                    }
            )
        }

        // This zero-size spacer is an anchor pinned to the header's bottom edge, so the rabbit can
        // be positioned relative to the header.
        Spacer(modifier = Modifier.constrainAs(spacerRabbit) {
            start.linkTo(parent.start)
            bottom.linkTo(header.bottom)
        })

        Image(
            painter = painterResource(R.mipmap.ic_for_new_future_rabbit_talker),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(rabbit) {
                    start.linkTo(parent.start, gap)
                    // With the gap as margin, the rabbit's bottom sits one gap above the header's
                    // bottom, overlapping the header image.
                    bottom.linkTo(spacerRabbit.bottom, if (isPreview) 0.dp else gap)
                },
        )

        // The bubble spans from the rabbit's end to one gap before the parent's end. Its bottom
        // rests on the spacer that sits one gap below the rabbit.
        Box(
            modifier = Modifier
                .constrainAs(rabbitMessage) {
                    start.linkTo(rabbit.end)
                    end.linkTo(parent.end, gap)
                    bottom.linkTo(spacerChoiceBoard.top)
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // With matchParentSize the background takes the Box size without affecting it, so the
            // text's padded size decides the bubble. FillBounds stretches the image to that size.
            Image(
                painter = drawablePainter(R.mipmap.bg_for_new_future_talker_message),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = "你们的投票将是我们接下来重点开发的方向。让我们一起和棉棉变得越来越好～加油！",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = dimensionResource(R.dimen.dp_20),
                        top = dimensionResource(R.dimen.dp_10),
                        end = dimensionResource(R.dimen.dp_16),
                        bottom = dimensionResource(R.dimen.dp_10)
                    ),
                style = TextStyle(
                    color = colorResource(R.color.pink_500),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                    letterSpacing = 0.05.em,
                    lineHeight = 1.2.em,
                )
            )
        }

        // This second anchor sits one gap below the rabbit's bottom and marks where the choice
        // board begins.
        Spacer(modifier = Modifier.constrainAs(spacerChoiceBoard) {
            top.linkTo(rabbit.bottom, gap)
            start.linkTo(parent.start)
        })

        // The board stretches to the full width and to all remaining height down to the parent
        // bottom. The padded Column inside gets whatever space is left after the header and
        // rabbit.
        Box(
            modifier = Modifier
                .constrainAs(choiceBoard) {
                    top.linkTo(spacerChoiceBoard.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = drawablePainter(R.mipmap.bg_for_new_future_choice_board),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = dimensionResource(R.dimen.dp_24),
                        top = dimensionResource(R.dimen.dp_30),
                        end = dimensionResource(R.dimen.dp_24),
                        bottom = dimensionResource(R.dimen.dp_20)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = content
            )
        }

        // the navigation bar sits below the status bar
        Box(
            modifier = Modifier
                .constrainAs(navigationBar) {
                    // This Box is declared last, so it is drawn above the header image it
                    // overlaps.
                    top.linkTo(parent.top, statusBarHeight)
                    start.linkTo(parent.start)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Toolbar(onNavigationClick = onNavigationClick)
        }
    }
}

/**
 * Stacks the title, a list that takes the leftover height and a fixed-size submit button, so the
 * button stays visible however many options there are.
 */
@Composable
private fun NewFutureChoiceContentView(
    modifier: Modifier = Modifier,
    title: String,
    choices: List<AppNewFutureInfo.SurveyOptionInfo>,
    isSubmitted: Boolean = false,
    onItemClick: (position: Int) -> Unit,
    onSubmit: () -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The count starts at 0, so the first layout uses Start alignment. onTextLayout then stores
    // the real count, and a one-line title recomposes centered while longer titles stay left
    // aligned.
    var titleLineCount: Int by remember { mutableStateOf(0) }
    Text(
        text = title,
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.dp_12))
            .fillMaxWidth(),
        style = TextStyle(
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_14),
            fontFamily = FontFamily(Typeface.SERIF),
            letterSpacing = 0.05.em,
            lineHeight = 1.2.em,
            // a single-line title is centered, a longer one starts at the left
            textAlign = if (titleLineCount == 1) {
                TextAlign.Center
            } else {
                TextAlign.Start
            },
        ),
        onTextLayout = {
            titleLineCount = it.lineCount
        }
    )

    // Supplies the option prefix. The index is taken modulo 26, so index 2 gives "C." and a 27th
    // option wraps back to "A.".
    val letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.dp_26)),
    ) {
        // Only the index goes back through onItemClick. Which items show as selected comes from
        // each item's isSelected, which the view model's chooseNewFuture can change.
        itemsIndexed(choices) { index, item ->
            NewFutureChoiceItemView(
                text = "${letters[index % letters.length]}.${item.title ?: ""}",
                isSelected = item.isSelected(),
                onClick = { onItemClick(index) },
            )
        }
    }
    // The button box gets a fixed width and height taken from two dimension resources.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(R.dimen.dp_178, R.dimen.dp_43),
        contentAlignment = Alignment.TopStart
    ) {
        // After submission the button shows a different face but stays clickable; the activity's
        // handler then only shows the reminder.
        val btnFaceBitmapRes: Int = if (isSubmitted) {
            R.mipmap.ic_for_new_future_btn_submitted
        } else {
            R.mipmap.ic_for_new_future_btn_submit
        }
        Image(
            painter = painterResource(btnFaceBitmapRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false,
                        radius = dimensionResource(R.dimen.dp_43),
                    ),
                    onClick = onSubmit,
                ),
        )
    }

}

/**
 * Draws one option row: the whole row is clickable without a ripple, and its background image
 * shows whether the option is selected.
 */
@Composable
internal fun NewFutureChoiceItemView(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
        },
        contentAlignment = Alignment.TopStart
    ) {
        val faceBitmapRes: Int = if (isSelected) {
            R.mipmap.bg_for_new_future_selected_item
        } else {
            R.mipmap.bg_for_new_future_unselect_item
        }
        Image(
            painter = painterResource(faceBitmapRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(5.9375f)
        )
        // The label is vertically centered at the start over the background image, with
        // 25dp-resource padding on both sides.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(horizontal = dimensionResource(R.dimen.dp_25)),
            style = TextStyle(
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_14),
                fontFamily = FontFamily(Typeface.SERIF),
                letterSpacing = 0.05.em,
                lineHeight = 1.2.em,
            )
        )
    }
}

@Preview
@Composable
private fun PreviewContentView() {
    // Previews only the skeleton with an empty slot; isInEditMode is true here, so the fixed 32dp
    // status bar height is used.
    ContentView(modifier = Modifier.fillMaxSize(), onQuickDevTap = {}) {

    }
}

/**
 * Holds a composable ColumnScope lambda that renders the choice view with a fixed title, three
 * sample options and callbacks that do nothing.
 */
@Suppress("UNCHECKED_CAST")
object NewFutureActivityComposables {
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        run {
            // run simply executes the block, so the lambda just calls NewFutureChoiceContentView
            // with this sample data.
            NewFutureChoiceContentView(
                modifier = Modifier.Companion.fillMaxSize(),
                title = "亲爱的棉崽，下面的功能规划中，你最喜欢哪一个呢？",
                choices = listOf(
                    AppNewFutureInfo.SurveyOptionInfo(title = "男友守护模式"),
                    AppNewFutureInfo.SurveyOptionInfo(title = "闺蜜守护模式"),
                    AppNewFutureInfo.SurveyOptionInfo(title = "超级守护模式")
                ),
                onItemClick = {},
                onSubmit = {},
            )
        }
    }
}
