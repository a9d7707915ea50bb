/*
 * Shows the basic-record detail panel for one chosen date as Compose content inside a view-binding
 * layout, reading its data from a view model shared with the host activity. The fragment observes
 * LiveData for the date, the menses flag, the mini-menses option and each category's choices, and
 * recomposes whenever any of them changes. User actions first check the relation type: when it
 * isn't None, they show a toast and stop. Otherwise they either call into the host
 * MensesRecordInfoActivity or open a record screen with the chosen date. The top-level composables
 * below build the label row, category card, five-column grid and empty placeholder that the
 * fragment uses, plus blood and pain rows and a preview.
 */
package com.valmevik.dym.ui.main.record.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.activityViewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.ExpectDateType
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.obx.query.UserNoteRecordInfoQuery
import com.valmevik.dym.databinding.FragmentMensesBasicRecordInfoBinding
import com.valmevik.dym.databinding.ViewMensesRecordInfoNoContentBinding
import com.valmevik.dym.ui.common.widget.compose.CommonButton
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel
import com.valmevik.dym.utils.base.toMensesAliasString
import com.valmevik.dym.utils.base.isFutureDate
import com.valmevik.dym.utils.view.showSignInWaringDialog
import com.valmevik.dym.utils.view.size
import com.valmevik.dym.utils.view.width
import com.valmevik.dym.utils.view.fontDimensionResource
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.ui.common.widget.compose.UnderlineText
import com.valmevik.dym.utils.view.drawablePainter
import com.valmevik.dym.utils.view.height

/**
 * Keeps no date or record state of its own; everything it draws comes from infoViewModel and
 * UserGlobalConfig, so it can be recreated with no arguments.
 */
class MensesBasicRecordInfoFragment : BaseFragment() {

    /**
     * The binding is created lazily from this fragment's layout; its root is what onCreateView
     * returns, and cvContent is the ComposeView that hosts PageContentView.
     */
    private val binding by FragmentViewBinding(FragmentMensesBasicRecordInfoBinding::class.java, this)

    /**
     * Scoped to the activity, so the host activity and any other fragment of it that asks for
     * MensesRecordInfoViewModel get the same instance. The selected date and record data set there
     * reach this fragment without arguments.
     */
    internal val infoViewModel by activityViewModels<MensesRecordInfoViewModel>()


