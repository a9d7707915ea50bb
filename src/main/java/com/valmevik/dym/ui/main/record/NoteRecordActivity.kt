/*
 * Shows a record screen for one date: a header with the chosen date, two cards that change the
 * menses state, and a grid of tiles that open per-topic edit pages. NoteRecordActivity keeps no
 * record data of its own. It passes taps to NoteRecordViewModel, which holds the date and the
 * states, and it reloads page data through getPageChoices whenever the date changes or an edit
 * page returns. The private and internal composables below only lay out slots and draw;
 * ShowContentView fills those slots with state reads and click handlers. A cloud curtain view
 * placed over the window can animate in when the screen opens and out when it leaves, depending on
 * an intent flag.
 */
package com.valmevik.dym.ui.main.record

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.worker.AppWidgetSyncStateWorker
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.MensesSignInOptionType
import com.valmevik.dym.ui.common.dialog.DefaultLoadDataFailedDialog
import com.valmevik.dym.ui.common.dialog.MiniMensesAlertDialog
import com.valmevik.dym.ui.common.widget.compose.CommonButtonView
import com.valmevik.dym.ui.common.widget.compose.PageContentView
import com.valmevik.dym.ui.common.widget.compose.Toolbar
import com.valmevik.dym.ui.common.widget.project.PageCloudCurtainView
import com.valmevik.dym.ui.main.record.base.BaseRecordActivity
import com.valmevik.dym.uim.main.record.NoteRecordViewModel
import com.valmevik.dym.utils.base.toDateTime
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.valmevik.dym.utils.view.fontDimensionResource
import com.valmevik.dym.utils.view.showDefaultOperateSuccessDialog
import com.valmevik.dym.utils.view.showDeleteMiniMensesAlertDialog
import com.valmevik.dym.utils.view.showPapaOpenAlertDialog
import com.valmevik.dym.utils.view.showSignInWaringDialog
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.showToastMessage
import org.joda.time.DateTime
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.LocalWindowInsets
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.imageBitmapResource
import com.valmevik.dym.utils.view.pixelToDip

/**
 * Overrides recordViewModel and goBackToHistory from BaseRecordActivity; the record date itself
 * lives in the ViewModel, not in this class.
 */
class NoteRecordActivity : BaseRecordActivity() {

    /**
     * Date string from the launching intent, read lazily once; when the caller passed none it is
     * null or empty, and the ViewModel keeps its own date.
     */
    private val initRecordDate by lazy {
        intent.getStringExtra("record_date")
    }

    /**
     * Intent flag that controls both the opening curtain on start and the closing animation on
     * leave; it defaults to false, which hides the curtain.
     */
    private val initHasCurtainAnimation by lazy {
        intent.getBooleanExtra("hasPageCurtainTransition", false)
    }

    /**
     * Created once in initializePageCloudCurtainView and attached to the decor view; it stays null
     * until onCreate runs that method.
     */
    private var pageCloudCurtainView: PageCloudCurtainView? = null

    /**
     * Scoped by viewModels(), so it survives configuration changes of this activity.
     */
    override val recordViewModel: NoteRecordViewModel by viewModels()

    /**
     * Order matters here. The intent date is applied before the first getPageChoices call, so the
     * first load uses it. The curtain is attached after setContent, so it is added above the
     * Compose content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; ContentView makes up for this by padding the
        // toolbar with the status bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Runs only on a fresh start. After a configuration change the retained ViewModel already
        // holds the date, possibly one the user picked, and the intent date would overwrite it.
        if (lastNonConfigurationInstance == null && !initRecordDate.isNullOrEmpty()) {
            recordViewModel.updateRecordDate(initRecordDate!!.toDateTime())
        }
        // A date picked in the header dialog replaces the record date and reloads with isResetData
        // true, the same as the first load.
        setOnDatePickerSelectedListener(object : OnDatePickerSelectedListener {

            override fun onDateTimeSelected(dateTime: DateTime) {
                recordViewModel.updateRecordDate(dateTime)
                getPageChoices(true)
            }

        })
        setContent { ShowContentView() }
        initializePageCloudCurtainView()
        // Initial load for the current date; a failure opens the reload dialog set up in
        // getPageChoices.
        getPageChoices(true)
    }

    /**
     * Reuses an existing curtain view, so repeated calls do not add a second view; the show or
     * hide step runs on every call.
     */
    private fun initializePageCloudCurtainView() {
        if (pageCloudCurtainView == null) {
            pageCloudCurtainView = PageCloudCurtainView(this)
            if (pageCloudCurtainView?.parent == null) {
                // -1 for both sides is MATCH_PARENT, so the curtain covers the whole window.
                pageCloudCurtainView?.layoutParams = FrameLayout.LayoutParams(-1, -1)
                decorView.addView(pageCloudCurtainView)
            }
        }
        // With the flag set, the curtain starts in its opening animation; without it, the curtain
        // is hidden and the screen shows directly.
        if (initHasCurtainAnimation) {
            pageCloudCurtainView?.openCloud()
        } else {
            pageCloudCurtainView?.hide()
        }
    }

