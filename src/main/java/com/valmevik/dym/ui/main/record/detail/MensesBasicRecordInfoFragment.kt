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

class MensesBasicRecordInfoFragment : BaseFragment() {

    private val binding by FragmentViewBinding(FragmentMensesBasicRecordInfoBinding::class.java, this)

    /**
     * Scoped to the activity, so the date, menses state and choices are shared with the host
     * activity and sibling fragments.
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
            // Disposes the composition with the fragment's view lifecycle rather than on window
            // detach. The fragment view can outlive a detach, so the content survives it.
            cvContent.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            cvContent.setContent {
                PageContentView()
            }
        }
        return binding.root
    }

    @Composable
    private fun PageContentView(modifier: Modifier = Modifier) {
        val curChooseDate = infoViewModel.curChooseDate.observeAsState()
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // A null date, before the LiveData emits, counts as not in the future, so the record
            // content is shown. Only a future date falls through to the plain empty view.
            if (curChooseDate.value?.isFutureDate() != true) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    val hasMenses = infoViewModel.selectedDateMensesState.observeAsState()
                    val miniMensesOption = infoViewModel.miniMensesOption.observeAsState()
                    // isCanShowMiniMenses() reads the database directly, and Compose cannot
                    // observe that. The result is cached in remember and refreshed by the effect
                    // below.
                    val isCanShowMiniMenses =
                        remember { mutableStateOf(this@MensesBasicRecordInfoFragment.isCanShowMiniMenses()) }
                    // Mini-menses mode needs three things together: no menses on the chosen date,
                    // miniMensesOption equal to 1, and an EasyPregnancy expect type in that date's
                    // record. When it holds, the title, both button labels and both highlights
                    // switch.
                    val showMiniMenses =
                        hasMenses.value != true && miniMensesOption.value == 1 && isCanShowMiniMenses.value
                    // Keyed on the chosen date, so the database check runs again whenever the date
                    // changes. It also runs once on first composition, repeating the initial
                    // value.
                    LaunchedEffect(curChooseDate.value) {
                        isCanShowMiniMenses.value =
                            this@MensesBasicRecordInfoFragment.isCanShowMiniMenses()
                    }
                    // 是否来过姨妈
                    MensesStateItemView(
                        title = stringResource(
                            id = if (showMiniMenses) R.string.activity_menses_record_info_mini_menses_state else R.string.activity_menses_record_info_menses_state
                        ),
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.dp_19),
                            top = dimensionResource(id = R.dimen.dp_23),
                            end = dimensionResource(id = R.dimen.dp_19)
                        )
                    ) {
                        val tipsNoValue = infoViewModel.mensesNoValue.observeAsState()
                        // In mini-menses mode "yes" is always highlighted. The second button
                        // becomes a delete action and is never highlighted (see isNoSelected).
                        val isYesSelected = hasMenses.value == true || showMiniMenses
                        // mensesNoValue is a pair. first overrides the "no" label when non-null,
                        // and second marks "no" as selected.
                        val isNoSelected = tipsNoValue.value?.second == true && !showMiniMenses
                        CommonButton(
                            modifier = Modifier.size(R.dimen.dp_56, R.dimen.dp_26),
                            text = stringResource(id = R.string.activity_menses_record_info_btn_menses_coming_yes),
                            textStyle = TextStyle(
                                color = colorResource(id = if (isYesSelected) R.color.white else R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            ),
                            buttonShape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(id = if (isYesSelected) R.color.pink_500 else R.color.purple_50)
                            )
                        ) {
                            onYesMensesButtonClick()
                        }
                        Spacer(modifier = Modifier.width(R.dimen.dp_14))
                        CommonButton(
                            modifier = Modifier.size(R.dimen.dp_56, R.dimen.dp_26),
                            text = if (showMiniMenses) {
                                stringResource(id = R.string.activity_menses_record_info_btn_menses_delete)
                            } else {
                                tipsNoValue.value?.first
                                    ?: stringResource(id = R.string.activity_menses_record_info_btn_menses_coming_no)
                            },
                            textStyle = TextStyle(
                                color = colorResource(id = if (isNoSelected) R.color.white else R.color.text_primary_color),
                                fontSize = fontDimensionResource(id = R.dimen.sp_12),
                            ),
                            buttonShape = RoundedCornerShape(dimensionResource(id = R.dimen.dp_100)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = colorResource(id = if (isNoSelected) R.color.pink_500 else R.color.purple_50)
                            )
                        ) {
                            onNoMensesButtonClick()
                        }
                    }

                    // A null value counts as false, so a date with no notes shows the no-content
                    // view with its edit button.
                    val hasNoteRecord by infoViewModel.hasNoteRecord.observeAsState(false)
                    // With notes present, the divider and category cards are shown in this order:
                    // menses, body, papa (only when enabled), sleep, weight.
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
                                icon = R.mipmap.ic_for_menses_record_info_basic_base_title,
                                title = stringResource(id = R.string.activity_menses_record_info_label_about_menses).toMensesAliasString(),
                                content = {
                                    val mensesStateChoices = infoViewModel.mensesStateChoices.observeAsState()
                                    mensesStateChoices.value.let {
                                        // A null list (not loaded yet) and an empty list both show
                                        // NoDataView.
                                        if (it == null || it.isEmpty()) {
                                            NoDataView()
                                        } else {
                                            NoteGridView(it) {}
                                        }
                                    }
                                },
                                enabled = UserGlobalConfig.getCurrentRelationType() == UserRelationType.None
                            ) {
                                gotoMensesStateRecordActivity()
                            }
                        }

                        /**
                         * 关于身体
                         */
                        CategoryItemView(
                            icon = R.mipmap.ic_for_menses_record_info_basic_body_title,
                            title = stringResource(id = R.string.activity_menses_record_info_label_about_body),
                            content = {
                                val bodyStateChoices = infoViewModel.bodyStateChoices.observeAsState()
                                bodyStateChoices.value.let {
                                    if (it == null || it.isEmpty()) {
                                        NoDataView()
                                    } else {
                                        NoteGridView(it) {}
                                    }
                                }
                            },
                            enabled = UserGlobalConfig.getCurrentRelationType() == UserRelationType.None
                        ) {
                            gotoBodyStateRecordActivity()
                        }

