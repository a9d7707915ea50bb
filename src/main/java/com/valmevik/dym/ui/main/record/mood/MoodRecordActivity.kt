/*
 * Shows a screen for recording the mood for one day, keeps the day's mood choice and free-text
 * note in MoodRecordViewModel, and saves or clears them through that view model. The activity
 * fills the view model's date from the "record_date" extra on a first load, fetches the page
 * choices, and passes composable slots and click callbacks into ContentView, which places them in
 * a ConstraintLayout. Taps open a mood-choice fragment, a note-editing activity whose result comes
 * back through a registered launcher, a date picker that reloads the choices for the new day, or a
 * clear dialog. Saving returns RESULT_OK with the date and, when present, the note list. The lower
 * composables read no view model directly and only draw what they are given.
 */
package com.valmevik.dym.ui.main.record.mood

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.launchActivityForResult
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.contract.MoodNoteEditActivityResultContract
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.data.obx.query.MoodDiaryInfoQuery
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.ui.main.record.base.showDataLoadErrorDialog
import com.valmevik.dym.uim.main.record.MoodRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.dipToPixel
import com.valmevik.dym.utils.view.getStatusBarHeight
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.size

class MoodRecordActivity : BaseRecordActivity() {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; onCreate
     * relies on this when it decides whether a reload is needed.
     */
    override val recordViewModel : MoodRecordViewModel by viewModels()

    /**
     * Read lazily on first use, so intent is only touched once onCreate has run; it is null when
     * the caller passed no extra.
     */
    private val initRecordDate : String? by lazy { intent.getStringExtra("record_date") }

