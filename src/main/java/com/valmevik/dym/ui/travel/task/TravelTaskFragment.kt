/*
 * Shows one tab of travel tasks in a pull-to-refresh list, loaded through TravelTaskViewModel for
 * the task type chosen by the "task_index" argument. Loading starts in initLoad with the
 * refresher's auto refresh, whose listener calls getTaskList. Its callback fills the adapter from
 * viewModel.taskList and sets the loader container to succeeded, empty or failed. The adapter
 * reports two kinds of tap back to this fragment. Claiming a task's coins updates that row and
 * posts OnTravelScoreAdded. Going to a task opens its route, and coming back with the same request
 * code triggers another refresh.
 */
package com.valmevik.dym.ui.travel.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.enums.TravelTaskType
import com.valmevik.dym.data.event.OnTravelScoreAdded
import com.valmevik.dym.data.http.travel.TravelTaskInfo
import com.valmevik.dym.databinding.FragmentTravelTaskBinding
import com.valmevik.dym.ui.adapter.travel.TravelTaskAdapter
import com.valmevik.dym.uim.travel.TravelTaskViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.addVerticalItemDivider
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage
import org.greenrobot.eventbus.EventBus

/**
 * 星际任务 - 一个 tab 的任务列表（0 新人奖励，1 日常奖励，2 成就奖励）：领取星光、前往完成任务
 */
class TravelTaskFragment : BaseFragment(), TravelTaskAdapter.OnTravelTaskClickListener {

    private val binding by FragmentViewBinding(FragmentTravelTaskBinding::class.java, this)

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val taskAdapter by lazy {
        TravelTaskAdapter(requireActivity()).also { it.setOnTravelTaskClick(this) }
    }

    private val viewModel by viewModels<TravelTaskViewModel>()

    // tab 的下标对应 TravelTaskActivity 的 tab 标题顺序
    private val taskType: TravelTaskType by lazy {
        // requireArguments throws when there is no arguments bundle, so the fragment must be built
        // through newInstance. A missing key reads as 0 and picks NewbieTask, and every index
        // other than 0 and 1 falls to AchievementTask.
        when (requireArguments().getInt("task_index")) {
            0 -> TravelTaskType.NewbieTask
            1 -> TravelTaskType.DailyTask
            else -> TravelTaskType.AchievementTask
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(binding) {
            lcEmpty.run {
                btnCreate.isVisible = false
                tvDataLoadEmpty.text = "暂时没有任务哦"
            }

            rvTask.run {
                applyLinearLayoutManager()
                addVerticalItemDivider(
                    DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.dp_12))
                )
                adapter = taskAdapter
                setNotSupportsChangeAnimations()
            }

            refresher.run {
                // Only pull-to-refresh is used. Each refresh reloads the whole list, with no
                // paging.
                setEnableLoadMore(false)
                setOnRefreshListener { getTaskList() }
            }
        }

        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        binding.refresher.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从任务页面回来，刷新任务进度
        if (requestCode == REQUEST_CODE_GO_FORWARD) {
            binding.refresher.autoRefresh()
        }
    }

    private fun getTaskList() = viewModel.getTravelTaskList(taskType) { succeed, message ->
        binding.refresher.finishRefresh().finishLoadMore()
        // The adapter is reset on failure too, so it always shows the list the view model holds
        // after the call.
        taskAdapter.resetDataSource(viewModel.taskList)
        binding.loaderContainer.setLoaderState(
            when {
                succeed -> if (viewModel.taskList.isNotEmpty()) LoaderState.Succeed else LoaderState.Empty
                else -> {
                    showToastMessage(message)
                    LoaderState.Failed
                }
            }
        )
    }

    /**
     * 领取任务的星光
     */
    override fun onGetCoin(position: Int, data: TravelTaskInfo) {
        showLoadingDialog("正在领取...")
        viewModel.getTravelTaskCoin(data.id) { succeed, message, taskInfo ->
            dismissLoadingDialog()
            if (succeed) {
                // A refresh can reset the list while the claim request runs, so a position that is
                // now out of range is skipped instead of updated.
                if (position >= 0 && position < taskAdapter.itemCount) {
                    // When the callback gives no task info, the tapped item is marked locally with
                    // options "received" instead.
                    taskAdapter.update(taskInfo ?: data.apply { options = "received" }, position, true)
                }
                // 星光增加了，通知星际首页等页面
                EventBus.getDefault().post(OnTravelScoreAdded(data.nums ?: 0))
                showToastMessage("领取成功，星光+${data.nums ?: 0}")
            } else {
                showToastMessage(message)
            }
        }
    }

    /**
     * 前往完成任务：jumpPage 是任务页面的路由
     */
    override fun onGoForward(position: Int, data: TravelTaskInfo) {
        val jumpPage = data.jumpPage
        // Only routes starting with "/" are opened. A null, empty or other value just shows a
        // hint.
        if (jumpPage.isNullOrEmpty() || !jumpPage.startsWith("/")) {
            showToastMessage("请按任务说明前往完成")
            return
        }
        navigateForward(jumpPage, REQUEST_CODE_GO_FORWARD)
    }

    companion object {

        /**
         * Request code for task pages opened from here. onActivityResult refreshes only for this
         * code, whatever the result code.
         */
        private const val REQUEST_CODE_GO_FORWARD = 0x00010010

        @JvmStatic
        fun newInstance(index: Int): TravelTaskFragment = TravelTaskFragment().apply {
            arguments = bundleOf("task_index" to index)
        }
    }
}
