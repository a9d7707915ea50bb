/*
 * Records the state of one day's bleeding, namely volume, colour and pain level, and saves it
 * through a view model. The activity owns a BloodStateRecordViewModel. It seeds that view model's
 * date from the launching intent, reloads the choice lists on every resume, and renders the page
 * with Compose. The private composables below hold no state: they receive values read from the
 * view model's LiveData, plus callbacks that write back into it, so each tap travels up to the
 * activity, updates the view model, and the new LiveData value recomposes the page. Saving submits
 * through the view model and, on success, hands control to goBackToHistory with RESULT_OK and the
 * record date.
 */
package com.valmevik.dym.ui.main.record.blood

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.ui.main.record.base.showDataLoadErrorDialog
import com.valmevik.dym.uim.main.record.BloodStateRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job
import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.R
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.base.toMensesAliasString
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.height
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width

/**经血状态记录
 */
class BloodStateRecordActivity: BaseRecordActivity() {

    /**
     * Supplied by the activity-scoped viewModels delegate, so one instance serves both
     * ShowContentView and the load and submit calls, and it outlives configuration changes.
     */
    override val recordViewModel: BloodStateRecordViewModel by viewModels()

    /**
     * Read lazily from the launching intent. The same "record_date" key is written into the result
     * intent on a successful save.
     */
    private val initRecordDate: String?
            by lazy { intent.getStringExtra("record_date") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars. HeaderView therefore pads its toolbar by the
        // status-bar inset itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The date is pushed into the view model only when the extra is present and non-empty.
        // Otherwise the view model keeps its own date. This runs before setContent, so the first
        // composition already sees it.
        if (!initRecordDate.isNullOrEmpty()) {
            recordViewModel.updateRecordDate(initRecordDate!!.toDateTime())
        }

        setContent { ShowContentView() }
    }

    @Composable
    private fun ShowContentView() {
        // Each LiveData is observed inside the page content. Any emission recomposes ContentView
        // with the new values.
        PageContentView { paddingValues ->
            val bloodVolume by recordViewModel.bloodVolume.observeAsState(0)
            val bloodColorChoice by recordViewModel.bloodColorChoice.observeAsState()
            val painLevelChoice by recordViewModel.painLevelChoice.observeAsState()
            // first selected blood color item
            val selectedBloodColor = bloodColorChoice?.infos?.firstOrNull { it.isSelected }
            // Falls back to -1 when nothing is loaded or nothing is selected. No swatch index
            // matches -1, so BloodColorView then draws no check mark.
            val bloodColorIndex: Int = selectedBloodColor?.getBloodColorIndex()?:-1
            val bloodColorContent: String? = selectedBloodColor?.content

            // BloodVolumeView reports the zero-based index of the tapped drop, and the lambda
            // below adds 1 to turn it into a volume. Tapping the third drop therefore calls
            // updateCurrentBloodVolume(3). Colour and pain-level taps pass their index through
            // unchanged.
            ContentView(
                Modifier.padding(paddingValues),
                bloodVolume,
                bloodColorIndex,
                bloodColorContent,
                painLevelChoice?.infos,
                BloodIconWithBorder,
                { goBackToHistory() },
                { submitMensesRecordData() },
                { recordViewModel.updateCurrentBloodVolume(it + 1) },
                { recordViewModel.updateCurrentBloodColorIndex(it) },
                {
                    // The tap sound plays before the view model is updated, so it sounds even if
                    // the update changes nothing.
                    SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
                    recordViewModel.updateCurrentPaintLevel(it)
                },
            )


        }
    }


    override fun onResume() {
        // The choices are requested before super.onResume, and on every resume, not just the
        // first. Returning to the page therefore reloads the lists.
        getPageChoices()
        super.onResume()
    }