    companion object {
        @JvmStatic
        fun newInstance(): MensesBasicRecordInfoFragment {
            return MensesBasicRecordInfoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding.apply {
            // The strategy is set before setContent so the composition is disposed together with
            // the fragment's view tree. The fragment object can outlive its view (for example on
            // the back stack), and the composition must not keep running against a destroyed view.
            cvContent.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            cvContent.setContent {
                PageContentView()
            }
        }
        return binding.root
    }

    @Composable
    private fun PageContentView(modifier: Modifier = Modifier) {
        // Until the LiveData delivers its first value, this state is null.
        val curChooseDate = infoViewModel.curChooseDate.observeAsState()
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // The test is on "!= true", so a null date is handled like a past date and the full
            // panel is shown. Only a known future date falls through to the bare no-content layout
            // at the end.
            if (curChooseDate.value?.isFutureDate() != true) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val hasMenses = infoViewModel.selectedDateMensesState.observeAsState()
                    val miniMensesOption = infoViewModel.miniMensesOption.observeAsState()
                    // The database lookup is wrapped in remember so it runs once per composition
                    // entry, not on every recomposition. The effect below refreshes it whenever
                    // the chosen date changes.
                    val isCanShowMiniMenses =
                        remember { mutableStateOf(this@MensesBasicRecordInfoFragment.isCanShowMiniMenses()) }
                    // Mini-menses mode needs all three conditions at once. Example: hasMenses
                    // null, option 1 and the lookup true give true. If hasMenses becomes true, the
                    // result is false and the normal menses label and buttons return.
                    val showMiniMenses =
                        hasMenses.value != true && miniMensesOption.value == 1 && isCanShowMiniMenses.value
                    // The effect runs on first composition (repeating the lookup just done by
                    // remember) and again each time curChooseDate changes, so isCanShowMiniMenses
                    // follows the selected day.
                    LaunchedEffect(curChooseDate.value) {
                        isCanShowMiniMenses.value =
                            this@MensesBasicRecordInfoFragment.isCanShowMiniMenses()
                    }
                    // 是否来过姨妈
                    MensesStateItemView(
                        labelText = stringResource(
                            id = if (showMiniMenses) R.string.activity_menses_record_info_mini_menses_state else R.string.activity_menses_record_info_menses_state
                        ),
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.dp_19),
                            top = dimensionResource(id = R.dimen.dp_23),
                            end = dimensionResource(id = R.dimen.dp_19)
                        )
                    ) {
                        // A pair read here: first is an optional caption for the "no" button, and
                        // second says whether "no" is the current answer.
                        val tipsNoValue = infoViewModel.mensesNoValue.observeAsState()
                        // In mini-menses mode the "yes" button is drawn as selected even when
                        // hasMenses is not true.
                        val isYesSelected = hasMenses.value == true || showMiniMenses
                        // "No" can only be highlighted outside mini-menses mode. The two flags
                        // exclude each other only as far as the view model keeps hasMenses and
                        // tipsNoValue.second from both being true.
                        val isNoSelected = tipsNoValue.value?.second == true && !showMiniMenses
                        CommonButton(
                            modifier = Modifier.size(R.dimen.dp_56, R.dimen.dp_26),
                            text = stringResource(id = R.string.activity_menses_record_info_btn_menses_coming_yes),
                            textStyle = TextStyle(
                                color = colorResource(id = if (isYesSelected) R.color.white else R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            ),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(id = if (isYesSelected) R.color.pink_500 else R.color.purple_50)
                            )
                        ) {
                            // Touch handling, including the relation check, is in
                            // onYesMensesButtonClick, so this lambda stays a plain forward.
                            onYesMensesButtonClick()
                        }
                        Spacer(modifier = Modifier.width(R.dimen.dp_14))
                        CommonButton(
                            modifier = Modifier.size(R.dimen.dp_56, R.dimen.dp_26),
                            text = if (showMiniMenses) {
                                stringResource(id = R.string.activity_menses_record_info_btn_menses_delete)
                            } else {
                                // With no caption from the view model, the button falls back to
                                // the default "no" string resource.
                                tipsNoValue.value?.first
                                    ?: stringResource(id = R.string.activity_menses_record_info_btn_menses_coming_no)
                            },
                            textStyle = TextStyle(
                                color = colorResource(id = if (isNoSelected) R.color.white else R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            ),
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(id = if (isNoSelected) R.color.pink_500 else R.color.purple_50)
                            )
                        ) {
                            // onNoMensesButtonClick picks between deleting the mini-menses record
                            // and signing in the date as "no", so the button's meaning follows
                            // showMiniMenses here.
                            onNoMensesButtonClick()
                        }
                    }

