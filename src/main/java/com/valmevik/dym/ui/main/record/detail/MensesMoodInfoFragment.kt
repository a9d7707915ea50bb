package com.valmevik.dym.ui.main.record.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.contract.MoodRecordActivityResultContract
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.databinding.FragmentMensesMoodInfoBinding
import com.valmevik.dym.databinding.ViewMensesRecordInfoFutureNotComeBinding
import com.valmevik.dym.uim.main.record.MensesRecordInfoViewModel
import com.valmevik.dym.utils.base.isFutureDate
import com.telvilia.framework.utils.view.showToastMessage

class MensesMoodInfoFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): MensesMoodInfoFragment {
            return MensesMoodInfoFragment()
        }
    }

    private val binding: FragmentMensesMoodInfoBinding by FragmentViewBinding(
        FragmentMensesMoodInfoBinding::class.java,
        this
    )

    /** viewmodel */
    private val viewModel by activityViewModels<MensesRecordInfoViewModel>()

    /**
     * Registered as a property so it exists before the fragment starts, as the result API
     * requires. The callback assumes the host is MensesRecordInfoActivity and asks it to reload
     * after any edit returns.
     */
    private val editMoodNoteLauncher =
        registerForActivityResult(MoodRecordActivityResultContract()) {
            //需要刷新数据
            (requireActivity() as MensesRecordInfoActivity).onRefreshEvent()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding.cvMood.setContent {
            ShowContentView()
        }
        return binding.root
    }

    @Composable
    private fun ShowContentView() {
        val time = viewModel.curChooseDate.observeAsState()
        val moodInfo = viewModel.userMoodInfo.observeAsState()
        val currentRelationType = UserGlobalConfig.currentRelationType
        val isMyMood = currentRelationType == UserRelationType.None
        ContentView(
            Modifier.fillMaxWidth(),
            isMyMood,
            !(time.value?.let { isFutureDate(it) } ?: false),
            moodInfo.value?.let {
                {
                    onEditMoodNote(false)
                }

            }
        ) { modifier ->
            //todo 这里并没有把对方看的数据做到隐藏
            val isDiaryEnabled =
                (UserGlobalConfig.currentRelationType == UserRelationType.None) ||
                        (UserGlobalConfig.currentRelationType != UserRelationType.None &&
                                UserGlobalConfig.relationPartnerInfo?.isDiaryEnabled == true)
            // A null date counts as not in the future, so content shows before a date is chosen.
            if (time.value == null || !isFutureDate(time.value!!)) {
                //不是未来日期
                if (moodInfo.value?.content.isNullOrEmpty() && moodInfo.value?.infos.isNullOrEmpty()) {
                    MoodEmptyContentView(modifier, isMyMood) {
                        onEditMoodNote(true)
                    }
                } else {
                    // Only the first mood entry is shown. Diary text is hidden when viewing a
                    // partner who has not enabled diaries.
                    MoodContentView(modifier,
                        moodInfo.value?.infos?.firstOrNull()?.content,
                        if (isDiaryEnabled) {
                            moodInfo.value?.content
                        } else {
                            null
                        }) {
                        Text(
                            stringResource(id = R.string.achievement_info_title),
                            style = TextStyle(
                                color = Color(0xFF8894A6),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            ), modifier = Modifier.padding(bottom = 10.dp)
                        )
                    }
                }
            } else {
                //是未来日期
                AndroidViewBinding(ViewMensesRecordInfoFutureNotComeBinding::inflate)
            }
        }
    }

    private fun onEditMoodNote(isCreate: Boolean) {
        // When viewing a partner's record, only a toast is shown. No tracking is sent and nothing
        // opens.
        if (UserGlobalConfig.currentRelationType != UserRelationType.None) {
            showToastMessage("这是她的隐私，无法查看")
            return
        }
        if (isCreate) {
            AnalyticsTracker.singleton().trackClickAddMensesCalendarRecord(1)
        } else {
            AnalyticsTracker.singleton().trackClickChangeMensesRecord(4)
        }
        //新增等界面
        editMoodNoteLauncher.launch(viewModel.curChooseDateValue)
        // Called right after launch so the slide animation applies to the opening screen.
        requireActivity().overridePendingTransition(
            R.anim.slide_in_right, R.anim.slide_out_left
        )
    }


}
