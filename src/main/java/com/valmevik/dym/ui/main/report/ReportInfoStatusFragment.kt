/*
 * Shows three paged weekly status panels (menses status, life, body), each backed by its own view
 * model and StatusReportInfoAdapter. A pull-to-refresh first asks the shared report view model for
 * the user's status report. Only on success does each panel load its current-week list and select
 * position 1. Swiping to a panel's first or last page waits 260 ms, then asks that panel's view
 * model for the previous or next week, swaps the adapter data and, 100 ms later, moves the pager
 * back inside the list. One content type number ties each panel, adapter and view model together
 * and also feeds the analytics slide event.
 */
package com.valmevik.dym.ui.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.databinding.FragmentReportInfoStatusBinding
import com.valmevik.dym.ui.adapter.report.StatusReportInfoAdapter
import com.valmevik.dym.ui.common.widget.project.ReportInfoStatusItemView
import com.valmevik.dym.uim.main.report.ReportBodyStatusInfoViewModel
import com.valmevik.dym.uim.main.report.ReportLifeStatusInfoViewModel
import com.valmevik.dym.uim.main.report.ReportMensesStatusInfoViewModel
import com.valmevik.dym.uim.main.report.ReportPeriodInfoViewModel
import com.valmevik.dym.uim.main.report.ReportStatusInfoViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job
import org.joda.time.DateTime

class ReportInfoStatusFragment : BaseFragment() {

    private val binding by FragmentViewBinding(FragmentReportInfoStatusBinding::class.java, this)
    /**
     * Its owner is actInstance rather than this fragment, unlike the three view models below,
     * which are created per fragment.
     */
    private val reportInfoViewModel by viewModels<ReportPeriodInfoViewModel>(
            ownerProducer = { actInstance }
    )
    internal val infoStatusViewModel by viewModels<ReportMensesStatusInfoViewModel>()
    internal val infoLifeViewModel by viewModels<ReportLifeStatusInfoViewModel>()
    internal val infoBodyViewModel by viewModels<ReportBodyStatusInfoViewModel>()

    // content types: 1 = menses status, 3 = life, 4 = body
    private val statusAdapter by lazy { StatusReportInfoAdapter(actInstance, 1, 3) }
    private val lifeAdapter by lazy { StatusReportInfoAdapter(actInstance, 3, 3) }
    private val bodyAdapter by lazy { StatusReportInfoAdapter(actInstance, 4, 3) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        // Listeners are wired before the root is returned, so they are already in place when
        // initLoad calls autoRefresh.
        bindEventForStatusItemView(binding.irisvMensesStatus, 1, statusAdapter)
        bindEventForStatusItemView(binding.irisvLife, 3, lifeAdapter)
        bindEventForStatusItemView(binding.irisvBody, 4, bodyAdapter)
        binding.refresher.run {
            setOnRefreshListener {
                onRefreshEvent()
            }
            setOnLoadMoreListener {
                onLoadMoreEvent()
            }
            // Only pull-to-refresh is active here; load-more stays switched off.
            setEnableLoadMore(false)
        }
        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        // autoRefresh fires the refresh listener set in onCreateView, which runs onRefreshEvent.
        binding.refresher.autoRefresh()
    }

    /**
     * The callback ends the refresh spinner in both cases. A failure shows the message and marks
     * the loader Failed, while success loads all three panels and marks it Succeed.
     */
    private fun onRefreshEvent(): Job = reportInfoViewModel.getUserStatusReportInfo { succeed, message ->
        binding.refresher.finishRefresh()
        if (!succeed) {
            showToastMessage(message)
        } else {
            fetchLocalDataSource()
        }
        binding.loaderContainer.setLoaderState(if (succeed) LoaderState.Succeed else LoaderState.Failed)
    }

    private fun fetchLocalDataSource() {
        infoStatusViewModel.applyGetUserCurrentWeekReportStatusInfo(binding.irisvMensesStatus, statusAdapter)
        infoLifeViewModel.applyGetUserCurrentWeekReportStatusInfo(binding.irisvLife, lifeAdapter)
        infoBodyViewModel.applyGetUserCurrentWeekReportStatusInfo(binding.irisvBody, bodyAdapter)
    }