    fun getPageChoices() {
        // Only failures are handled here; on success the view model's LiveData drives the UI. On
        // failure a toast shows the message, and the error dialog's retry calls this method again.
        // Each failed retry can open another dialog.
        recordViewModel.getPageChoices { isSuccess, message ->
            if (isSuccess.not()) {
                showToastMessage(message)
                showDataLoadErrorDialog {
                    getPageChoices()
                }
            }
        }
    }

    /**
     * Returns the view model's Job so callers can track or cancel the submission. The third
     * callback argument is ignored.
     */
    fun submitMensesRecordData(): Job = recordViewModel.submitData { isSuccess, message, _ ->
        if (isSuccess) {
            // Only a successful save is tracked. The argument 1 is passed as given.
            AnalyticsTracker.singleton().trackClickMensesRecordSave(1)
            val intent = Intent().apply {
                // The short form of the view model's current date is sent back under
                // "record_date", which is the key initRecordDate reads when the page is opened.
                putExtra("record_date", recordViewModel.recordDateShortValue)
            }
            goBackToHistory(RESULT_OK, intent)
        }else {
            showToastMessage(message)
        }
    }

}

/**
 * Lays out the whole page. A fixed header and title sit above a scrolling column with the volume,
 * colour and pain sections, and a decorative image is pinned to the bottom. All values and
 * callbacks are passed straight down to the section views.
 */
@Composable
private fun ContentView(
    modifier: Modifier = Modifier,
    bloodVolume: Int,
    bloodColorSelectedIndex: Int,
    bloodColorText: String?,
    paintLevelDataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>?,
    paintLevelImageBuilder: @Composable BoxScope.(String?, Boolean) -> Unit,
    onNavigateClick: () -> Unit,
    onSaveClick: () -> Unit,
    onBloodVolumeClick: (Int) -> Unit,
    onBloodColorClick: (Int) -> Unit,
    onPaintLevelItemClick: (Int) -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        val dp30 = dimensionResource(id = R.dimen.dp_30)
        // weight(1f) gives the ConstraintLayout all the height the bottom image leaves free, so
        // that image always stays visible.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // dp30Ref is an empty Box used only as an anchor. Its bottom is tied to the header's
            // bottom with a dp30 margin, which places it dp30 above the header's bottom edge.
            // Because the title's top is linked to that anchor, the title overlaps the lower part
            // of the header image.
            val (headerRef, dp30Ref, titleRef, contentRef) = createRefs()
            HeaderView(
                modifier = Modifier.constrainAs(headerRef) {
                    top.linkTo(parent.top)
                },
                onNavigateClick = onNavigateClick,
                onSaveClick = onSaveClick,
            )
            Box(modifier = Modifier.constrainAs(dp30Ref) {
                bottom.linkTo(headerRef.bottom, margin = dp30)
            })
            TitleContentView(modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(dp30Ref.bottom)
            })
            // fillToConstraints limits the column to the space between the title and the parent
            // bottom. As a result, only the three sections scroll while the header and title stay
            // fixed.
            Column(
                modifier = Modifier
                    .constrainAs(contentRef) {
                        top.linkTo(titleRef.bottom)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(rememberScrollState())
            ) {
                BloodVolumeView(
                    modifier = Modifier.padding(
                        start = dp30,
                        top = dp30,
                        end = dp30
                    ),
                    bloodVolume = bloodVolume,
                    onBloodVolumeClick = onBloodVolumeClick
                )
                BloodColorView(
                    modifier = Modifier.padding(start = dp30, top = dp30, end = dp30),
                    selectedIndex = bloodColorSelectedIndex,
                    colorText = bloodColorText,
                    onItemClick = onBloodColorClick
                )
                PainLevelView(
                    modifier = Modifier.padding(start = dp30, top = dp30, end = dp30),
                    dataSource = paintLevelDataSource ?: emptyList(),
                    imageBuilder = paintLevelImageBuilder,
                    onItemClick = onPaintLevelItemClick
                )
            }
        }
        // The image spans the full width, and its height follows from the fixed aspect ratio. Crop
        // fills that box without distortion.
        Image(
            painter = painterResource(id = R.mipmap.bg_for_note_record_common_bottom),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(5.9016395f),
            contentDescription = "底部",
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows the header artwork with a toolbar on top. The toolbar holds the back navigation and the
 * Save button.
 */
@Composable
private fun HeaderView(
    modifier: Modifier = Modifier,
    onNavigateClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    Box(modifier = modifier) {
        val context = LocalContext.current
        val image = imageBitmapResource(id = R.mipmap.bg_for_blood_state_record_header)
        // The aspect ratio is computed from the bitmap's own pixel size, so at full width the
        // image keeps its native proportions and its height scales with screen width.
        Image(
            bitmap = image,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(image.run { width / height.toFloat() }),
            contentDescription = "头部图"
        )
        val windowInsets = LocalWindowInsets.current
        // The status-bar inset arrives in pixels and is converted with pixelToDip. Without this
        // padding, the toolbar would sit under the status bar, because the window draws edge to
        // edge.
        Toolbar(
            modifier = Modifier.padding(top = pixelToDip(windowInsets.statusBars.top)),
            onNavigationClick = onNavigateClick
        ) {
            CommonButtonView(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.dp_77))
                    .height(dimensionResource(id = R.dimen.dp_33)),
                text = stringResource(id = R.string.activity_note_record_btn_save),
                backgroundColor = colorResource(id = R.color.pink_500),
                borderColor = colorResource(id = R.color.pink_600),
                textColor = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.sp_13),
                onClick = onSaveClick
            )
        }
    }
}