                        /**
                         * 关于老爸
                         */
                        val isEnablePapa = remember { mutableStateOf(UserGlobalConfig.isPapaRecordEnabled()) }
                        // The key is read during composition. The flag therefore refreshes only
                        // when something else triggers recomposition and the setting has changed
                        // by then.
                        LaunchedEffect(UserGlobalConfig.isPapaRecordEnabled()) {
                            isEnablePapa.value = UserGlobalConfig.isPapaRecordEnabled()
                        }
                        if (isEnablePapa.value) {
                            CategoryItemView(
                                icon = R.mipmap.ic_for_menses_record_info_basic_papa_title,
                                title = stringResource(id = R.string.activity_menses_record_info_label_about_papa),
                                content = {
                                    val papaStateChoices = infoViewModel.papaStateChoices.observeAsState()
                                    papaStateChoices.value.let {
                                        if (it == null || it.isEmpty()) {
                                            NoDataView()
                                        } else {
                                            NoteGridView(it) {}
                                        }
                                    }
                                },
                                enabled = UserGlobalConfig.getCurrentRelationType() == UserRelationType.None
                            ) {
                                gotoPapaStateRecordActivity()
                            }
                        }

                        /**
                         * 关于睡眠
                         */
                        CategoryItemView(
                            icon = R.mipmap.ic_for_menses_record_info_basic_sleep_title,
                            title = stringResource(id = R.string.activity_menses_record_info_label_about_sleep),
                            content = {
                                val sleepStateInfo = infoViewModel.sleepStateInfo.observeAsState()
                                if (sleepStateInfo.value?.durationTime.isNullOrEmpty()) {
                                    NoDataView()
                                } else {
                                    MensesStateItemView(title = stringResource(id = R.string.activity_menses_record_info_label_about_sleep_time)) {
                                        // 睡眠时长
                                        Text(text = sleepStateInfo.value?.durationTime ?: "")
                                    }
                                }
                            },
                            enabled = UserGlobalConfig.getCurrentRelationType() == UserRelationType.None
                        ) {
                            gotoSleepStateRecordActivity()
                        }

