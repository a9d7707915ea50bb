/*
 * Shows a dialog pinned to the bottom of the screen that lets the user pick one mood from a list
 * of choices, or clear the current one. The fragment reads the choices from its arguments, hosts a
 * ComposeView and passes the choices to MoodChoiceView. MoodChoiceView lays them out three per row
 * and reports a tap by its list index. The fragment maps that index back to the choice, passes it
 * to onItemClick (or reports a clear through onClearChoice) and then dismisses itself. Callers
 * create it with newInstance so the arguments exist, set the callbacks, and then call show.
 */
package com.valmevik.dym.ui.main.record.mood

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseDialogFragment
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.utils.sound.SoundEffectsTool
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.width

/**
 * The dialog host. It owns the argument list and the two callbacks, and it closes itself after any
 * tap on a choice, on the clear button or outside the panel.
 */
class MoodChoiceFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            list: ArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>
        ) = MoodChoiceFragment().apply {
            // Stored under the same "choices" key that the lazy choices property reads back, so
            // the two strings must stay equal.
            arguments = bundleOf("choices" to list)
        }

        /**
         * This is also the fragment tag that show uses.
         */
        @JvmField
        val TAG: String? = MoodChoiceFragment::class.simpleName
    }

    /**
     * Read on first access only. requireArguments throws if the fragment was built without
     * newInstance. The list itself may still come back null, so every reader falls back: to an
     * empty list in the UI, or to an early return on click.
     */
    private val choices by lazy {
        requireArguments().getParcelableArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(
            "choices"
        )
    }

    /**
     * These are plain fields held only by this instance. When one is null, the event is ignored
     * but the dialog still closes.
     */
    var onItemClick: ((MensesRecordChoiceInfo.MensesRecordChoiceItemInfo) -> Unit)? = null
    var onClearChoice: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The whole dialog body is Compose. The strategy disposes the composition when the
        // fragment's view lifecycle is destroyed, not when the view is detached.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ShowContentView() }
        }
    }

    /**
     * Sets the bar colours, then places MoodChoiceView in a transparent Scaffold so that only the
     * white panel is visible over the dim dialog background.
     */
    @Composable
    private fun ShowContentView() {
        val systemUiController = rememberSystemUiController()

        // Resolved outside SideEffect, because a composable call such as colorResource cannot run
        // inside its lambda.
        val bottomBgColor = colorResource(id = R.color.color_bottom_navigator)
        ProvideWindowInsets {
            // SideEffect runs after every successful composition, so the bar colours are applied
            // again whenever this content recomposes.
            SideEffect {
                systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)
                systemUiController.setNavigationBarColor(color = bottomBgColor)
            }

            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = MoodChoiceFragmentComposables.`lambda-1`,
                backgroundColor = Color.Transparent,
            ) {
                // The outer modifier's tap detector covers the full screen. The panel inside
                // consumes its own taps, so only taps in the empty area reach
                // dismissAllowingStateLoss.
                MoodChoiceView(
                    modifier = Modifier
                        .padding(it)
                        .fillMaxSize()
                        // A tap outside the choices closes the dialog
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    dismissAllowingStateLoss()
                                }
                            )
                        },
                    dataSource = choices?.toList() ?: emptyList(),
                    MoodChoiceFragmentComposables.`lambda-2`,
                    onItemClick = { position -> onMoodItemClick(position) },
                    onClearChoice = {
                        onClearChoice?.invoke()
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    /**
     * The tap sound plays first, even if the lookup below fails. The position is an index into a
     * copy of choices, and MoodChoiceView only builds items for indices inside that copy, so get
     * stays in range. If choices is null the method returns without dismissing.
     */
    private fun onMoodItemClick(position: Int) {
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        val info = choices?.get(position) ?: return
        onItemClick?.invoke(info)
        dismissAllowingStateLoss()
    }

    /**
     * The dialog window exists by onStart, so the bottom gravity and the sheet animation are set
     * here and not in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setWindowAnimations(R.style.ActionSheetAnimation)
    }

    /**
     * Always uses TAG, so lookups by that tag in the same FragmentManager find this dialog.
     */
    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, TAG)
    }
}

/**
 * A stateless panel. It draws a title, a clear button and a grid of choices anchored to the bottom
 * of the given area. It reports item taps by index and clear taps through the callbacks, and
 * leaves dismissal to the caller.
 */