/**
 * Shows the title and subtitle on the left and a looping Lottie animation pushed to the right
 * edge.
 */
@Composable
private fun TitleContentView(modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Column(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.dp_30))
                .wrapContentSize(),
            verticalArrangement = Arrangement.Center
        ) {
            val inEditMode = LocalView.current.isInEditMode
            val title = stringResource(id = R.string.activity_blood_state_record_title)
            // In the layout editor or preview (isInEditMode), the raw title is shown. At runtime
            // the string goes through toMensesAliasString first.
            val actualTitle = if (inEditMode) title else title.toMensesAliasString()
            Text(
                text = actualTitle,
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_16),
                fontFamily = FontFamily(Typeface.SERIF)
            )
            Spacer(modifier = Modifier.height(R.dimen.dp_12))
            Text(
                text = stringResource(id = R.string.activity_blood_state_record_sub_title),
                color = colorResource(id = R.color.purple_150),
                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                fontFamily = FontFamily(Typeface.SERIF)
            )
        }
        // This weighted spacer takes up all the free width, which pushes the animation to the end
        // of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The composition is loaded from an asset zip and remembered across recompositions.
        // IterateForever keeps the progress looping for as long as the view stays composed.
        val lottieComposition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("lottie/duck-for-record-add-1.zip"))
        val progress by animateLottieCompositionAsState(
            composition = lottieComposition,
            iterations = LottieConstants.IterateForever
        )
        LottieAnimation(
            composition = lottieComposition,
            progress = progress,
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.dp_21))
                .size(R.dimen.dp_94)
        )
    }
}

/**
 * Shows three tappable drops and a text label for the current volume. The tapped index goes to
 * onBloodVolumeClick, and the caller converts it to a volume.
 */
