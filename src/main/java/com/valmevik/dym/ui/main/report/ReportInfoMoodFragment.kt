/*
 * Shows a monthly mood report list whose loading always runs through the pull-to-refresh listener,
 * which asks the view model to fetch and then ends the refresh and sets the loader state from the
 * result. The adapter reads the view model's report list and is linked to it before the
 * RecyclerView gets it. Tapping a day opens its mood record detail, but only when no relation is
 * active or the partner's diary access is enabled.
 */
package com.valmevik.dym.ui.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.config.UserGlobalConfig
import com.valmevik.dym.data.enums.UserRelationType
import com.valmevik.dym.data.http.report.EveryMonthMoodReportInfo
import com.valmevik.dym.databinding.FragmentReportInfoMoodBinding
import com.valmevik.dym.ui.adapter.report.MoodReportInfoAdapter
import com.valmevik.dym.uim.main.report.ReportMoodInfoViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage

import kotlinx.coroutines.Job

/**
 * @desc：心情日历报表
 */

class ReportInfoMoodFragment : BaseFragment() {

	private val binding: FragmentReportInfoMoodBinding by FragmentViewBinding(
		FragmentReportInfoMoodBinding::class.java,
		this
	)

	private val reportViewModel by viewModels<ReportMoodInfoViewModel>()

	/**
	 * Built lazily so requireContext() runs only once the fragment is attached; it reads the same
	 * list the view model fills.
	 */
	private val moodAdapter by lazy {
		MoodReportInfoAdapter(
			requireContext(),
			dataSource = reportViewModel.reportList
		).apply {
			onItemClick = { data, position, childPosition ->
				onMoodItemClick(data, position, childPosition)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// 列表数据变化时同步通知适配器
		reportViewModel.reportList.communicateWithAdapter(moodAdapter)
		binding.run {
			rvReport.run {
				applyLinearLayoutManager()
				adapter = moodAdapter
				setNotSupportsChangeAnimations()    // 禁止局部刷新时的属性动画
			}

			refresher.setOnRefreshListener {
				getUserMoodReportInfo()
			}
			// Each refresh reloads the whole report, so paging is turned off.
			refresher.setEnableLoadMore(false)

			// Starts blank; the refresh callback later sets Failed, Empty or Succeed.
			loaderContainer.setLoaderState(LoaderState.None)
		}
		return binding.root
	}

	override fun initLoad() {
		super.initLoad()
		binding.refresher.autoRefresh()
	}

	fun refreshLoadData() {
		binding.refresher.autoRefresh()
	}

	private fun onMoodItemClick(
		data: EveryMonthMoodReportInfo,
		position: Int,
		childPosition: Int
	) {
		// Access is blocked when a relation is active and the diary flag is not true, which
		// includes missing partner info.
		if (UserGlobalConfig.currentRelationType != UserRelationType.None
			&& UserGlobalConfig.relationPartnerInfo?.isDiaryEnabled != true
		) {
			showToastMessage("拜访中无法查看，且需要找她获取查看授权哦~")
			return
		}

		AnalyticsTracker.singleton().trackClickShowMoodNoteInReport()

		// childPosition picks the day within the month's log; a missing log, an out-of-range index
		// or a null date returns without navigating.
		val clickItemDate = data.log?.getOrNull(childPosition)?.date ?: return
		navigateForward("/app/main/record/mood_record/detail", 69633) {
			withString("query_date", clickItemDate)
			withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
		}
	}

	/**
	 * Failure shows msg and Failed; success with an empty list shows Empty rather than Succeed.
	 */
	private fun getUserMoodReportInfo(): Job = reportViewModel.getUserMoodReportInfo { success, msg ->
		binding.refresher.finishRefresh()
		binding.loaderContainer.setLoaderState(if (!success) {
			showToastMessage(msg)
			LoaderState.Failed
		} else {
			if (reportViewModel.hasReportList) LoaderState.Succeed else LoaderState.Empty
		})
	}

	companion object {
		@JvmField
		val TAG: String = ReportInfoMoodFragment::class.java.simpleName

		@JvmStatic
		fun newInstance() = ReportInfoMoodFragment()
	}
}
