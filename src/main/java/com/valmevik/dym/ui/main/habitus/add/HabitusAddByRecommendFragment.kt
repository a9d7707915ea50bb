/*
 * Shows the recommended habit library as a pull-to-refresh list and submits the habits the user
 * has ticked. It shares HabitusAddViewModel with the host activity. The view model's
 * recommendHabitusDataSource feeds the adapter, and the refresher's automatic refresh triggers the
 * first load. Each load result puts the loader container into the succeed, empty or failed state.
 * The host activity calls addHabitusRecords, which gathers the selected ids from the adapter,
 * sends them through the view model and goes back on success.
 */
package com.valmevik.dym.ui.main.habitus.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.databinding.FragmentHabitusAddByRecommendBinding
import com.valmevik.dym.ui.adapter.habitus.HabitusRecommendAdapter
import com.valmevik.dym.uim.main.habitus.HabitusAddViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job

/**
 * @Class: “推荐习惯库”tab相关逻辑
 */
class HabitusAddByRecommendFragment: BaseFragment() {

    companion object {
        /** journal tag */
        const val TAG = "HabitusAddByRecommendFragment"

        @JvmStatic
        fun newInstance(): HabitusAddByRecommendFragment {
            return HabitusAddByRecommendFragment()
        }
    }

    /** viewBinding */
    private val binding: FragmentHabitusAddByRecommendBinding by FragmentViewBinding(FragmentHabitusAddByRecommendBinding::class.java, this)

    /** 添加习惯页的viewModel */
    private val addViewModel: HabitusAddViewModel by viewModels(ownerProducer = { requireActivity() })

    /** 推荐习惯列表界面适配器 */
    private val recommendAdapter: HabitusRecommendAdapter by lazy { HabitusRecommendAdapter(requireActivity()) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): FrameLayout {
        // 推荐习惯库数据源监听
        addViewModel.recommendHabitusDataSource.observe(viewLifecycleOwner, {
            // Each emission replaces the whole list with a mutable copy, or passes null when the
            // value is null.
            recommendAdapter.resetDataSource(it?.toMutableList())
        })

        binding.rvHabitus.run {
            // 修正recyclerView padding属性
            val screenWidth = AppUtils.getScreenWidth(requireContext())
            // Bottom padding scales with screen width: a 1080 px wide screen gets 1080 / 2.6791046
            // ≈ 403.1, truncated to 403 px.
            val paddingBottom = (screenWidth.div(2.6791046f)).toInt()
            setPaddingRelative(
                    this.paddingStart,
                    this.paddingTop,
                    this.paddingEnd,
                    paddingBottom
            )

            applyLinearLayoutManager()

            adapter = recommendAdapter

            setNotSupportsChangeAnimations()
        }

        binding.refresher.run {
            // Each pull reloads the full recommended list, because loading more is turned off
            // below.
            setOnRefreshListener { getSystemRecommendHabitus() }

            // 关闭加载更多
            setEnableLoadMore(false)

            // Fires the refresh once, so the list loads as soon as the view is created.
            autoRefresh()
        }

        return binding.root
    }

    /**
     * 获取系统默认推荐的习惯数据
     *
     * @return 当前协程job
     */
    private fun getSystemRecommendHabitus(): Job = addViewModel.getSystemRecommendHabitus { isSucceed, message ->
        binding.refresher.finishRefresh()

        // A successful load with no recommended habits still shows the empty state and the
        // message, and any failure shows the failed state with its message.
        binding.loaderContainer.setLoaderState(
                if (isSucceed) {
                    if (addViewModel.hasRecommendHabitus) {
                        LoaderState.Succeed
                    } else {
                        showToastMessage(message)
                        LoaderState.Empty
                    }
                } else {
                    showToastMessage(message)
                    LoaderState.Failed
                }
        )
    }

    /**
     * 获取当前被选中的习惯id列表
     * @return [List<Long>]
     */
    private val selectedHabitusIds: List<Long>
        get() {
            val results = arrayListOf<Long>()
            // Walks every group in adapter order and keeps the ids of selected habits. Groups with
            // a null habit list and habits with a null id are skipped, so the result can be empty.
            recommendAdapter.dataSource.forEach { item ->
                item.habits
                        ?.filter { it.isSelected }
                        ?.mapNotNull { it.id }
                        ?.takeIf { it.isNotEmpty() }
                        ?.also { results.addAll(it) }
            }
            return results
        }

    /**
     * 添加关联的习惯
     */
    fun addHabitusRecords() {
        // The confirm tap is tracked before the request, whatever the outcome.
        AnalyticsTracker.singleton().trackUserAddHabitusConfirm(1)

        showLoadingDialog()
        // The selected ids are read once, at call time. On success the host is cast to
        // HabitusAddActivity and closed with goBackToHistory(-1), so this fragment must only be
        // hosted by that activity.
        addViewModel.addMyHabitusRecordByRecommend(selectedHabitusIds) { isSucceed, message ->
            dismissLoadingDialog()

            if (isSucceed) {
                AnalyticsTracker.singleton().trackUserHabitusSourceFrom(1)

                (requireActivity() as HabitusAddActivity).goBackToHistory(-1)
            } else {
                showToastMessage(message)
            }
        }
    }
}