@Composable
private fun BloodVolumeView(
    modifier: Modifier = Modifier,
    bloodVolume: Int,
    onBloodVolumeClick: (Int) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        UnderlineText(
            text = "血量",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF),
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val count = 3
            repeat(count) { index ->
                Image(
                    painter = painterResource(
                        id = if (index <= bloodVolume - 1) {
                            R.mipmap.ic_for_menses_blood_volume_checked
                        } else {
                            R.mipmap.ic_for_menses_blood_volume_uncheck
                        }
                    ),
                    contentDescription = "血量",
                    modifier = Modifier
                        .size(R.dimen.dp_16, R.dimen.dp_19)
                        .pointerInput(Unit) {
                            // Each drop has its own tap detector that reports its fixed index. The
                            // pointerInput key is Unit because the index never changes for a given
                            // drop.
                            detectTapGestures(
                                onTap = {
                                    onBloodVolumeClick(index)
                                }
                            )
                        }
                )
                if (index in 0 until count) {
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_12)))
                }
            }
            Spacer(modifier = Modifier.width(R.dimen.dp_11))
            // The label text comes from MensesRecordChoiceInfo.getBloodVolumeText for the current
            // volume. The label has a fixed width and is aligned to the end, so it sits in the
            // same place as the colour label below.
            Text(
                text = MensesRecordChoiceInfo.getBloodVolumeText(bloodVolume),
                modifier = Modifier.width(R.dimen.dp_30),
                color = colorResource(id = R.color.text_primary_color),
                fontSize = fontDimensionResource(id = R.dimen.sp_11),
                fontFamily = FontFamily(Typeface.SERIF),
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Shows four adjacent colour swatches that together form one pill-shaped bar, plus a label.
 * selectedIndex chooses which swatch gets the check mark, and any value outside 0..3, such as -1,
 * marks none.
 */
@Composable
private fun BloodColorView(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    colorText: String?,
    onItemClick: (Int) -> Unit
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        UnderlineText(
            text = "血色",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Spacer(modifier = Modifier.weight(1f))
        val cornerRadius = dimensionResource(id = R.dimen.dp_19)
        // The array order defines the indices sent to onItemClick and compared with selectedIndex,
        // so reordering it changes the meaning of each index.
        arrayOf(
            R.color.pink_20,
            R.color.pink_500,
            R.color.pink_800,
            R.color.pink_900
        ).forEachIndexed { index, resId ->
            val shape = when (index) {
                // Only the first swatch rounds its left corners and only the last rounds its right
                // corners. Together, the four swatches read as a single rounded bar.
                0 -> {
                    RoundedCornerShape(
                        topStart = cornerRadius,
                        bottomStart = cornerRadius
                    )
                }

                // The inner swatches are square-cornered so they butt cleanly against their
                // neighbours.
                1, 2 -> RectangleShape

                else -> {
                    RoundedCornerShape(
                        topEnd = cornerRadius,
                        bottomEnd = cornerRadius
                    )
                }
            }
            // The background is clipped to the shape chosen above, and the whole swatch area
            // reacts to taps.
            Box(
                modifier = Modifier
                    .size(R.dimen.dp_31, R.dimen.dp_19)
                    .background(shape = shape, color = colorResource(id = resId))
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = { onItemClick(index) }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                if (index == selectedIndex) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_for_blood_color_choose_checked),
                        contentDescription = "选中",
                        modifier = Modifier.size(R.dimen.dp_11, R.dimen.dp_9)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(R.dimen.dp_11))
        // When no colour is selected, a fixed fallback string is shown instead of leaving the
        // label blank.
        Text(
            text = colorText ?: "没有",
            modifier = Modifier.width(R.dimen.dp_30),
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_11),
            fontFamily = FontFamily(Typeface.SERIF),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Lays out the pain-level choices in a grid of four columns. The absolute index of the tapped item
 * is sent to onItemClick, which the activity passes to updateCurrentPaintLevel.
 */
@Composable
private fun PainLevelView(
    modifier: Modifier = Modifier,
    dataSource: List<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>,
    imageBuilder: @Composable BoxScope.(String?, Boolean) -> Unit,
    onItemClick: (Int) -> Unit
) {
    Column(modifier = modifier) {
        val dp30 = dimensionResource(id = R.dimen.dp_30)
        UnderlineText(
            text = "疼痛程度",
            color = colorResource(id = R.color.text_primary_color),
            fontSize = fontDimensionResource(id = R.dimen.sp_13),
            fontFamily = FontFamily(Typeface.SERIF)
        )
        Column(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.dp_20))
                .fillMaxWidth()
        ) {
            // Four items per row; a partial last row counts as a full one
            val count = dataSource.size / 4 + if (dataSource.size % 4 == 0) 0 else 1
            // With 6 items, count = 6 / 4 + 1 = 2, giving rows of 4 and 2 items. With 8 items,
            // count = 2 exactly. With an empty list, count is 0 and no rows are drawn.
            repeat(count) { parentIndex ->
                Row(
                    modifier = Modifier
                        .padding(bottom = dp30)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    repeat(4) { index ->
                        val realIndex = index + parentIndex * 4
                        // realIndex turns the row and column into a list position: row 1, column 2
                        // gives 2 + 1 * 4 = 6. Positions past the end of the list are filled with
                        // spacers.
                        if (realIndex in dataSource.indices) {
                            ItemView(
                                modifier = Modifier.weight(1f),
                                info = dataSource[realIndex],
                                position = realIndex,
                                imageBuilder = imageBuilder,
                                onClick = { onItemClick(it) },
                            )
                        } else {
                            // Each placeholder takes the same weight as a real item, and
                            // aspectRatio(1f) gives it height. This keeps the columns of a partial
                            // last row aligned with the rows above.
                            Spacer(modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f))
                        }
                    }
                    if (parentIndex in 0..count) {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_20)))
                    }
                }
            }
        }
    }
}

