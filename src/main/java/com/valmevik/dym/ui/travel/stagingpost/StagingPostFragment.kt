/*
 * Lists staging-post goods of one type and lets the user buy them with star score, keeping the
 * list, the loading state and the host activity's score in step. The goods type comes from the
 * arguments that newInstance writes. initLoad starts the refresher's auto-refresh, whose listener
 * calls getGoodsList. The view model's goodsList LiveData then refills the adapter, while the
 * request callback sets the loader state. A buy click checks the activity's userStarScore against
 * the price before calling buyGoods, then patches one row and writes the lower score back to the
 * activity, so the host must be a StagingPostActivity.
 */
package com.valmevik.dym.ui.travel.stagingpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType
import com.valmevik.dym.data.enums.TravelStagingPostGoodsType.Companion.toTravelStagingPostGoodsType
import com.valmevik.dym.data.http.travel.StagingPostGoodsInfo
import com.valmevik.dym.databinding.FragmentTravelStagingPostBinding
import com.valmevik.dym.ui.adapter.travel.StagingPostAdapter
import com.valmevik.dym.ui.travel.dialog.NoneStarPayDialog
import com.valmevik.dym.uim.travel.StagingPostViewModel
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.number.stripTrailingZeros
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.addVerticalItemDivider
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage

class StagingPostFragment : BaseFragment() {
    private val binding by FragmentViewBinding(FragmentTravelStagingPostBinding::class.java, this)

    private val stagingPostAdapter: StagingPostAdapter by lazy {
        // Built lazily on first use, with each row's buy button routed to onBuyClick along with
        // the row position.
        StagingPostAdapter(requireActivity()).also { adapter ->
            adapter.onBuyClick = { position, itemData -> onBuyClick(position, itemData) }
        }
    }

    private val viewModel by viewModels<StagingPostViewModel>()

    /**
     * A missing argument, or a conversion that yields null, falls back to Fuel.
     */
    private val goodsType: TravelStagingPostGoodsType by lazy {
        requireArguments().getString("goods_type")
            ?.let { it.toTravelStagingPostGoodsType() }
            ?: TravelStagingPostGoodsType.Fuel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each emission replaces the adapter's whole data set, and the observer is tied to the
        // view's lifecycle rather than the fragment's.
        viewModel.goodsList.observe(viewLifecycleOwner) { stagingPostAdapter.resetDataSource(it) }

        with(binding) {
            lcEmpty.run {
                // The shared empty layout hides its action button here and shows a fixed message
                // instead.
                btnGo.isVisible = false
                tvDataLoadEmpty.text = "补给站里空空的，什么都没有呢"
            }

            rvGoods.run {
                applyLinearLayoutManager()
                addVerticalItemDivider(
                    DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.dp_12))
                )
                adapter = stagingPostAdapter
                setNotSupportsChangeAnimations()
            }

            refresher.run {
                // Only pull-to-refresh is enabled, and each refresh reloads the full list, since
                // there is no paging.
                setEnableLoadMore(false)
                setOnRefreshListener { getGoodsList() }
            }
        }

        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        // autoRefresh fires the refresh listener, so the first load also goes through getGoodsList
        // and shows the refresh animation.
        binding.refresher.autoRefresh()
    }

    private fun onBuyClick(position: Int, itemData: StagingPostGoodsInfo) {
        buyStagingPostGoods(position, itemData)
    }

    private fun getGoodsList() = viewModel.getStagingGoodsList(goodsType) { succeed, message ->
        binding.refresher.finishRefresh().finishLoadMore()
        binding.loaderContainer.setLoaderState(
            when {
                // A successful request that returns no goods shows the empty layout rather than an
                // empty list.
                succeed -> if (viewModel.hasGoods) LoaderState.Succeed else LoaderState.Empty
                else -> {
                    showToastMessage(message)
                    LoaderState.Failed
                }
            }
        )
    }

    private fun buyStagingPostGoods(position: Int, data: StagingPostGoodsInfo) {
        // A null score counts as 0.
        val travelScore = (requireActivity() as StagingPostActivity).userStarScore ?: 0
        // A null or unparseable price becomes 0f, so that item passes the score check below.
        val goodsPrice = data.price
            ?.stripTrailingZeros()
            ?.toFloatOrNull() ?: 0f

        // For example, a score of 50 against a price of "60.00" gives 50 < 60f, which shows the
        // dialog, and no request is sent.
        if (travelScore < goodsPrice) {
            showNoneEnoughStarCoinToPayDialog()
        } else {
            showLoadingDialog("正在提交...")
            viewModel.buyGoods(data.id) { result ->
                dismissLoadingDialog()
                when {
                    result is ApiCallback.Success -> {
                        AnalyticsTracker.singleton().trackSpaceTravelBuySth(goodsType, data.title)

                        // The price is truncated toInt here, although the check above used the
                        // float. With a score of 100 and a price of 12.5, the new score is 100 -
                        // 12 = 88.
                        val currentScore = travelScore - goodsPrice.toInt()
                        // A new item with the raised owned count replaces the old one in the
                        // adapter's data: the row redraws only for a new instance (strong skipping).
                        stagingPostAdapter.update(
                            data.copy(userNums = (data.userNums ?: 0) + 1),
                            position,
                            true
                        )
                        (requireActivity() as StagingPostActivity).setTravelScore(currentScore)
                        showToastMessage("购买成功")
                    }
                    // The server's 422 code is handled like the local check and shows the same
                    // insufficient-score dialog.
                    result.code == 422 -> {
                        showNoneEnoughStarCoinToPayDialog()
                    }
                    else -> {
                        showToastMessage(result.message)
                    }
                }
            }
        }
    }

    private fun showNoneEnoughStarCoinToPayDialog() {
        NoneStarPayDialog.show(requireActivity())
    }

    companion object {
        /**
         * The type's value is stored under "goods_type", the key that goodsType reads back.
         */
        @JvmStatic
        fun newInstance(type: TravelStagingPostGoodsType): StagingPostFragment {
            val fragment = StagingPostFragment()
            fragment.arguments = bundleOf(
                "goods_type" to type.value
            )
            return fragment
        }
    }
}