                    // The initial value is false, so until the LiveData emits, the else branch
                    // (the no-content layout) is what shows.
                    val hasNoteRecord by infoViewModel.hasNoteRecord.observeAsState(false)
                    // With a note record the five category cards are shown; without one, the whole
                    // list is replaced by an inflated no-content layout whose button opens the
                    // note editor.
                    if (hasNoteRecord) {
                        // 分割线
                        Image(
                            painter = painterResource(id = R.mipmap.bg_for_app_widget_show_cloud_divider),
                            contentDescription = "分割线",
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(
                                    top = dimensionResource(id = R.dimen.dp_12),
                                )
                                .fillMaxWidth(0.9f)
                                .aspectRatio(10.130435f)
                        )

                        /**
                         * 关于姨妈
                         */
                        AnimatedVisibility(visible = hasMenses.value == true) {
                            CategoryItemView(
                                titleImgId = R.mipmap.ic_for_menses_record_info_basic_base_title,
                                labelName = stringResource(id = R.string.activity_menses_record_info_label_about_menses).toMensesAliasString(),
                                content = MensesStateColumnContent(this@MensesBasicRecordInfoFragment),
                                isEditable = UserGlobalConfig.currentRelationType == UserRelationType.None
                            ) {
                                gotoMensesStateRecordActivity()
                            }
                        }

                        /**
                         * 关于身体
                         */
                        CategoryItemView(
                            titleImgId = R.mipmap.ic_for_menses_record_info_basic_body_title,
                            labelName = stringResource(id = R.string.activity_menses_record_info_label_about_body),
                            content = {
                                val bodyStateChoices = infoViewModel.bodyStateChoices.observeAsState()
                                bodyStateChoices.value.let {
                                    // A null list and an empty list both show the placeholder.
                                    // NoteGridView would draw zero rows for an empty list.
                                    if (it == null || it.isEmpty()) {
                                        NoDataView()
                                    } else {
                                        // ResourceIdResolver is passed as the grid's callback that
                                        // maps each item's content string to a drawable id.
                                        NoteGridView(it, ResourceIdResolver)
                                    }
                                }
                            },
                            isEditable = UserGlobalConfig.currentRelationType == UserRelationType.None
                        ) {
                            gotoBodyStateRecordActivity()
                        }

                        /**
                         * 关于老爸
                         */
                        val isEnablePapa = remember { mutableStateOf(UserGlobalConfig.isPapaRecordEnabled) }
                        LaunchedEffect(UserGlobalConfig.isPapaRecordEnabled) {
                            isEnablePapa.value = UserGlobalConfig.isPapaRecordEnabled
                        }
                        if (isEnablePapa.value) {
                            CategoryItemView(
                                titleImgId = R.mipmap.ic_for_menses_record_info_basic_papa_title,
                                labelName = stringResource(id = R.string.activity_menses_record_info_label_about_papa),
                                content = {
                                    val papaStateChoices = infoViewModel.papaStateChoices.observeAsState()
                                    papaStateChoices.value.let {
                                        if (it == null || it.isEmpty()) {
                                            NoDataView()
                                        } else {
                                            // The papa card passes BadgeResourceIdResolver as its
                                            // image callback, while the body card uses
                                            // ResourceIdResolver.
                                            NoteGridView(it, BadgeResourceIdResolver)
                                        }
                                    }
                                },
                                isEditable = UserGlobalConfig.currentRelationType == UserRelationType.None
                            ) {
                                gotoPapaStateRecordActivity()
                            }
                        }

                        /**
                         * 关于睡眠
                         */
                        CategoryItemView(
                            titleImgId = R.mipmap.ic_for_menses_record_info_basic_sleep_title,
                            labelName = stringResource(id = R.string.activity_menses_record_info_label_about_sleep),
                            content = {
                                val sleepStateInfo = infoViewModel.sleepStateInfo.observeAsState()
                                if (sleepStateInfo.value?.durationTime.isNullOrEmpty()) {
                                    NoDataView()
                                } else {
                                    MensesStateItemView(labelText = stringResource(id = R.string.activity_menses_record_info_label_about_sleep_time)) {
                                        // 睡眠时长
                                        Text(text = sleepStateInfo.value?.durationTime ?: "")
                                    }
                                }
                            },
                            isEditable = UserGlobalConfig.currentRelationType == UserRelationType.None
                        ) {
                            gotoSleepStateRecordActivity()
                        }

                        /**
                         * 关于体重
                         */
                        CategoryItemView(
                            titleImgId = R.mipmap.ic_for_menses_record_info_basic_weight_title,
                            labelName = stringResource(id = R.string.activity_menses_record_info_label_about_weight),
                            content = {
                                val weightStatureInfo = infoViewModel.weightStatureInfo.observeAsState()
                                if (weightStatureInfo.value?.weightKg.isNullOrEmpty()) {
                                    NoDataView()
                                } else {
                                    MensesStateItemView(labelText = stringResource(id = R.string.activity_menses_record_info_label_about_weight_kg)) {
                                        // 体重
                                        Text(text = weightStatureInfo.value?.weightKg ?: "")
                                    }
                                }
                            },
                            isEditable = UserGlobalConfig.currentRelationType == UserRelationType.None
                        ) {
                            gotoWeightStateRecordActivity()
                        }
                    } else {
                        // The factory runs only when the view is first created, and update is
                        // empty. So the listener and the button's visibility reflect the relation
                        // type at inflation time and are not refreshed on later recompositions.
                        AndroidViewBinding(
                            factory = { inflater, parent, attachToParent ->
                                ViewMensesRecordInfoNoContentBinding.inflate(inflater, parent, attachToParent).apply {
                                    btnDoSth.setOnSingleTapListener {
                                        gotoNoteRecordActivity()
                                    }
                                    // The action button is hidden for any relation type other than
                                    // None, since those users cannot edit the record.
                                    btnDoSth.visibility =
                                        if (UserGlobalConfig.currentRelationType == UserRelationType.None) View.VISIBLE else View.GONE
                                }
                            },
                            update = {}
                        )
                    }
                }
            } else {
                // The future-date layout is inflated with no setup, so its button gets no listener
                // here and keeps whatever visibility the layout file gives it.
                AndroidViewBinding(ViewMensesRecordInfoNoContentBinding::inflate)
            }
        }
    }


    /**
     * Called from the "yes" button. Viewers whose relation type is not None get a privacy toast
     * and nothing changes.
     */
    internal fun onYesMensesButtonClick() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }
        if (isCanShowMiniMenses() && infoViewModel.miniMensesOption.value == 1 && infoViewModel.selectedDateMensesState.value != true && infoViewModel.selectedDateMensesState.value == true) {
            return
        }
        // Signing in the date is handled by the host activity; true marks the call as coming from
        // the left ("yes") button.
        signInWithExpectDate(isLeftOperate = true)
    }

    /**
     * Called from the "no" button. It runs the same relation guard as the "yes" handler, then
     * either deletes the mini-menses record or records "no" for the date.
     */
    internal fun onNoMensesButtonClick() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }
        // Mirrors showMiniMenses using the view model's current values. Example: lookup true,
        // option 1 and state null lead to deleteMiniMensesRecord. If the state is true, the
        // negation holds and the sign-in path runs instead.
        if (!(isCanShowMiniMenses() && infoViewModel.miniMensesOption.value == 1 && infoViewModel.selectedDateMensesState.value != true)) {
            // When the view model asks for confirmation, a click event with argument 0 is tracked
            // first. The warning dialog's callback then performs the same sign-in with false.
            if (infoViewModel.isNeedShowSignDialog) {
                AnalyticsTracker.singleton().trackClickQuickSignAlertButton(0)
                requireContext().showSignInWaringDialog { signInWithExpectDate(false) }
            } else
                signInWithExpectDate(isLeftOperate = false)
        } else {
            deleteMiniMensesRecord()
        }
    }

    /**
     * Looks up the stored record for curChooseDateValue in a blocking query and reports whether it
     * contains the EasyPregnancy expect type. A missing record gives false.
     */
    private fun isCanShowMiniMenses(): Boolean {
        val userRecordInfo =
            UserNoteRecordInfoQuery.singleton()
                .getRecordInfoByDate(infoViewModel.curChooseDateValue)
        return userRecordInfo?.containsExpectType(ExpectDateType.EasyPregnancy) == true
    }

    /**
     * requireActivity() is cast to MensesRecordInfoActivity, so hosting this fragment in any other
     * activity throws ClassCastException here.
     */
    private fun deleteMiniMensesRecord() {
        (requireActivity() as MensesRecordInfoActivity).deleteMiniMensesRecord()
    }

    /**
     * isLeftOperate is true for the "yes" button and false for the "no" button or the dialog
     * confirm; the activity decides what each means.
     */
    private fun signInWithExpectDate(isLeftOperate: Boolean) {
        (requireActivity() as MensesRecordInfoActivity).signInWithExpectDate(isLeftOperate)
    }

    /**
     * Runs the same privacy guard before handing off to the host activity's note editor. It is
     * reached from the no-content layout's button.
     */
    internal fun gotoNoteRecordActivity() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        (requireActivity() as MensesRecordInfoActivity).gotoEditNoteRecord()
    }

    /**
     * Opens the blood record screen for the chosen date with slide animations. Unlike the other
     * category editors, it tracks no analytics click.
     */
    internal fun gotoMensesStateRecordActivity() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        // All five record routes pass the same request value and the "record_date" extra, so the
        // opened screens edit the day shown here.
        requireActivity().navigateForward(
            "/app/main/record/blood_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoBodyStateRecordActivity() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        // The tracked index tells the category editors apart: 0 body, 1 papa, 2 sleep, 3 weight.
        AnalyticsTracker.singleton().trackClickChangeMensesRecord(0)
        requireActivity().navigateForward(
            "/app/main/record/body_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoPapaStateRecordActivity() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        AnalyticsTracker.singleton().trackClickChangeMensesRecord(1)
        requireActivity().navigateForward(
            "/app/main/record/papa_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoSleepStateRecordActivity() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        AnalyticsTracker.singleton().trackClickChangeMensesRecord(2)
        requireActivity().navigateForward(
            "/app/main/record/sleep_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoWeightStateRecordActivity() {
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            // Same guard as the other editors, with its own toast text.
            showToastMessage("这是她的隐私，无法查看")
            return
        }

        AnalyticsTracker.singleton().trackClickChangeMensesRecord(3)
        requireActivity().navigateForward(
            "/app/main/record/weight_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

}

/**
 * 大姨妈基础记录 - 详情页 - 生理状态 - 血量状态 UI
 * @param modifier Modifier 修改器
 * @param bloodVolumeIndex Int 当前血量状态
 */
@Composable
fun BloodVolumeStateView(
    modifier: Modifier = Modifier, bloodVolumeIndex: Int
) {
    // Draws the blood-volume row: three drop icons, then a text label taken from a string array by
    // the same index.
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
            // The icon count is fixed at three, and icon i is filled when i <= bloodVolumeIndex.
            // Example: index 1 fills the first two drops and leaves the third empty; index -1
            // fills none.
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
                // Spacing goes only between icons, so three drops get two gaps.
                if (i < 2) {
                    Spacer(modifier = Modifier.width(R.dimen.dp_20))
                }
            }
            Spacer(modifier = Modifier.width(R.dimen.dp_11))
            val bloodVolumes =
                stringArrayResource(id = R.array.activity_menses_record_info_blood_volumes)
            // An index outside the array, including negatives, shows the "none" string instead of
            // throwing. The icons and the text can still disagree if the array length is not
            // three.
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
    // Draws four joined colour swatches, with a check mark on the selected one and the matching
    // name from a string array.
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
            // Array order is the index order: selectedIndex 0 is the first (leftmost) swatch,
            // through 3 the last.
            val colorIds = arrayOf(
                R.color.pink_20, R.color.pink_500,
                R.color.pink_800, R.color.pink_900
            )
            val cornerRadius = dimensionResource(id = R.dimen.dp_19)
            // The loop bound matches colorIds' four entries, so colorIds[i] is always in range.
            for (i in 0 until 4) {
                // 动态设置每个色块的圆角形状
                val shape = when (i) {
                    0 -> RoundedCornerShape(  // 第一个色块：左侧圆角，右侧直角
                        topStart = cornerRadius,
                        bottomStart = cornerRadius,
                    )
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
                    // An index outside 0..3 checks no swatch, and the text below then falls back
                    // to the "none" string.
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
            // Same range check as the blood-volume text; an invalid index shows the "none" string
            // rather than failing.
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
    // Unlike the other state rows, the label is a literal string, and painLevel is shown exactly
    // as passed with no lookup or fallback.
    MensesStateItemView(
        modifier = modifier, labelText = "疼痛程度"
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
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
    // The full-width modifier comes before the caller's modifier, so padding passed in is applied
    // inside a row that still spans the parent.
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
        // The weighted spacer takes all the remaining width and pushes rightContent to the end
        // edge, whatever the label's length.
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
    // Builds one category card: a header row with a tab-shaped label and an optional edit pencil,
    // then a padded column for the caller's content.
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The negative x offset moves the header left, so the tab background starts slightly past
        // the card's left edge. Bottom alignment lines up the pencil with the tab's bottom.
        Row(
            modifier = Modifier
                .offset(x = -dimensionResource(id = R.dimen.dp_4))
                .padding(top = dimensionResource(id = R.dimen.dp_12))
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // The minimum width plus FillBounds on the background lets the tab stretch for longer
            // labels instead of clipping them.
            Box(
                modifier = Modifier
                    .widthIn(min = dimensionResource(id = R.dimen.dp_118))
                    .height(R.dimen.dp_28),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = drawablePainter(
                        id = R.mipmap.bg_for_menses_basic_record_label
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
            Spacer(modifier = Modifier.weight(1f))
            // When isEditable is false the pencil is not drawn at all, so onEditClick cannot fire
            // from this card.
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
        // The caller's content runs in this ColumnScope, which is why the fragment's content
        // lambdas can place items vertically without their own Column.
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
    // Worked example: 7 items give fullRows 1 and a remainder of 2, so totalRows is 2. An empty
    // list gives 0 rows and draws nothing.
    val hasExtraRow = dataSource.size % 5 != 0
    val totalRows = fullRows + if (hasExtraRow) 1 else 0
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (rowIndex in 0 until totalRows) {
            // Each row always lays out five slots, whatever the number of real items in it.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.dp_12))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (columnIndex in 0 until 5) {
                    // Row-major indexing: row 1, column 2 reads item 7. Indexes past the end
                    // become empty slots.
                    val dataIndex = rowIndex * 5 + columnIndex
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
                        // The empty placeholder has the same width as an item, so a partial last
                        // row keeps its items aligned with the full rows above it.
                        Spacer(modifier = Modifier.size(R.dimen.dp_48))
                    }
                    if (columnIndex < 4) {
                        // Four weighted spacers share the leftover width equally between the five
                        // fixed-width slots, so columns keep the same spacing in every row.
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
    // The fixed-size placeholder image is centred in the full width of the card's content area.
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
    // Preview only: builds the card layout from static sample values with no view model, in a
    // scrolling box.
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
            // NoteGridView with an empty list draws zero rows, so this preview card shows only its
            // header and bottom padding.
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
            // A footer image at the bottom of the preview, which the fragment's own content does
            // not draw.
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