    private fun ReportStatusInfoViewModel.applyGetUserCurrentWeekReportStatusInfo(view: ReportInfoStatusItemView, dataAdapter: StatusReportInfoAdapter) {
        getUserCurrentWeekReportStatusInfo {
            dataAdapter.resetDataSource(it)
            // Item 1 is the page selected just below, so with two or more items its begin and end
            // become the label. Shorter lists leave the label unchanged.
            if (it.isNotEmpty() && it.size >= 2) {
                val item = it[1]
                view.timePeriod = toTimePeriodStr(item.begin, item.end)
            }
            view.setCurrentItemPosition(1, false)
        }
    }

    internal fun ReportStatusInfoViewModel.applyShowLastWeekStatusInfo(view: ReportInfoStatusItemView, dataAdapter: StatusReportInfoAdapter) {
        showLastWeekStatusInfo {
            dataAdapter.resetDataSource(it)
            // After the 100 ms delay the pager moves to position 1, so it no longer rests on page
            // 0, the page that triggers a previous-week load.
            view.postDelayed({
                view.setCurrentItemPosition(1, false)
            }, 100)
        }
    }

    internal fun ReportStatusInfoViewModel.applyShowNextWeekStatusInfo(view: ReportInfoStatusItemView, dataAdapter: StatusReportInfoAdapter) {
        showNextWeekStatusInfo {
            dataAdapter.resetDataSource(it)
            view.postDelayed({
                // itemCount - 2 is the second-to-last page. With 5 items that is index 3, one step
                // short of the last page, which would trigger another next-week load.
                view.setCurrentItemPosition(dataAdapter.itemCount - 2, false)
            }, 100)
        }
    }

    private fun bindEventForStatusItemView(view: ReportInfoStatusItemView, contentType: Int, dataAdapter: StatusReportInfoAdapter) {
        view.adapter = dataAdapter
        view.onPreClick = {
            view.setCurrentItemPosition(view.currentItemPosition - 1)
        }
        view.onNextClick = {
            view.setCurrentItemPosition(view.currentItemPosition + 1)
        }
        // This runs on every page settle, even when the index is unchanged, and only a real change
        // is counted as a slide for analytics.
        view.onPageChanged = { previousIndex, currentIndex ->
            if (previousIndex != currentIndex) {
                // The analytics index is the content type minus one: 1 becomes 0, 3 becomes 2 and
                // 4 becomes 3.
                AnalyticsTracker.singleton().trackReportStatusTypeSlide(contentType - 1)

            }
            val item = dataAdapter.getItemObject(currentIndex)
            view.timePeriod = toTimePeriodStr(item.begin, item.end)
            view.postDelayed({
                // The 260 ms delay lets the page animation finish before data is swapped. The when
                // on dataAdapter.contentType picks the panel's own view model, and any type other
                // than 1, 3 or 4 does nothing.
                if (currentIndex == 0) { // first page: load the previous week
                    when (dataAdapter.contentType) {
                        1 -> infoStatusViewModel.applyShowLastWeekStatusInfo(view, dataAdapter)
                        3 -> infoLifeViewModel.applyShowLastWeekStatusInfo(view, dataAdapter)
                        4 -> infoBodyViewModel.applyShowLastWeekStatusInfo(view, dataAdapter)
                    }
                } else if (currentIndex == dataAdapter.itemCount - 1) { // last page: load the next week
                    when (dataAdapter.contentType) {
                        1 -> infoStatusViewModel.applyShowNextWeekStatusInfo(view, dataAdapter)
                        3 -> infoLifeViewModel.applyShowNextWeekStatusInfo(view, dataAdapter)
                        4 -> infoBodyViewModel.applyShowNextWeekStatusInfo(view, dataAdapter)
                    }
                }
            }, 260)
        }
    }

    /**
     * Both dates use the pattern year年month月day日 with zero-padded month and day, joined by a
     * hyphen into one label.
     */
    internal fun toTimePeriodStr(begin: DateTime?, end: DateTime?) =
            "${begin?.toString("yyyy年MM月dd日")}-${end?.toString("yyyy年MM月dd日")}"

    private fun onLoadMoreEvent() {

    }

    companion object {
        /**
         * JvmField exposes TAG to Java callers as a plain static field.
         */
        @JvmField
        val TAG: String = ReportInfoStatusFragment::class.java.simpleName
    }
}