    /**
     * Registered as a field initializer so it exists before the activity is started, which
     * AndroidX requires of result launchers; the returned note content is passed straight to the
     * view model, which the note slot reads on recomposition.
     */
    private val moodNoteEditActivityLauncher = registerForActivityResult(MoodNoteEditActivityResultContract()) {
        recordViewModel.updateRecordNoteContent(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, so ContentView pushes the title bar down by the
        // status bar height itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A view model kept across recreation already holds the date and choices; it is reused as is.
        val needsInitialLoad = savedInstanceState == null || recordViewModel.moodChoiceValue == null

        // The extra overrides the view model's date only on a first load, and only when it is present and non-empty.
        if (needsInitialLoad && !initRecordDate.isNullOrEmpty()) {
            recordViewModel.updateRecordDate(initRecordDate!!.toDateTime())
        }

        // A newly picked date replaces the record date before the choices are fetched again, so
        // the reload asks for the new day.
        setOnDatePickerSelectedListener(object : OnDatePickerSelectedListener {
            override fun onDateTimeSelected(dateTime: DateTime) {
                recordViewModel.updateRecordDate(dateTime)
                // 切换时间后，重新获取初始化数据
                getPageChoices()
            }
        })

        // The UI is set before the first fetch starts; until the choices arrive the mood slot
        // shows its fallback image and text.
        setContent {
            ShowContentView()
        }

        // Skipped when a restored view model already has choices, so a rotation does not refetch
        // or overwrite unsaved selections.
        if (needsInitialLoad) {
            getPageChoices()
        }
    }

    /**
     * Wires the view model and this activity's dialogs into ContentView's slots; the positional
     * lambdas after the date string map to titleBar, headContent, moodContent, moodNoteContent,
     * onDateClick and onClearSelections in that order.
     */
    @Composable
    private fun ShowContentView() = PageContentView(bottomNavigationBarDarkIcons = true) {
        ContentView(
            Modifier
                .padding(it)
                .fillMaxSize(),
            recordViewModel.recordDateZhCNMiniShortValue,
            {
                // The navigation icon leaves through goBackToHistory with no result data, and the
                // save button calls submitData with isClear false.
                Toolbar(
                    it,
                    onNavigationClick = {
                        goBackToHistory()
                    },
                    actions = {
                        CommonButtonView(
                            Modifier
                                .width(dimensionResource(R.dimen.dp_77))
                                .height(dimensionResource(R.dimen.dp_33)),
                            stringResource(id = R.string.activity_note_record_btn_save),
                            colorResource(R.color.pink_500),
                            colorResource(R.color.pink_600),
                            Color.White,
                            fontDimensionResource(R.dimen.sp_13)
                        ) {
                            submitData()
                        }
                    }
                )
            },
            {
                // Both flags start as false until the LiveData emits, so the plain header is shown
                // first.
                val hasMenses = recordViewModel.hasMenses.observeAsState(false)
                val hasMiniMenses = recordViewModel.hasMiniMenses.observeAsState(false)

                // hasMenses is checked first, so when both flags are true the menses header wins
                // over the mini-menses one.
                HeaderView(it, when {
                    hasMenses.value -> R.mipmap.bg_for_mood_record_header_menses
                    hasMiniMenses.value -> R.mipmap.bg_for_mood_record_header_mini_menses
                    else -> R.mipmap.bg_for_mood_record_header
                })
            },
            {
                val moodChoiceValue = recordViewModel.moodChoiceValue
                // Only the first info flagged as selected is used; a null choice list or no
                // selected entry gives null, which shows the empty mood image and the default
                // text.
                val selectedInfo = moodChoiceValue?.infos?.firstOrNull { it.isSelected == true }
                
                // The whole mood image and label area opens the mood choice dialog on tap.
                MoodImageInfoView(
                    it
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = {
                                    showMoodChoiceDialog()
                                }
                            )
                        },
                    try {
                        // A resId that is not positive is turned into an exception on purpose, so
                        // it and any exception from the lookup itself land in the same catch,
                        // which logs and shows ic_note_mood_none.
                        var resId = ImageAssetManager.getResourceId(selectedInfo?.content, 1)
                        resId = if (resId > 0) {
                            resId
                        } else {
                            throw Exception("没有选项")
                        }

                        resId
                    } catch (e : Exception) {
                        HiLogger.singleton().printStackTrace(e)
                        R.mipmap.ic_note_mood_none
                    },
                    selectedInfo?.content
                )
            },
            {
                // Reading recordNoteContent.value inside composition makes this slot recompose
                // when the launcher result updates the note.
                MoodNoteView(
                    content = recordViewModel.recordNoteContent.value,
                    contentHint = stringResource(id = R.string.activity_mood_state_record_default_mood_editor_hint)
                ) {
                    showMoodNoteEditDialog()
                }
            },
            {
                // Logs the date-time click with 2 before the picker opens at the current record
                // date.
                AnalyticsTracker.singleton().trackClickChooseDateTime(2)
                showDatePickerDialog(recordViewModel.recordDateValue)
            },
            {
                showClearAlertDialog()
            }
        )
    }


    /**
     * 显示心情选择对话筐
     */
    private fun showMoodChoiceDialog() {
        // Shows the choices held by the view model; with none loaded it only toasts and returns,
        // so no empty dialog opens.
        val info = recordViewModel.moodChoiceValue?.infos

        if (info.isNullOrEmpty()) {
            showToastMessage("糟糕~ 数据丢失啦~")
            return
        }

        AnalyticsTracker.singleton().trackClickRecordMensesEnterMoodStatePage(0)
        
        // Any fragment already shown under this tag is removed first, so a fast double tap leaves
        // at most one chooser.
        val moodChoiceFragmentTag = MoodChoiceFragment.TAG
        try {
            val oldMoodChoiceFragment =  supportFragmentManager.findFragmentByTag(moodChoiceFragmentTag) as? MoodChoiceFragment
            if (oldMoodChoiceFragment != null) {
                supportFragmentManager.beginTransaction().let {
                    try {
                        it.remove(oldMoodChoiceFragment)
                        // commitNow removes the old fragment before the new one is added under the
                        // same tag; if it throws, the same transaction is committed allowing state
                        // loss and the error is logged.
                        it.commitNow()
                    } catch (ex: Exception) {
                        it.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(ex)
                    }
                }
            }

            // The choices are copied into a new ArrayList for the fragment; a pick stores that
            // choice in the view model, and clearing stores null.
            MoodChoiceFragment.newInstance(
                ArrayList(recordViewModel.moodChoiceValue?.infos.orEmpty())
            ).apply {
                onItemClick = {
                    recordViewModel.updateMoodSelectedChoice(it)
                }
                onClearChoice = {
                    recordViewModel.updateMoodSelectedChoice(null)
                }
                show(supportFragmentManager, moodChoiceFragmentTag)
            }
        } catch (e : Exception) {
            // Any failure while swapping or showing the fragment is only logged, so the tap then
            // does nothing visible.
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * 弹出心情便签编辑弹出框
     */
    private fun showMoodNoteEditDialog() {
        // Logs entry with 1, then opens the editor with the short date and the current note; the
        // edited text comes back through moodNoteEditActivityLauncher.
        AnalyticsTracker.singleton().trackClickRecordMensesEnterMoodStatePage(1)
        launchActivityForResult(moodNoteEditActivityLauncher, MoodNoteEditActivityResultContract.InputParams(
            recordViewModel.recordDateShortValue, recordViewModel.recordNoteContentValue
        )) {
            // The editor slides in from the bottom and no exit animation is set for this screen.
            exitAnimationId = 0
            enterAnimationId = R.anim.slide_in_bottom
        }
    }

    /**
     * 显示全部清除的警告框
     */
    private fun showClearAlertDialog() {
        // After confirmation the clear goes through the same submit path with isClear true, so the
        // screen stays open and only a toast reports the result.
        showClearSelectionsAlertDialog {
            submitData(true)
        }
    }

    /**
     * 获取页面基础配置
     */
    private fun getPageChoices() {
        // Nothing is done here on success; on failure the message is toasted and the error
        // dialog's retry calls this method again, so retries can repeat for as long as the load
        // keeps failing.
        recordViewModel.getPageChoices { success, message ->
            if (!success) {
                showToastMessage(message)
                showDataLoadErrorDialog { getPageChoices() }
            }
        }
    }

    /**
     * 保存心情选项記錄
     */
    private fun submitData(isClear: Boolean = false) {
        // One callback handles both save and clear, with success, a message and an optional list
        // of notes.
        recordViewModel.submitData(isClear) {
            success, message, list ->
            if (success) {
                // After any successful submit, the locally stored diary content for this user and
                // short date is deleted; with no userId this step is skipped and the rest still
                // runs.
                if (UserGlobalConfig.userId != null) {
                    MoodDiaryInfoQuery.singleton().deleteDiaryContent(UserGlobalConfig.userId!!, recordViewModel.recordDateShortValue)
                }

                // A normal save logs with 2 and closes with RESULT_OK, adding "record_note" only
                // when the list is non-empty and "record_date" every time; a clear only shows the
                // message and keeps the screen open.
                if (!isClear) {
                    AnalyticsTracker.singleton().trackClickMensesRecordSave(2)
                    goBackToHistory(Activity.RESULT_OK, Intent().apply {
                        if (!list.isNullOrEmpty()) {
                            putExtra("record_note", ArrayList(list))
                        }

                        putExtra("record_date", recordViewModel.recordDateShortValue)
                    })
                } else {
                    showToastMessage(message)
                }
            } else {
                // Failures of both save and clear only show the message and leave the screen and
                // view model as they are.
                showToastMessage(message)
            }
        }
    }

}

/**
 * 内容View
 *
 * @param modifier      背景修饰符
 * @param dateStr       用户选中的时间数据
 * @param onDateClick   日期点击事件
 * @param titleBar      标题组件
 * @param headContent   头部图片组件
 * @param moodContent   选择了心情的图标组件
 * @param moodNoteContent   心情记录文本组件
 * @param onClearSelections 清空选择事件
 */
@Composable
internal fun ContentView(
    modifier: Modifier = Modifier,
    dateStr: String,
    titleBar: @Composable (Modifier) -> Unit,
    headContent: @Composable (Modifier) -> Unit,
    moodContent: @Composable (Modifier) -> Unit,
    moodNoteContent: @Composable (Modifier) -> Unit,
    onDateClick: () -> Unit,
    onClearSelections: () -> Unit,
) {
    // The status bar height is taken here, once per composition, and used as the title bar's top
    // margin because the window draws behind the status bar.
    val statusBarHeightDp = getStatusBarHeight()
    val margin10 = dimensionResource(R.dimen.dp_10)
    val margin20 = dimensionResource(R.dimen.dp_20)
    val margin30 = dimensionResource(R.dimen.dp_30)
    // Children are declared bottom image, header, title bar, date row, mood, note, duck; later
    // ones draw on top, so the title bar overlays the header image.
    ConstraintLayout(modifier = modifier) {
        val (titleBarConstraint, headContentConstraint,
             dateTitleConstraint, moodTitleConstraint,
             moodNoteTitleConstraint, bottomImageConstraint,
             duckConstraint) = createRefs()
        // The bottom image fills the full width and keeps a fixed aspect ratio, e.g. a 360 px
        // width gives about 360 / 5.9016395 ≈ 61 px of height.
        Image(
            modifier = Modifier
                .constrainAs(bottomImageConstraint) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .aspectRatio(5.9016395f),
            painter = painterResource(id = R.mipmap.bg_for_note_record_common_bottom),
            contentDescription = "底部背景",
            contentScale = ContentScale.Crop
        )
        headContent(
            Modifier
                .constrainAs(headContentConstraint) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )
        // Linked to the parent top with the status bar height as margin, so it sits just below the
        // status bar over the header.
        titleBar(
            Modifier
                .constrainAs(titleBarConstraint) {
                    top.linkTo(parent.top, statusBarHeightDp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
        )
        // Placed directly under the header; both side margins are 30 and fillToConstraints makes
        // it take the width between them.
        TimeTitleView(
            Modifier
                .constrainAs(dateTitleConstraint) {
                    top.linkTo(headContentConstraint.bottom)
                    start.linkTo(parent.start, margin30)
                    end.linkTo(parent.end, margin30)
                    width = Dimension.fillToConstraints
                },
            dateStr,
            onDateClick = onDateClick,
            onClearSelections = onClearSelections
        )
        moodContent(
            Modifier
                .constrainAs(moodTitleConstraint) {
                    top.linkTo(dateTitleConstraint.bottom, margin20)
                    start.linkTo(parent.start, margin20)
                    end.linkTo(parent.end, margin20)
                    width = Dimension.fillToConstraints
                }
        )
        // The note box has both dimensions set to fillToConstraints, so it takes all space between
        // the mood block plus 20 and the bottom image minus 10; on a short screen this space can
        // shrink and the note scrolls inside it.
        Box(
            modifier = Modifier
                .constrainAs(moodNoteTitleConstraint) {
                    top.linkTo(moodTitleConstraint.bottom, margin20)
                    start.linkTo(parent.start, margin30)
                    end.linkTo(parent.end, margin30)
                    bottom.linkTo(bottomImageConstraint.top, margin10)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.TopStart
        ) {
            moodNoteContent(Modifier.fillMaxSize())
        }

        // The duck animation is loaded from an asset zip and repeats forever.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Asset("lottie/duck-for-record-add-1.zip")
        )
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )
        // The duck's bottom is linked to the top of the date row, which is the header's bottom
        // edge, and it is moved up a further dp_8 so it sits over the header image.
        LottieAnimation(
            modifier = Modifier
                .offset(
                    y = -dimensionResource(id = R.dimen.dp_8)
                )
                .size(R.dimen.dp_94)
                .constrainAs(duckConstraint) {
                    start.linkTo(parent.start, margin20)
                    bottom.linkTo(dateTitleConstraint.top)
                },
            composition = composition,
            progress = progress,
        )
    }
}

/**
 * 头部View
 * @param modifier          背景修饰符
 * @param headerImageId     头部图片id
 */
@Composable
internal fun HeaderView(modifier: Modifier = Modifier, headerImageId: Int) {
    // The box height follows the bitmap's own proportions, e.g. a 750 x 400 bitmap gives a ratio
    // of 1.875, so a 360 px wide box is 192 px tall.
    val bitmap = imageBitmapResource(id = headerImageId)
    val ratio = bitmap.width / bitmap.height.toFloat()
    // Full width and the aspect ratio come before the caller's modifier, which then adds the
    // constraint placement on top of this sizing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(ratio)
            .then(modifier)
    ) {
        // FillBounds stretches the bitmap to the box, which only keeps it undistorted because the
        // box already has the bitmap's ratio.
        Image(
            bitmap = bitmap,
            contentDescription = "头部背景",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )

        // The title row is pinned to the bottom of the header image, with 16 of bottom padding and
        // a wider start padding than end padding.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.dp_30),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.dp_14),
                    bottom = dimensionResource(R.dimen.dp_16)
                )
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                Modifier.align(Alignment.Bottom),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.activity_mood_state_record_title),
                    color = colorResource(R.color.text_primary_color),
                    fontSize = fontDimensionResource(R.dimen.sp_16),
                    fontFamily = FontFamily(Typeface.SERIF),
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_3)))
                Text(
                    text = stringResource(R.string.activity_mood_state_record_sub_title),
                    color = colorResource(R.color.purple_150),
                    fontSize = fontDimensionResource(R.dimen.sp_12),
                    fontFamily = FontFamily(Typeface.SERIF),
                )
            }
        }
    }
}