                        /**
                         * 关于体重
                         */
                        CategoryItemView(
                            icon = R.mipmap.ic_for_menses_record_info_basic_weight_title,
                            title = stringResource(id = R.string.activity_menses_record_info_label_about_weight),
                            content = {
                                val weightStatureInfo = infoViewModel.weightStatureInfo.observeAsState()
                                if (weightStatureInfo.value?.weightKg.isNullOrEmpty()) {
                                    NoDataView()
                                } else {
                                    MensesStateItemView(title = stringResource(id = R.string.activity_menses_record_info_label_about_weight_kg)) {
                                        // 体重
                                        Text(text = weightStatureInfo.value?.weightKg ?: "")
                                    }
                                }
                            },
                            enabled = UserGlobalConfig.getCurrentRelationType() == UserRelationType.None
                        ) {
                            gotoWeightStateRecordActivity()
                        }
                    } else {
                        // update is empty, so the button's visibility is decided once at
                        // inflation. Later relation changes are not applied to this view.
                        AndroidViewBinding(
                            factory = { inflater, parent, attachToParent ->
                                ViewMensesRecordInfoNoContentBinding.inflate(inflater, parent, attachToParent).apply {
                                    btnDoSth.setOnSingleTapListener {
                                        gotoNoteRecordActivity()
                                    }
                                    // The edit button is hidden for other relation types.
                                    // gotoNoteRecordActivity checks the relation type again as
                                    // well.
                                    btnDoSth.visibility =
                                        if (UserGlobalConfig.getCurrentRelationType() == UserRelationType.None) View.VISIBLE else View.GONE
                                }
                            },
                            update = {}
                        )
                    }
                }
            } else {
                // For future dates only the empty layout is inflated. It has no click listener and
                // keeps the visibility set in its layout.
                AndroidViewBinding(ViewMensesRecordInfoNoContentBinding::inflate)
            }
        }
    }


    internal fun onYesMensesButtonClick() {
        // Only the user's own records (relation None) can be edited. Every click handler repeats
        // this guard and shows a toast, because the buttons here are not disabled for other
        // relation types.
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }
        if (isCanShowMiniMenses() && infoViewModel.miniMensesOption.value == 1 && infoViewModel.selectedDateMensesState.value != true && infoViewModel.selectedDateMensesState.value == true) {
            return
        }
        signInWithExpectDate(isLeftOperate = true)
    }

    internal fun onNoMensesButtonClick() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }
        // This is the same mini-menses test as showMiniMenses, read straight from the view model.
        // When it holds, the button deletes the mini-menses record instead of signing in "no".
        if (!(isCanShowMiniMenses() && infoViewModel.miniMensesOption.value == 1 && infoViewModel.selectedDateMensesState.value != true)) {
            // The view model decides whether "no" needs a confirmation. The click is tracked
            // before the dialog opens, and signing only happens from the dialog's confirm
            // callback.
            if (infoViewModel.isNeedShowSignDialog()) {
                AnalyticsTracker.singleton().trackClickQuickSignAlertButton(0)
                showSignInWaringDialog(
                    requireContext()
                ) { signInWithExpectDate(false) }
            } else
                signInWithExpectDate(isLeftOperate = false)
        } else {
            deleteMiniMensesRecord()
        }
    }

    /**
     * Queries the record for curChooseDateValue on the calling thread. It returns false when no
     * record exists for that date.
     */
    private fun isCanShowMiniMenses(): Boolean {
        val userRecordInfo =
            UserNoteRecordInfoQuery.singleton()
                .getRecordInfoByDate(infoViewModel.curChooseDateValue)
        return userRecordInfo?.containsExpectType(ExpectDateType.EasyPregnancy) == true
    }

    /**
     * The host must be MensesRecordInfoActivity. Any other activity makes this cast throw
     * ClassCastException.
     */
    private fun deleteMiniMensesRecord() {
        (requireActivity() as MensesRecordInfoActivity).deleteMiniMensesRecord()
    }

    /**
     * isLeftOperate is true for the "yes" button and false for "no".
     */
    private fun signInWithExpectDate(isLeftOperate: Boolean) {
        (requireActivity() as MensesRecordInfoActivity).signInWithExpectDate(isLeftOperate)
    }

    internal fun gotoNoteRecordActivity() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        (requireActivity() as MensesRecordInfoActivity).gotoEditNoteRecord()
    }

    internal fun gotoMensesStateRecordActivity() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        // All five record screens are opened with this same request code and a record_date extra,
        // using the slide-in/slide-out transition.
        navigateForward(
            requireActivity(),
            "/app/main/record/blood_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoBodyStateRecordActivity() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        // Tracker indices used here: 0 body, 1 papa, 2 sleep, 3 weight. Opening the menses screen
        // tracks nothing.
        AnalyticsTracker.singleton().trackClickChangeMensesRecord(0)
        navigateForward(
            requireActivity(),
            "/app/main/record/body_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoPapaStateRecordActivity() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        AnalyticsTracker.singleton().trackClickChangeMensesRecord(1)
        navigateForward(
            requireActivity(),
            "/app/main/record/papa_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoSleepStateRecordActivity() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法操作")
            return
        }

        AnalyticsTracker.singleton().trackClickChangeMensesRecord(2)
        navigateForward(
            requireActivity(),
            "/app/main/record/sleep_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun gotoWeightStateRecordActivity() {
        if (UserGlobalConfig.getCurrentRelationType() != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法查看")
            return
        }

        AnalyticsTracker.singleton().trackClickChangeMensesRecord(3)
        navigateForward(
            requireActivity(),
            "/app/main/record/weight_record",
            1048582
        ) {
            withString("record_date", infoViewModel.curChooseDateValue)
            withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

}