    /**
     * Leaves the screen. With the curtain flag set, the clouds close first and the base navigation
     * runs in the animation callback.
     */
    override fun goBackToHistory(
        resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int
    ) {
        if (initHasCurtainAnimation) {
            // The first lambda plays the back sound. The second lambda receives a Boolean: when it
            // is true, both the enter and exit animations become no_transition; when it is false,
            // the caller's enterAnimId and exitAnimId are kept.
            pageCloudCurtainView?.closeCloud({
                SoundEffectsTool.singleton().playBackSoundEffect()
            }) {
                super.goBackToHistory(
                    resultCode,
                    data,
                    if (it) R.anim.no_transition else enterAnimId,
                    if (!it) exitAnimId else R.anim.no_transition
                )
            } ?: let {
                // Reached when the safe call yields null, either because no curtain view exists or
                // because closeCloud returned null, so the page still closes with the normal
                // animations.
                super.goBackToHistory(
                    resultCode,
                    data,
                    enterAnimId,
                    exitAnimId
                )
            }
        } else {
            super.goBackToHistory(resultCode, data, enterAnimId, exitAnimId)
        }
    }

    /**
     * Binds the stateless layout in ContentView to this activity: each slot reads ViewModel values
     * and routes taps back to the activity methods below.
     */
    @Composable
    private fun ShowContentView() {
        PageContentView {
            ContentView(modifier = Modifier.padding(it),
                titleBar = { modifier ->
                    Toolbar(
                        modifier = modifier,
                        onNavigationClick = { goBackToHistory() },
                        actions = {
                            CommonButtonView(
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.dp_77))
                                    .height(dimensionResource(R.dimen.dp_33)),
                                text = stringResource(R.string.activity_note_record_btn_submit),
                                backgroundColor = colorResource(R.color.pink_500),
                                borderColor = colorResource(R.color.pink_600),
                                textColor = Color.White,
                                fontSize = fontDimensionResource(R.dimen.sp_13)
                            ) {
                                // The toolbar save uses the submitData defaults: a loading dialog
                                // is shown, and on success a success dialog appears and the page
                                // closes with RESULT_OK.
                                submitData()
                            }
                        }
                    )
                },
                headerContent = { modifier ->
                    HeaderView(
                        modifier,
                        R.mipmap.bg_for_note_record_index_header,
                        recordViewModel.recordDateZhCNMiniShortValue
                    ) {
                        // Tapping the date opens the picker at the current record date; the chosen
                        // date arrives through the listener set in onCreate.
                        AnalyticsTracker.singleton().trackClickChooseDateTime(0)
                        showDatePickerDialog(recordViewModel.recordDateValue)
                    }
                },
                stateContent = { modifier ->
                    MensesStateView(
                        modifier = modifier,
                        itemBuilder = {
                            MensesStateItemView(modifier = it.pointerInput(Unit) {
                                // First card: selected when the state is Period or
                                // miniMensesOption is 1, and in that second case its icon and text
                                // switch to the mini variants. pointerInput is keyed on Unit, so
                                // the gesture block is not restarted on recomposition.
                                detectTapGestures(onTap = {
                                    onMensesComingClick()
                                })
                            },
                                isSelected = recordViewModel.currentMensesState.value == MensesSignInOptionType.Period ||
                                        recordViewModel.miniMensesOption.value == 1,
                                iconId = if (recordViewModel.miniMensesOption.value == 1) R.mipmap.ic_for_note_record_index_menses_mini_monster_coming else R.mipmap.ic_for_note_record_index_menses_monster_coming,
                                stateIconId = R.mipmap.ic_for_note_record_index_menses_yes_tag,
                                stateIconWidth = dimensionResource(R.dimen.dp_33),
                                stateIconHeight = dimensionResource(R.dimen.dp_33),
                                description = if (recordViewModel.miniMensesOption.value == 1) stringResource(R.string.activity_note_record_mini_menses_coming) else stringResource(R.string.activity_note_record_menses_coming)
                            )
                        },
                        secondItemBuilder = {
                            MensesStateItemView(modifier = it.pointerInput(Unit) {
                                // Second card: selected only when the state equals
                                // rightMensesState and miniMensesOption is not 1, so while the
                                // option is 1 only the first card can appear selected. With option
                                // 1, a tap here deletes instead of changing the state.
                                detectTapGestures(onTap = {
                                    onMensesGoneOrNotComeClick()
                                })
                            },
                                isSelected = (recordViewModel.currentMensesState.value == recordViewModel.rightMensesState.value) && recordViewModel.miniMensesOption.value != 1,
                                iconId = if (recordViewModel.miniMensesOption.value == 1) R.mipmap.ic_for_note_record_index_menses_mini_monster_gone else R.mipmap.ic_for_note_record_index_menses_monster_gone,
                                stateIconId = R.mipmap.ic_for_note_record_index_menses_no_tag,
                                stateIconWidth = dimensionResource(R.dimen.dp_25),
                                stateIconHeight = dimensionResource(R.dimen.dp_33),
                                description = if (recordViewModel.miniMensesOption.value == 1) stringResource(
                                    R.string.activity_note_record_remove_mini_menses
                                ) else {
                                    // The label follows the state this card would set: PeriodGone
                                    // gives the gone text, and any other right state gives the
                                    // not-come text.
                                    when (recordViewModel.rightMensesState.value) {
                                        MensesSignInOptionType.PeriodGone -> stringResource(R.string.activity_note_record_menses_gone)
                                        else -> stringResource(R.string.activity_note_record_menses_not_come)
                                    }
                                }
                            )
                        }
                    )
                },
                moreRecordContent = { modifier ->
                    val recordItems = buildRecordItems()
                    MoreRecordView(modifier = modifier, moreRecords = recordItems) { index, item ->
                        MoreRecordItemView(
                            Modifier.weight(1f),
                            item["icon_id"].toString().toInt(),
                            index
                        ) { onRecordItemClick(item) }
                    }
                }
            )
        }
    }

    /**
     * Builds the tile list that MoreRecordView draws, in display order. Each entry maps "id",
     * which onRecordItemClick matches, and "icon_id", a drawable id that ShowContentView turns
     * back into an Int.
     */
    private fun buildRecordItems(): MutableList<Map<String, Any>> {
        val isShowPapaRecord = recordViewModel.isPapaVisible
        // The blood tile shows its disabled icon unless the state is Period. This matches the
        // guard in onRecordItemClick that blocks the tile in every other state.
        val bloodResId = when (recordViewModel.currentMensesState.value) {
            MensesSignInOptionType.Period -> R.mipmap.ic_for_note_record_index_menses_state
            else -> R.mipmap.ic_for_note_record_index_menses_state_disabled
        }
        return mutableListOf<Map<String, Any>>(
            mapOf(
                "id" to "blood_pain", "icon_id" to bloodResId
            ), mapOf(
                "id" to "mood", "icon_id" to R.mipmap.ic_for_note_record_index_mood_note
            ), mapOf(
                "id" to "body", "icon_id" to R.mipmap.ic_for_note_record_index_body_situation
            ), mapOf(
                "id" to "weight_stature",
                "icon_id" to R.mipmap.ic_for_note_record_index_secret_weight
            ), mapOf(
                "id" to "sleep", "icon_id" to R.mipmap.ic_for_note_record_index_sleep
            )
        ).apply {
            // The papa tile is inserted at index 2, after blood_pain and mood. With it visible the
            // order is blood_pain, mood, papa, body, weight_stature, sleep: six tiles in two full
            // rows of three. Without it, five tiles leave one empty cell.
            if (isShowPapaRecord.value) {
                // The icon shows its disabled variant while isPapaEnabled is false; the tile can
                // still be tapped, and the tap then offers to enable it.
                add(
                    2,
                    mapOf(
                        "id" to "papa",
                        "icon_id" to if (recordViewModel.isPapaEnabled.value) R.mipmap.ic_for_note_record_index_papa else R.mipmap.ic_for_note_record_index_papa_disabled
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the resume event to the ViewModel's own hook; what it refreshes is decided there.
        recordViewModel.onResume()
    }

    /**
     * Only the edit-page request code is handled here; other codes get only the base class
     * handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // returning from one of the record edit pages
            1048582 -> {
                // An edit page may return a different date, which becomes the record date before
                // the reload; without that extra, the current date is kept.
                if (data != null && data.hasExtra("record_date")) {
                    val recordDate = data.getStringExtra("record_date")
                    recordViewModel.updateRecordDate(recordDate!!.toDateTime())
                }
                // Reloads with isResetData false, unlike onCreate and the date picker, which pass
                // true.
                getPageChoices(false)
            }
        }
    }

    /**
     * Handles taps on the first card. The tap sound plays even when the tap is then ignored
     * because miniMensesOption is 1.
     */
    fun onMensesComingClick() {
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        if (recordViewModel.miniMensesOption.value == 1) return
        // A non-empty miniMensesPopType sends the tap through the choice dialog instead of
        // changing the state directly; showMiniMensesAlertDialog passes a "warning" value on to
        // the dialog.
        if (!recordViewModel.miniMensesPopType.value.isNullOrEmpty()) {
            showMiniMensesAlertDialog()
        } else {
            AnalyticsTracker.singleton().trackClickRecordMensesCome(1)
            changeMensesComeState()
            // Saves at once, with no loading dialog and without closing the page; isClosePage
            // false makes submitData ask the ViewModel to fetch records again.
            submitData(showLoading = false, isClosePage = false)
        }
    }

    /**
     * Handles taps on the second card. With miniMensesOption 1 it deletes after confirmation;
     * otherwise it changes the state toward rightMensesState.
     */
    fun onMensesGoneOrNotComeClick() {
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        if (recordViewModel.miniMensesOption.value == 1) {
            deleteMiniMensesRecord()
        } else {
            // The confirmed path and the direct path share this block, so both send the same
            // tracking event, make the same change and do the same silent save.
            val changeMensesState = {
                AnalyticsTracker.singleton().trackClickRecordMensesCome(0)
                changeMensesGoneState()
                submitData(showLoading = false, isClosePage = false)
            }
            // While mensesIsComingValue is true, the change needs confirmation in the warning
            // dialog. The tracking event is sent before the dialog shows, whether or not the user
            // confirms.
            if (recordViewModel.mensesIsComingValue) {
                AnalyticsTracker.singleton().trackClickQuickSignAlertButton(1)
                showSignInWaringDialog {
                    changeMensesState()
                }
            } else {
                changeMensesState()
            }
        }
    }

    /**
     * Opens the edit page for a tile by its id; some ids first check a condition and stop with a
     * toast or a dialog instead.
     */
    fun onRecordItemClick(itemInfo: Map<String, Any>) {
        // Every edit page opens with the same request code that onActivityResult handles, the
        // short form of the current date and a right-to-left slide.
        val navigateNextNoteEditPage: (String) -> Unit = { path ->
            navigateForward(path, 1048582) {
                withString("record_date", recordViewModel.recordDateShortValue)
                withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
        // Ids not listed below are ignored.
        when (itemInfo["id"].toString()) {
            "weight_stature" -> {
                AnalyticsTracker.singleton().trackClickRecordMensesEnterWeightStatureStatePage()
                navigateNextNoteEditPage("/app/main/record/weight_record")
            }

            "blood_pain" -> {
                // Blood and pain can only be recorded while the state is Period; otherwise a toast
                // appears and nothing opens.
                if (recordViewModel.currentMensesState.value != MensesSignInOptionType.Period) {
                    showToastMessage(this, "请先选择大姨妈来了再记录")
                    return
                }
                AnalyticsTracker.singleton().trackClickRecordMensesEnterMensesStatePage()
                navigateNextNoteEditPage("/app/main/record/blood_record")
            }

            "body" -> {
                AnalyticsTracker.singleton().trackClickRecordMensesEnterBodyStatePage()
                navigateNextNoteEditPage("/app/main/record/body_record")
            }

            "mood" -> {
                navigateNextNoteEditPage("/app/main/record/mood_record")
            }

            "papa" -> {
                // When papa recording is off in UserGlobalConfig, the dialog result is written
                // both there and to the ViewModel, which buildRecordItems reads for the tile icon.
                // The page does not open on this tap even if the user enables it.
                if (UserGlobalConfig.isPapaRecordEnabled.not()) {
                    showPapaOpenAlertDialog {
                        UserGlobalConfig.isPapaRecordEnabled = it
                        recordViewModel.isPapaEnabled.value = it
                        AnalyticsTracker.singleton().trackUserSetPapaRecordVisible(it)
                    }
                    return
                }
                AnalyticsTracker.singleton().trackClickRecordMensesEnterPapaStatePage()
                navigateNextNoteEditPage("/app/main/record/papa_record")
            }

            "sleep" -> {
                AnalyticsTracker.singleton().trackClickRecordMensesEnterSleepStatePage()
                navigateNextNoteEditPage("/app/main/record/sleep_record")
            }
        }
    }

    /**
     * Switches between Period and None: Period becomes None, and any other state, including
     * rightMensesState, becomes Period. The widget sync worker starts after each change; the
     * callers do the save.
     */
    private fun changeMensesComeState() {
        recordViewModel.updateCurrentMensesState(
            when (recordViewModel.currentMensesState.value) {
                MensesSignInOptionType.Period -> MensesSignInOptionType.None
                else -> MensesSignInOptionType.Period
            }
        )
        AppWidgetSyncStateWorker.start(this)
    }

    /**
     * Switches the right state: if the current state already equals rightMensesState it becomes
     * None, otherwise it takes rightMensesState. Example: with right PeriodGone and current
     * Period, a tap gives PeriodGone and a second tap gives None.
     */
    private fun changeMensesGoneState() {
        recordViewModel.updateCurrentMensesState(
            if (recordViewModel.currentMensesState.value == recordViewModel.rightMensesState.value) {
                MensesSignInOptionType.None
            } else {
                recordViewModel.rightMensesState.value
            }
        )
        AppWidgetSyncStateWorker.start(this)
    }

    /**
     * Shows the mini menses choice dialog; any earlier instance with the same tag is removed
     * first, so only one is on screen.
     */
    private fun showMiniMensesAlertDialog() {
        AnalyticsTracker.singleton()
            .trackShowMiniMensesRecordAlertDialog(0)
        try {
            supportFragmentManager.findFragmentByTag(MiniMensesAlertDialog.TAG)
                ?.let { it as? MiniMensesAlertDialog }?.run {
                    val transaction = supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(this)
                        // commitNow removes the old dialog synchronously before the new one is
                        // added under the same tag; if it throws, the state-loss variant is tried
                        // and the error is logged.
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            // The Boolean argument is true only when miniMensesPopType is exactly "warning".
            MiniMensesAlertDialog.newInstance(recordViewModel.miniMensesPopType.value == "warning")
                .apply {
                    setOnDialogClickListener(object :
                        MiniMensesAlertDialog.OnMiniMensesAlertClickListener {

                        // Index 0 switches to or from Period and saves like the first card; any
                        // other index signs in the mini record.
                        override fun onRecordClick(index: Int) {
                            if (index == 0) {
                                changeMensesComeState()
                                submitData(showLoading = false, isClosePage = false)
                            } else {
                                signInMiniMenses()
                            }
                        }

                    })
                }.show(supportFragmentManager, MiniMensesAlertDialog.TAG)
        } catch (e: Exception) {
            HiLogger.singleton().printStackTrace(e)
        }
    }

    /**
     * Loads page data for the current record date and returns the ViewModel's Job. The callback
     * handles only failure; success is left to the ViewModel.
     */
    fun getPageChoices(isResetData: Boolean): kotlinx.coroutines.Job = recordViewModel.getPageChoices(
        isResetData
    ) { isSucceed, message ->
        if (!isSucceed) {
            // On failure the message is shown, then a reload dialog opens; a stale dialog with the
            // same tag is removed first, so retries do not stack dialogs.
            showToastMessage(this, message)
            try {
                supportFragmentManager
                    .findFragmentByTag(DefaultLoadDataFailedDialog.TAG)?.let {
                        it as? DefaultLoadDataFailedDialog
                    }?.run {
                        val transaction = supportFragmentManager.beginTransaction()
                        try {
                            transaction.remove(this)
                            transaction.commitNow()
                        } catch (e: Exception) {
                            transaction.commitNowAllowingStateLoss()
                            HiLogger.singleton().printStackTrace(e)
                        }
                    }
                DefaultLoadDataFailedDialog.newInstance().apply {
                    // Retry repeats the load with the same isResetData. Giving up leaves the page
                    // through goBackToHistory, so the curtain rules above apply.
                    onReloadData = { getPageChoices(isResetData) }
                    onGiveUp = { goBackToHistory() }
                }.show(supportFragmentManager, DefaultLoadDataFailedDialog.TAG)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    /**
     * Sends the edited records through the ViewModel. The defaults serve the toolbar save: a
     * loading dialog, and closing on success. The card actions pass both as false: a silent save,
     * and the page stays open with its records fetched again.
     */
    private fun submitData(showLoading: Boolean = true, isClosePage: Boolean = true) {
        if (showLoading) {
            showLoadingDialog()
        }
        // fetchRecords is the inverse of isClosePage, so data is refreshed only when the page
        // stays open; the third callback value is not used.
        recordViewModel.submitData(fetchRecords = !isClosePage) { isSucceed, message, _ ->
            if (showLoading) {
                dismissLoadingDialog()
            }
            if (isSucceed.not()) {
                showToastMessage(this@NoteRecordActivity, message)
            } else {
                // A silent save that succeeds shows nothing; a failed save of either kind shows
                // the message as a toast.
                if (isClosePage) {
                    AnalyticsTracker.singleton().trackClickMensesRecordSave(0)
                    this@NoteRecordActivity.showDefaultOperateSuccessDialog {
                        goBackToHistory(RESULT_OK)
                    }
                }
            }
        }
    }

    /**
     * Errors appear as a toast; success shows no message here.
     */
    private fun signInMiniMenses() =
        recordViewModel.signInMiniMensesWithExpectDate { isSucceed, message ->
            if (isSucceed.not()) {
                showToastMessage(this, message)
            }
        }

    /**
     * Deletes only after the user confirms; the loading dialog is dismissed whether the delete
     * succeeds or fails.
     */
    private fun deleteMiniMensesRecord() {
        AnalyticsTracker.singleton().trackDeleteMiniMensesRecord()
        showDeleteMiniMensesAlertDialog {
            AnalyticsTracker.singleton().trackSureDeleteMiniMensesRecord()
            showLoadingDialog("正在删除...")
            recordViewModel.deleteMiniMensesRecordWithExpectDate { isSucceed, message ->
                dismissLoadingDialog()
                if (isSucceed.not()) {
                    showToastMessage(this, message)
                }
            }
        }
    }

}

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
    // Gaps between the header, the state cards and the more-records section.
    val dp29 = dimensionResource(id = R.dimen.dp_29)
    val dp48 = dimensionResource(id = R.dimen.dp_48)
    // The outer Box stacks the scrolling content, then the toolbar, then the footer image, so each
    // later child covers the earlier ones.
    Box(modifier = modifier.fillMaxSize()) {
        // Matches the footer height: the footer fills the width at aspect ratio 4.5, so its height
        // is width / 4.5. Example: a 360dp width gives 80dp, reserved as bottom padding so the
        // last content can scroll above the footer.
        val bottomSpace = LocalConfiguration.current.screenWidthDp.dp / 4.5f
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // verticalScroll comes before the padding, so the padding sits inside the scrolled
            // content and adds scrollable space at its end.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .padding(bottom = bottomSpace)
            ) {
                // The three sections are chained top to bottom: the header at the top, the state
                // cards dp48 below the header, and the more-records section dp29 below the cards.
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
            // Drawn after the scroll area and outside it, so the toolbar stays fixed while content
            // scrolls under it; the top padding keeps it below the status bar, since the window
            // draws behind the bars.
            titleBar(Modifier.padding(top = statusBarHeight))
        }

        // Aligned to the bottom of the outer Box and drawn last, so it overlaps whatever lies
        // under it.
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
internal fun HeaderView(
    modifier: Modifier = Modifier,
    headerImageId: Int,
    dateStr: String,
    onDateClick: () -> Unit,
) {
    // The header height follows the bitmap's own proportions at full width. Example: a 750x500
    // bitmap gives a ratio of 1.5, which makes a 240dp tall header on a 360dp wide screen. The
    // caller's modifier is applied afterward and carries the ConstraintLayout constraint.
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

        // The text block is aligned to the bottom and shifted down by dp_32. An offset moves only
        // the drawing, so the block can show below the header's bottom edge without changing the
        // header's measured height.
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
                        // Only the date row reacts to taps; the titles above it do not.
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
internal fun MensesStateView(
    modifier: Modifier = Modifier,
    itemBuilder: @Composable (Modifier) -> Unit,
    secondItemBuilder: @Composable (Modifier) -> Unit,
) {
    // A heading, then the two cards side by side.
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
            // Both cards get weight 1, so they split the row width equally around the dp_13 gap.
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
internal fun MensesStateItemView(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    @DrawableRes iconId: Int,
    @DrawableRes stateIconId: Int,
    stateIconWidth: Dp,
    stateIconHeight: Dp,
    description: String
) {
    // The card colors switch on isSelected; the same corner shape serves the background, the
    // border and the selected badge corner.
    val shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.dp_12))
    val (backgroundColor, borderColor) = if (isSelected) {
        Color(0xFFFFF5F8) to colorResource(id = R.color.pink_500)
    } else {
        Color(0xFFFBFBFB) to Color(0xFFD9DEED)
    }
    // The card's height follows its width through a fixed aspect ratio. The padding comes after
    // the background and border, so only the contents are inset by dp_8.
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
            // The state icon and the description stack to the right of the image; the description
            // is lifted by dp_5 to sit closer to the state icon.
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
        // Selected badge: aligned to the top end of the padded area, then shifted dp_8 right to
        // undo the horizontal padding so it meets the card edge. Its top-end corner is clipped
        // with the card's dp_12 radius.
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
internal fun <T> MoreRecordView(
    modifier: Modifier = Modifier,
    moreRecords: List<T>,
    itemBuilder: @Composable RowScope.(position: Int, item: T) -> Unit,
) {
    // space separates rows and columns; margin pads the rows on both sides and the bottom of the
    // section.
    val space = dimensionResource(id = R.dimen.dp_12)
    val margin = dimensionResource(id = R.dimen.dp_20)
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
        // Three fixed columns, with the row count rounded up: 6 items give 2 rows, 5 items give 1
        // + 1 = 2 rows, and 0 items give no rows, leaving only the heading.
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
                // Cells fill row by row, with index = row * 3 + col. Example with five items: row
                // 1, col 2 gives index 5, which is past the end, so a spacer is drawn instead.
                repeat(times = spanCount) { col ->
                    val index = row * spanCount + col
                    if (index < moreRecords.size) {
                        this.itemBuilder(index, moreRecords[index])
                    } else {
                        // The filler takes the same weight and aspect ratio as a tile, so a short
                        // last row keeps its tiles the same size and position as in full rows.
                        Spacer(
                            modifier = Modifier.weight(1f)
                                .aspectRatio(1.4927536f)
                        )
                    }
                    // Adds a gap after every column except the last.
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
internal fun MoreRecordItemView(
    modifier: Modifier,
    @DrawableRes item: Int,
    position: Int,
    onItemClick: (position: Int) -> Unit,
) {
    // pointerInput is keyed on Unit and never restarts, so the tap handler reads the latest
    // callback and position through these states rather than the values captured at first
    // composition.
    val currentOnItemClick = rememberUpdatedState(onItemClick)
    val currentPosition = rememberUpdatedState(position)
    Image(
        painter = painterResource(id = item),
        contentDescription = "记录Item_" + position,
        modifier = modifier.aspectRatio(1.4927536f).pointerInput(Unit) {
            detectTapGestures(onTap = { currentOnItemClick.value(currentPosition.value) })
        }
    )
}

/**
 * Design-time preview of the whole layout, with fixed data and no ViewModel.
 */
@Composable
@Preview(name = "Preview Page", showBackground = true, backgroundColor = 0xffffffff)
private fun PreviewPageContent() {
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
                // Reads the preview tiles' resource ids from a typed array once, thanks to
                // remember; -1 is returned for an entry with no resource id, and the array is
                // recycled after copying.
                val resources = context.resources.obtainTypedArray(R.array.more_record_item_icons)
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
