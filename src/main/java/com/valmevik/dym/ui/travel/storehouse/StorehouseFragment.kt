/*
 * Shows a pull-to-refresh list of the user's stored goods of one type, with the type read from the
 * arguments that newInstance writes. initLoad starts a refresh. The refresh listener calls
 * getThingsList, which asks StorehouseViewModel for the list. The list then reaches the adapter
 * through the thingsList observer, while the completion callback ends the refresh and picks the
 * loader state. The empty-state button opens the staging post screen with request code 65551, and
 * any result carrying that code refreshes the list again.
 */
package com.valmevik.dym.ui.travel.storehouse

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType.Companion.toTravelStagingPostGoodsType
import com.valmevik.dym.databinding.FragmentTravelStorehouseBinding
import com.valmevik.dym.ui.adapter.travel.StorehouseAdapter
import com.valmevik.dym.uim.travel.StorehouseViewModel
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.addLinearItemDivider
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage
import com.telvilia.framework.utils.view.setOnSingleTapListener
import kotlinx.coroutines.Job

/**
 * 我的仓库 - items 的管理
 */
class StorehouseFragment : BaseFragment() {

    private val binding by FragmentViewBinding(FragmentTravelStorehouseBinding::class.java, this)

    private val sthAdapter by lazy { StorehouseAdapter(requireActivity()) }

    private val viewModel by viewModels<StorehouseViewModel>()

    // Falls back to Fuel when the argument is missing or unknown
    private val goodsType by lazy {
        val value = requireArguments().getString("goods_type")
        // The key "goods_type" must match the one written in newInstance; the stored string is
        // turned back into the enum with toTravelStagingPostGoodsType.
        value?.let { it.toTravelStagingPostGoodsType() } ?: TravelStagingPostGoodsType.Fuel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each list the view model emits replaces the adapter's whole data set; the loader state
        // is set separately in getThingsList.
        viewModel.thingsList.observe(viewLifecycleOwner, {
            sthAdapter.resetDataSource(it)
        })

        //<editor-fold defaultstate="collapsed" desc="界面的初始化">
        with(binding) {
            // The button is forced visible, so the empty state always offers a way to the staging
            // post.
            lcEmpty.btnGo.apply {
                visibility = View.VISIBLE
                setOnSingleTapListener {
                    gotoStagingPostActivity()
                }
            }

            rvThings.apply {
                applyLinearLayoutManager()
                val space = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.dp_12))
                addLinearItemDivider(dividerHeight = space)
                setNotSupportsChangeAnimations()
                adapter = sthAdapter
            }

            refresher.apply {
                setEnableLoadMore(false)
                // Refreshing is the only path to getThingsList, so every load, including the
                // first, goes through this listener.
                setOnRefreshListener { getThingsList() }
            }
        }
        //</editor-fold>

        return binding.root
    }

    override fun initLoad() {
        super.initLoad()

        //第一次进来，置为成功状态
        binding.loaderContainer.setLoaderState(LoaderState.Succeed)
        // The list starts out empty under the Succeed state, and this call starts the first load
        // through the refresh listener.
        binding.refresher.autoRefresh()
    }

    //<editor-fold defaultstate="collapsed" desc="返回数据">
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //<editor-fold defaultstate="collapsed" desc="自动刷新">
        when (requestCode) {
            // This matches the request code used in gotoStagingPostActivity, so coming back from
            // that screen reloads the list whatever the resultCode is.
            65551 -> {
                binding.refresher.autoRefresh()
            }
        }
        //</editor-fold>
    }
    //</editor-fold>

    private fun getThingsList(): Job = viewModel.getThingsList(goodsType) { succeed, message ->
        with(binding) {
            refresher.finishRefresh()
            refresher.finishLoadMore()

            // Success with items gives Succeed, success with no items gives Empty, and failure
            // shows the message as a toast and gives Failed.
            loaderContainer.setLoaderState(if (succeed) {
                if (viewModel.hasThings) LoaderState.Succeed else LoaderState.Empty
            } else {
                showToastMessage(message)
                LoaderState.Failed
            })
        }
    }

    //<editor-fold defaultstate="collapsed" desc="界面跳转">
    private fun gotoStagingPostActivity() {
        navigateForward("/travel/staging_post", 65551)
    }
    //</editor-fold>

    companion object {
        @JvmStatic
        fun newInstance(type: TravelStagingPostGoodsType): StorehouseFragment = StorehouseFragment().apply {
            // Only the enum's value string is stored, under the same key that goodsType reads.
            arguments = bundleOf("goods_type" to type.value)
        }
    }
}
