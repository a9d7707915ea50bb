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

class NoteRecordActivity : BaseRecordActivity() {

    private val initRecordDate by lazy {
        intent.getStringExtra("record_date")
    }

    private val initHasCurtainAnimation by lazy {
        // Defaults to false, so pages opened without the extra skip the curtain animation.
        intent.getBooleanExtra("hasPageCurtainTransition", false)
    }

    private var pageCloudCurtainView: PageCloudCurtainView? = null

    override val recordViewModel: NoteRecordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Sets the date before the first getPageChoices call at the end of onCreate, so the
        // initial load uses the requested date. A null or empty extra keeps the view model's own
        // date.
        if (!initRecordDate.isNullOrEmpty()) {
            recordViewModel.updateRecordDate(initRecordDate!!.toDateTime())
        }
        setOnDatePickerSelectedListener(object : OnDatePickerSelectedListener {

            override fun onDateTimeSelected(dateTime: DateTime) {
                recordViewModel.updateRecordDate(dateTime)
                // A newly picked date reloads the choices with isResetData true, the same as the
                // first load.
                getPageChoices(true)
            }

        })
        setContent { ShowContentView() }
        // Runs after setContent, so the curtain becomes a later child of decorView than the
        // Compose content and draws above it.
        initializePageCloudCurtainView()
        getPageChoices(true)
    }

    private fun initializePageCloudCurtainView() {
        if (pageCloudCurtainView == null) {
            pageCloudCurtainView = PageCloudCurtainView(this)
            if (pageCloudCurtainView?.parent == null) {
                // -1 is MATCH_PARENT, so the curtain covers the whole decor view.
                pageCloudCurtainView?.layoutParams = FrameLayout.LayoutParams(-1, -1)
                decorView.addView(pageCloudCurtainView)
            }
        }
        // Without the curtain transition extra, the curtain is hidden at once, so it never blocks
        // the page.
        if (initHasCurtainAnimation) {
            pageCloudCurtainView?.openCloud()
        } else {
            pageCloudCurtainView?.hide()
        }
    }

    override fun goBackToHistory(
        resultCode: Int?, data: Intent?, enterAnimId: Int, exitAnimId: Int
    ) {
        if (initHasCurtainAnimation) {
            pageCloudCurtainView?.closeCloud({
                SoundEffectsTool.singleton().playBackSoundEffect()
            }) {
                // closeCloud passes a flag to this callback. When it is true, both transitions
                // become R.anim.no_transition, so the curtain closing is the only visible exit.
                // When it is false, the caller's enter and exit animations are used as given.
                super.goBackToHistory(
                    resultCode,
                    data,
                    if (it) R.anim.no_transition else enterAnimId,
                    if (!it) exitAnimId else R.anim.no_transition
                )
            } ?: let {
                // This branch runs when pageCloudCurtainView is null or closeCloud returns null,
                // so the page still leaves with the caller's animations.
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

    @Composable
    private fun ShowContentView() {
        PageContentView(showContent = true) {
            ContentView(modifier = Modifier.padding(it),
                toolbar = { modifier ->
                    Toolbar(
                        modifier = modifier,
                        onBackClick = { goBackToHistory() },
                        rightActions = {
                            CommonButtonView(
                                modifier = Modifier
                                    .width(dimensionResource(R.dimen.dp_77))
                                    .height(dimensionResource(R.dimen.dp_33)),
                                text = stringResource(R.string.activity_note_record_btn_submit),
                                focusedColor = colorResource(R.color.pink_500),
                                unfocusedColor = colorResource(R.color.pink_600),
                                textFocusedColor = Color.White,
                                fontSize = fontDimensionResource(R.dimen.sp_13)
                            ) {
                                submitData()
                            }
                        }
                    )
                },
                header = { modifier ->
                    HeaderView(
                        modifier,
                        R.mipmap.bg_for_note_record_index_header,
                        recordViewModel.recordDateZhCNMiniShortValue
                    ) {
                        AnalyticsTracker.singleton().trackClickChooseDateTime(0)
                        showDatePickerDialog(recordViewModel.recordDateValue)
                    }
                },
                bodyHeader = { modifier ->
                    MensesStateView(
                        modifier = modifier,
                        mensesComeView = {
                            MensesStateItemView(modifier = it.pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    onMensesComingClick()
                                })
                            },
                                state = recordViewModel.currentMensesState.value == MensesSignInOptionType.Period ||
                                        recordViewModel.miniMensesOption.value == 1,
                                iconId = if (recordViewModel.miniMensesOption.value == 1) R.mipmap.ic_for_note_record_index_menses_mini_monster_coming else R.mipmap.ic_for_note_record_index_menses_monster_coming,
                                stateImageId = R.mipmap.ic_for_note_record_index_menses_yes_tag,
                                blodSizeWidth = dimensionResource(R.dimen.dp_33),
                                blodSizeHeight = dimensionResource(R.dimen.dp_33),
                                showText = if (recordViewModel.miniMensesOption.value == 1) stringResource(R.string.activity_note_record_mini_menses_coming) else stringResource(R.string.activity_note_record_menses_coming)
                            )
                        },
                        mensesNotComeView = {
                            MensesStateItemView(modifier = it.pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    onMensesGoneOrNotComeClick()
                                })
                            },
                                state = (recordViewModel.currentMensesState.value == recordViewModel.rightMensesState.value) && recordViewModel.miniMensesOption.value != 1,
                                iconId = if (recordViewModel.miniMensesOption.value == 1) R.mipmap.ic_for_note_record_index_menses_mini_monster_gone else R.mipmap.ic_for_note_record_index_menses_monster_gone,
                                stateImageId = R.mipmap.ic_for_note_record_index_menses_no_tag,
                                blodSizeWidth = dimensionResource(R.dimen.dp_25),
                                blodSizeHeight = dimensionResource(R.dimen.dp_33),
                                showText = if (recordViewModel.miniMensesOption.value == 1) stringResource(
                                    R.string.activity_note_record_remove_mini_menses
                                ) else {
                                    // rightMensesState chooses the label. PeriodGone shows the
                                    // gone text; every other value shows the not-come text.
                                    when (recordViewModel.rightMensesState.value) {
                                        MensesSignInOptionType.PeriodGone -> stringResource(R.string.activity_note_record_menses_gone)
                                        else -> stringResource(R.string.activity_note_record_menses_not_come)
                                    }
                                }
                            )
                        }
                    )
                },
                bodyFooter = { modifier ->
                    val recordItems = buildRecordItems()
                    MoreRecordView(modifier = modifier, recordItems = recordItems) { index, item ->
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

    private fun buildRecordItems(): MutableList<Map<String, Any>> {
        val isShowPapaRecord = recordViewModel.isPapaVisible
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
            // Inserting at index 2 places papa after blood_pain and mood. The list grows from five
            // items to six: blood_pain, mood, papa, body, weight_stature, sleep.
            if (isShowPapaRecord.value) {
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
        // Forwards onResume so the view model can refresh when the page is shown again.
        recordViewModel.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // returning from one of the record edit pages
            1048582 -> {
                // The edit page may return a different date. The date is replaced only when that
                // extra is present. Choices are reloaded either way, with isResetData false.
                if (data != null && data.hasExtra("record_date")) {
                    val recordDate = data.getStringExtra("record_date")
                    recordViewModel.updateRecordDate(recordDate!!.toDateTime())
                }
                getPageChoices(false)
            }
        }
    }

    fun onMensesComingClick() {
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        // While miniMensesOption is 1, the come button only plays the tap sound and changes
        // nothing.
        if (recordViewModel.miniMensesOption.value == 1) return
        // A non-empty miniMensesPopType routes the tap through the choice dialog instead of
        // toggling the state directly.
        if (!recordViewModel.miniMensesPopType.value.isNullOrEmpty()) {
            showMiniMensesAlertDialog()
        } else {
            AnalyticsTracker.singleton().trackClickRecordMensesCome(1)
            changeMensesComeState()
            submitData(showLoading = false, isClosePage = false)
        }
    }

    fun onMensesGoneOrNotComeClick() {
        SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
        // In mini mode this button deletes the mini record instead of toggling the regular state.
        if (recordViewModel.miniMensesOption.value == 1) {
            deleteMiniMensesRecord()
        } else {
            val changeMensesState = {
                AnalyticsTracker.singleton().trackClickRecordMensesCome(0)
                changeMensesGoneState()
                submitData(showLoading = false, isClosePage = false)
            }
            // When mensesIsComingValue is true, a warning dialog must be confirmed before the
            // state changes.
            if (recordViewModel.mensesIsComingValue) {
                AnalyticsTracker.singleton().trackClickQuickSignAlertButton(1)
                showSignInWaringDialog(this) {
                    changeMensesState()
                }
            } else {
                changeMensesState()
            }
        }
    }

    fun onRecordItemClick(itemInfo: Map<String, Any>) {
        val navigateNextNoteEditPage: (String) -> Unit = { path ->
            navigateForward(this, path, 1048582) {
                // The edit page receives the current record date, so it edits the same day shown
                // here.
                withString("record_date", recordViewModel.recordDateShortValue)
                withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
        when (itemInfo["id"].toString()) {
            "weight_stature" -> {
                AnalyticsTracker.singleton().trackClickRecordMensesEnterWeightStatureStatePage()
                navigateNextNoteEditPage("/app/main/record/weight_record")
            }

            "blood_pain" -> {
                // blood_pain needs the Period state. This matches the disabled icon chosen in
                // buildRecordItems.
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
                // While papa recording is off, a tap only asks to enable it. The answer is saved
                // both globally and in the view model, and the user must tap again to open the
                // page.
                if (UserGlobalConfig.isPapaRecordEnabled.not()) {
                    showPapaOpenAlertDialog(this) {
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

    private fun changeMensesComeState() {
        // Toggles: Period becomes None, and any other state becomes Period. Two taps clear the
        // mark.
        recordViewModel.updateCurrentMensesState(
            when (recordViewModel.currentMensesState.value) {
                MensesSignInOptionType.Period -> MensesSignInOptionType.None
                else -> MensesSignInOptionType.Period
            }
        )
        // Starts the widget sync worker after the state changes, so home screen widgets follow the
        // new state.
        AppWidgetSyncStateWorker.start(this)
    }

    private fun changeMensesGoneState() {
        // Toggles against rightMensesState. If the current state already equals it, the state
        // becomes None; otherwise it takes rightMensesState.
        recordViewModel.updateCurrentMensesState(
            if (recordViewModel.currentMensesState.value == recordViewModel.rightMensesState.value) {
                MensesSignInOptionType.None
            } else {
                recordViewModel.rightMensesState.value
            }
        )
        AppWidgetSyncStateWorker.start(this)
    }

    private fun showMiniMensesAlertDialog() {
        AnalyticsTracker.singleton()
            .trackShowMiniMensesRecordAlertDialog(0)
        try {
            // Removes any dialog already shown under this tag before adding a new one, so two
            // copies never stack. commitNow throws once state is saved; the fallback commits
            // anyway and logs the exception.
            supportFragmentManager.findFragmentByTag(MiniMensesAlertDialog.TAG)
                ?.let { it as? MiniMensesAlertDialog }?.run {
                    val transaction = supportFragmentManager.beginTransaction()
                    try {
                        transaction.remove(this)
                        transaction.commitNow()
                    } catch (e: Exception) {
                        transaction.commitNowAllowingStateLoss()
                        HiLogger.singleton().printStackTrace(e)
                    }
                }
            // The dialog gets true only when miniMensesPopType is exactly "warning".
            MiniMensesAlertDialog.newInstance(recordViewModel.miniMensesPopType.value == "warning")
                .apply {
                    setOnDialogClickListener(object :
                        MiniMensesAlertDialog.OnMiniMensesAlertClickListener {

                        override fun onRecordClick(index: Int) {
                            // Index 0 toggles the regular menses state and saves it quietly. Any
                            // other index signs in a mini menses record.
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

    fun getPageChoices(isResetData: Boolean) = recordViewModel.getPageChoices(
        isResetData
    ) { isSucceed, message ->
        if (!isSucceed) {
            showToastMessage(this, message)
            try {
                // Same remove-then-show pattern as the mini menses dialog, so repeated load
                // failures leave only one failure dialog.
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
                    // A retry repeats the same isResetData as the failed call. Giving up leaves
                    // the page.
                    setOnReloadData { getPageChoices(isResetData) }
                    setOnGiveUp { goBackToHistory() }
                }.show(supportFragmentManager, DefaultLoadDataFailedDialog.TAG)
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    private fun submitData(showLoading: Boolean = true, isClosePage: Boolean = true) {
        if (showLoading) {
            showLoadingDialog()
        }
        // Quick toggles call this with showLoading and isClosePage false. They send notRange true,
        // show no loading dialog, and only surface failures.
        recordViewModel.submitData(notRange = !isClosePage) { isSucceed, message, _ ->
            if (showLoading) {
                dismissLoadingDialog()
            }
            if (isSucceed.not()) {
                showToastMessage(this@NoteRecordActivity, message)
            } else {
                // Only a closing submit shows the success dialog and then returns RESULT_OK to the
                // caller.
                if (isClosePage) {
                    AnalyticsTracker.singleton().trackClickMensesRecordSave(0)
                    showDefaultOperateSuccessDialog(this@NoteRecordActivity) {
                        goBackToHistory(RESULT_OK)
                    }
                }
            }
        }
    }

    private fun signInMiniMenses() =
        recordViewModel.signInMiniMensesWithExpectDate { isSucceed, message ->
            if (isSucceed.not()) {
                showToastMessage(this, message)
            }
        }

    private fun deleteMiniMensesRecord() {
        AnalyticsTracker.singleton().trackDeleteMiniMensesRecord()
        showDeleteMiniMensesAlertDialog(this) {
            AnalyticsTracker.singleton().trackSureDeleteMiniMensesRecord()
            // The loading dialog is dismissed in the callback whether or not the delete succeeded.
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