/**
 * Draws one pain-level choice: the image from imageBuilder with a corner check badge when
 * selected, and the item's text below it. The text turns pink when the item is selected.
 */
@Composable
private fun ItemView(
    modifier: Modifier = Modifier,
    info: MensesRecordChoiceInfo.MensesRecordChoiceItemInfo,
    position: Int,
    imageBuilder: @Composable BoxScope.(String?, Boolean) -> Unit,
    onClick: (Int) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .pointerInput(Unit) {
                    // Only the image box detects taps, not the text below it. The tap reports the
                    // absolute position received from PainLevelView.
                    detectTapGestures(onTap = { onClick(position) })
                }
        ) {
            // The picture is supplied by the caller, which gets the item's content and selection
            // state and draws inside this BoxScope. That lets the caller align its content.
            imageBuilder(info.content, info.isSelected)
            if (info.isSelected) {
                // The badge is drawn after the builder's content, so it sits on top in the
                // bottom-end corner.
                Image(
                    painter = painterResource(id = R.mipmap.ic_for_global_checkbox_checked),
                    contentDescription = "选中",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(dimensionResource(id = R.dimen.dp_15))
                )
            }
        }
        // A null content becomes an empty label, so the text slot still exists and the items keep
        // a consistent layout.
        Text(
            text = info.content ?: "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensionResource(id = R.dimen.dp_4)),
            color = colorResource(
                id = if (info.isSelected) R.color.pink_500 else R.color.text_primary_color
            ),
            fontSize = fontDimensionResource(id = R.dimen.sp_12),
            fontFamily = FontFamily(Typeface.SERIF)
        )
    }
}

/**
 * Preview data: four pain items with the first one selected fill exactly one grid row. Swatch 0 is
 * checked and no volume drops are checked. The image builder draws nothing.
 */
@Preview
@Composable
private fun PreviewContentView() {
    ContentView(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        bloodVolume = 0,
        bloodColorSelectedIndex = 0,
        bloodColorText = "深红",
        paintLevelDataSource = listOf(
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(
                content = "没感觉",
                isSelected = true
            ),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(
                content = "没感觉",
            ),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(
                content = "没感觉",
            ),
            MensesRecordChoiceInfo.MensesRecordChoiceItemInfo(
                content = "没感觉",
            )
        ),
        paintLevelImageBuilder = { _, _ ->
        },
        onNavigateClick = {},
        onSaveClick = {},
        onBloodVolumeClick = {},
        onBloodColorClick = {},
        onPaintLevelItemClick = {})
}