@Composable
fun MoodChoiceView(
    modifier: Modifier = Modifier,
    // 选项列表
    dataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>,
    imageBuilder: @Composable BoxScope.(String?) -> Unit,
    // 选中列表项事件
    onItemClick: (Int) -> Unit,
    // 清除选中列表项事件
    onClearChoice: () -> Unit,
) {
    val marginVertical20dp = dimensionResource(R.dimen.dp_20)
    val marginLeft30dp = dimensionResource(R.dimen.dp_30)
    val cornerRadius12dp = dimensionResource(R.dimen.dp_12)
    val layoutColumnCount = 3
    val shape = RoundedCornerShape(cornerRadius12dp)
    ConstraintLayout(modifier = modifier) {
        // Only the second reference is used. The panel is linked to the parent's bottom, so it
        // sits at the bottom however tall the area is.
        val (_, container) = createRefs()
        // Background and border come before the padding, so they cover the padded area too. The
        // tap detector at the end consumes taps on the panel, so the parent's dismiss detector
        // sees them as already handled.
        Column(
            modifier = Modifier
                .constrainAs(container) {
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = shape
                )
                .border(
                    width = 0.5.dp,
                    color = colorResource(R.color.skyblue_100),
                    shape = shape
                )
                .padding(top = marginVertical20dp)
                .pointerInput(Unit) { detectTapGestures { }/*拦截点击事件，不向下层传递*/ },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 标题
                Text(
                    text = stringResource(R.string.fragment_mood_choice_title),
                    modifier = Modifier.padding(start = marginLeft30dp),
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_14),
                    fontFamily = FontFamily(Typeface.SERIF)
                )
                // The weighted spacer takes all the free width, which pushes the clear button to
                // the right edge after the title.
                Spacer(modifier = Modifier.weight(1f))
                // The whole icon and label row is the tap target for clearing the choice.
                Row(
                    modifier = Modifier
                        .padding(end = marginLeft30dp)
                        .wrapContentSize()
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = { onClearChoice() })
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_for_mood_choice_clear_mood),
                        contentDescription = stringResource(R.string.fragment_mood_choice_btn_clear),
                        modifier = Modifier.width(R.dimen.dp_16)
                    )
                    Text(
                        text = stringResource(R.string.fragment_mood_choice_btn_clear),
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.dp_3)),
                        color = colorResource(R.color.pink_500),
                        fontSize = fontDimensionResource(R.dimen.sp_12),
                        fontFamily = FontFamily(Typeface.SERIF),
                        textDecoration = TextDecoration.Underline
                    )
                }
            }
            Spacer(modifier = Modifier.height(marginLeft30dp))
            // This is a ceiling division. For example, 7 items give 7 / 3 = 2, plus 1 for the
            // remainder, so 3 rows. 9 items give exactly 3 rows. An empty list gives 0 rows, so
            // only the title and the bottom image are drawn.
            val rowCount = dataSource.size / layoutColumnCount + if (dataSource.size % layoutColumnCount == 0) 0 else 1
            // 列表
            for (row in 0 until rowCount) {
                Row(
                    modifier = Modifier
                        .padding(
                            start = marginLeft30dp,
                            end = marginLeft30dp,
                            bottom = marginLeft30dp
                        )
                        .fillMaxWidth(),
                    // 每行内均分显示
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The position is row-major. Row 2, column 0 is position 6. Slots past the end
                    // of the list get a square spacer with the same weight, so a short last row
                    // keeps its items at the same width and column positions as a full row. For 7
                    // items, row 2 holds position 6 and two spacers.
                    for (column in 0 until layoutColumnCount) {
                        val position = layoutColumnCount * row + column
                        if (position in 0 until dataSource.size) {
                            ItemView(
                                modifier = Modifier.weight(1f),
                                itemData = dataSource[position],
                                position = position,
                                imageBuilder = imageBuilder,
                                onClick = { onItemClick(it) }
                            )
                        } else Spacer(modifier = Modifier.weight(1f).aspectRatio(1f))
                        // 图片之间加间距
                        if (column in 0 until layoutColumnCount - 1) Spacer(
                            modifier = Modifier.width(
                                dimensionResource(R.dimen.dp_38)
                            )
                        )
                    }
                    if (row in 0..rowCount) Spacer(
                        modifier = Modifier.height(dimensionResource(R.dimen.dp_20))
                    )
                }
            }
            // The decorative strip is cropped to a fixed aspect ratio, so its height follows the
            // panel width.
            Image(
                painter = painterResource(R.mipmap.bg_for_note_record_common_bottom),
                contentDescription = "底部图",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(5.9016395f),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Draws one grid cell: a square tappable box and the choice's text under it. A tap reports this
 * cell's position, not the item.
 */
@Composable
private fun ItemView(
    modifier: Modifier = Modifier,
    itemData: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo,
    position: Int,
    imageBuilder: @Composable BoxScope.(String?) -> Unit,
    onClick: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // aspectRatio(1f) makes the box's height equal to the width given by the parent's weight.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .pointerInput(Unit) {
                    detectTapGestures {
                        onClick(position)
                    }
                }
        ) {
            // The caller's image is drawn first, so the checkmark added after it appears on top in
            // the bottom-end corner.
            imageBuilder(itemData.content)
            if (itemData.isSelected) Image(
                painter = painterResource(R.mipmap.ic_for_global_checkbox_checked),
                contentDescription = "选中",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(dimensionResource(R.dimen.dp_15))
            )
        }
        // A null content shows as empty text, while imageBuilder still receives the raw null.
        Text(
            text = itemData.content.orEmpty(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(R.dimen.dp_5)), //图片和文字之间的间隔
            color = colorResource(
                if (itemData.isSelected) {
                    R.color.pink_500
                } else {
                    R.color.text_primary_color
                }
            ),
            fontSize = fontDimensionResource(R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}

/**
 * Nine items fill exactly three rows. Only the last item is selected, so it shows the checkmark
 * and the selected text colour. The empty imageBuilder leaves the boxes blank.
 */
@Composable
@Preview(showBackground = true)
private fun PreviewMoodChoiceView() {
    MoodChoiceView(
        modifier = Modifier.fillMaxSize(),
        dataSource = listOf(
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心"),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(content = "开心", isSelected = true),
        ),
        imageBuilder = {},
        onItemClick = {},
        onClearChoice = {}
    )
}