/**
 * 时间选择头部View
 * @param modifier          背景修饰符
 * @param dateStr           日期文本
 * @param onDateClick       日期选择点击事件
 * @param onClearSelections 清空选择事件
 */
@Composable
private fun TimeTitleView(
    modifier: Modifier = Modifier,
    dateStr: String,
    onDateClick: () -> Unit,
    onClearSelections: () -> Unit,
) {
    // The date group sits at the start and the clear group at the end; the weighted spacer between
    // them takes all leftover width.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label, date, and pencil icon share one tap target that calls onDateClick.
        Row(
            modifier = Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        onDateClick()
                    }
                )
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.activity_note_record_date_label),
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_16)))
            Text(
                text = dateStr,
                color = colorResource(R.color.text_primary_color),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                textDecoration = TextDecoration.Underline
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_12)))
            Image(
                painter = painterResource(R.mipmap.ic_for_note_record_index_pencil),
                contentDescription = "头部背景",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.dp_15)
                )
            )
        }
        // Weight 1f absorbs the remaining row width, which pushes the clear group to the end.
        Spacer(modifier = Modifier.weight(1f))
        // The trash icon and its label share one tap target that calls onClearSelections.
        Row(
            modifier = Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        onClearSelections()
                    }
                )
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_for_note_record_trash_delete),
                contentDescription = "头部背景",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.dp_15)
                )
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.dp_3)))
            Text(
                text = stringResource(R.string.activity_note_record_clear_selections),
                color = colorResource(R.color.pink_500),
                fontSize = fontDimensionResource(R.dimen.sp_13),
                fontFamily = FontFamily(Typeface.SERIF),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * 选择心情图片View
 * @param modifier          背景修饰符
 * @param moodPicId         心情图片id
 * @param moodText          心情描述文本
 */
@Composable
internal fun MoodImageInfoView(modifier: Modifier = Modifier, moodPicId: Int, moodText: String?) {
    // The caller's modifier carries both the constraint placement and the tap handler, so the
    // whole column is clickable.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = moodPicId),
            contentDescription = "情绪图标",
            modifier = Modifier.size(dimensionResource(R.dimen.dp_106))
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_12)))
        // A null moodText falls back to a fixed prompt, so the label is never empty.
        UnderlineText(
            Modifier.wrapContentSize(),
            moodText ?: "选择心情",
            color = colorResource(R.color.text_primary_color),
            fontSize = fontDimensionResource(R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}

/**
 * 心情描述
 * @param modifier          背景修饰符
 * @param content           描述内容
 * @param contentHint       提示文本
 * @param onEditorClick     编辑器点击事件
 */
@Composable
internal fun MoodNoteView(
    modifier: Modifier = Modifier,
    content: String,
    contentHint: String = "",
    onEditorClick: () -> Unit,
) {
    // The note area layers a bordered background, two decorative images, and either the hint or
    // the note text, all in one Box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val fontSize = fontDimensionResource(R.dimen.sp_13)
        val cornerRadius = dimensionResource(R.dimen.dp_12)
        // The corner radius is needed both as dp for the shape and padding and as pixels for the
        // hand-drawn border.
        val cornerRadiusFloat = dipToPixel(cornerRadius)
        val linePixel = dipToPixel(dimensionResource(R.dimen.dp_1))
        val shapes = RoundedCornerShape(
            cornerRadius
        )
        val borderColor = colorResource(R.color.skyblue_100)
        // Holds the bottom y of each laid-out text line; it is filled in onTextLayout and read in
        // drawBehind, and being state means a new layout triggers a redraw of the dashes.
        val dashedLineYs = remember {
            mutableStateListOf<Float>()
        }

        // 外层线框和背景
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7FAFF), shapes)
            .drawWithContent {
                // The stroke is drawn before the content over the rounded background, with the
                // same corner radius, so it outlines the background.
                drawRoundRect(
                    borderColor,
                    cornerRadius = CornerRadius(cornerRadiusFloat),
                    style = Stroke(
                        linePixel,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round
                    )
                )

                drawContent()
            })

        // The duck is anchored at the bottom start and shifted left by dp_6, so it overhangs the
        // left edge of the box.
        Image(painter = painterResource(id = R.mipmap.ic_for_mood_record_note_editor_duck),
            contentDescription = "鸭子",
            Modifier
                .offset(
                    x = -dimensionResource(id = R.dimen.dp_6)
                )
                .align(Alignment.BottomStart)
                .width(dimensionResource(id = R.dimen.dp_51))
                .height(dimensionResource(id = R.dimen.dp_56))
        )
        // The mushroom sits at the top end and is lifted by dp_12, so it sticks out above the box.
        Image(painter = painterResource(id = R.mipmap.ic_for_mood_record_note_editor_mushroom),
            contentDescription = "蘑菇",
            Modifier
                .align(Alignment.TopEnd)
                .offset(
                    y = -dimensionResource(id = R.dimen.dp_12)
                )
                .width(dimensionResource(id = R.dimen.dp_22))
                .height(dimensionResource(id = R.dimen.dp_23))
        )
        // With an empty note only the hint is shown, also tappable; the scrolling branch and its
        // dashed lines are used only when there is text.
        if(content.isEmpty()) {
            Text(
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onEditorClick()
                            }
                        )
                    }
                    .fillMaxSize()
                    .padding(cornerRadius),
                text = contentHint,
                color = colorResource(R.color.purple_150),
                fontSize = fontSize,
                fontFamily = FontFamily(Typeface.SERIF)
            )
        } else {
            // Padding equal to the corner radius keeps the text inside the rounded corners, and
            // the padding is applied inside the scroll, so it scrolls with the text.
            Column(
                modifier = Modifier
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                onEditorClick()
                            }
                        )
                    }
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(cornerRadius),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val dotLineColor = colorResource(R.color.skyblue_100)
                Text(
                    modifier = Modifier
                        .padding(bottom = 1.dp)
                        .fillMaxWidth()
                        .drawBehind {
                            // One dashed line is drawn under each text line, using the bottoms
                            // recorded during the last layout.
                            for (lineY in dashedLineYs) {
                                // The width is counted in line-width units and every sixth unit
                                // gets a one-unit dash, e.g. a 300 px width with a 3 px line gives
                                // 100 units and dashes at units 0, 6, …, 96, which is 17 dashes of
                                // 3 px every 18 px.
                                for (i in 0 until (size.width / linePixel).toInt() step 6) {
                                    drawLine(
                                        dotLineColor,
                                        Offset(linePixel * i, lineY),
                                        Offset(linePixel * (i + 1), lineY),
                                        strokeWidth = 2f
                                    )
                                }
                            }
                        },
                    onTextLayout = { layoutResult: TextLayoutResult ->
                        dashedLineYs.clear()
                        var index = 0
                        while (index < layoutResult.lineCount) {
                            // The list is cleared and refilled on each layout, so the dash count
                            // always matches the current line count, e.g. three wrapped lines give
                            // three y values.
                            dashedLineYs.add(layoutResult.getLineBottom(index))
                            index++
                        }
                    },
                    text = content,
                    style = TextStyle(
                        color = colorResource(R.color.text_primary_color),
                        fontFamily = FontFamily(Typeface.SERIF),
                        letterSpacing = 0.11.em,
                        lineHeight = 1.6.em
                    )
                )
            }
        }
    }
}

/**
 * A preview with a fixed date and empty slots, so it renders only the bottom image, the date row,
 * and the duck.
 */
@Preview
@Composable
private fun PreviewContentView() = ContentView(
    modifier = Modifier.fillMaxSize(),
    dateStr = "2021年10月20日",
    titleBar = { },
    headContent = { },
    moodContent = { },
    moodNoteContent = { },
    onDateClick = { },
    onClearSelections = { }
)
