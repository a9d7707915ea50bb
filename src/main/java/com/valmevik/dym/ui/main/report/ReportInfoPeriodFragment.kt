/*
 * Shows a period report as a scrolling list inside a pull-to-refresh container, with a loader view
 * that reflects how each refresh ended. The adapter and the list both read the view model's
 * reportDataSource, which is linked to the adapter before the list is set up. initLoad starts the
 * refresher's automatic refresh, which leads to onRefreshEvent. That asks the view model to
 * reload, and its callback ends the refresh animation and sets the loader to Failed, Succeed or
 * Empty.
 */
package com.valmevik.dym.ui.main.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.databinding.FragmentReportInfoPeriodBinding
import com.valmevik.dym.ui.adapter.report.PeriodReportInfoAdapter
import com.valmevik.dym.uim.main.report.ReportPeriodInfoViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage

class ReportInfoPeriodFragment : BaseFragment() {

    private val binding: FragmentReportInfoPeriodBinding by FragmentViewBinding(
        FragmentReportInfoPeriodBinding::class.java,
        this
    )

    // Shared with the hosting activity
    private val reportInfoViewModel: ReportPeriodInfoViewModel by viewModels(ownerProducer = { actInstance })

    /**
     * Created lazily on first use in onCreateView, once the activity instance is available. It is
     * built on the same reportDataSource object that the view model holds.
     */
    private val reportInfoAdapter: PeriodReportInfoAdapter by lazy {
        PeriodReportInfoAdapter(
            actInstance,
            reportInfoViewModel.reportDataSource
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Links the data source to the adapter on every view creation, before the list receives
        // the adapter.
        reportInfoViewModel.reportDataSource.communicateWithAdapter(reportInfoAdapter)

        binding.rvReport.apply {
            applyLinearLayoutManager()
            setNotSupportsChangeAnimations()
            adapter = reportInfoAdapter
        }

        binding.refresher.apply {
            setOnRefreshListener { onRefreshEvent() }
            setOnLoadMoreListener { onLoadMoreEvent() }
            // Load-more starts disabled, so onLoadMoreEvent runs only if other code enables it.
            setEnableLoadMore(false)
        }

        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        binding.refresher.autoRefresh()
    }

    private fun onRefreshEvent() {
        // Failed or Empty is reset to None so an earlier error or empty view doesn't stay up
        // during the new request. None and Succeed are kept, so existing content stays visible.
        if (binding.loaderContainer.loaderState !in arrayOf(
                LoaderState.None,
                LoaderState.Succeed
            )
        ) {
            binding.loaderContainer.setLoaderState(LoaderState.None)
        }
        reportInfoViewModel.onRefreshPeriodDataInfo { success, message ->
            val state = when {
                // Failure is checked first, so a failed refresh shows Failed even when older data
                // remains in the source.
                !success -> {
                    showToastMessage(message)
                    LoaderState.Failed
                }
                reportInfoViewModel.hasReportDataSource -> LoaderState.Succeed
                else -> LoaderState.Empty
            }
            // The refresh indicator is stopped in every outcome, before the loader state changes.
            binding.refresher.finishRefresh()
            binding.loaderContainer.setLoaderState(state)
        }
    }

    private fun onLoadMoreEvent() {
        reportInfoViewModel.onLoadMorePeriodDataInfo()
    }

    companion object {
        @JvmField
        val TAG: String = ReportInfoPeriodFragment::class.java.simpleName
    }
}
