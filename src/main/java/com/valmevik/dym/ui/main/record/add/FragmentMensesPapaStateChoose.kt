/*
 * Shows a grid of choices from the activity-scoped MensesRecordAddViewModel, under a header
 * illustration that depends on whether menses is coming. onCreateView fills the titles, adjusts
 * spacing on screens where isScreenSpecialAspect is false, mounts one of two lazily built headers,
 * and binds the grid adapter to the view model's choice items. Item clicks toggle selection inside
 * fixed groups of positions, then refresh the adapter. Tapping either header image toggles the
 * bubble texts on both headers through one shared flag. An EventBus event for the coming/arrived
 * choice swaps the header and reloads the titles.
 */
package com.valmevik.dym.ui.main.record.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.adapter.record.MensesPapaChoiceAdapter
import com.valmevik.dym.data.event.OnChooseMensesStateChanged
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.FragmentMensesPapaStateChooseBinding
import com.valmevik.dym.databinding.HeaderForMensesPapaStateChoose0Binding
import com.valmevik.dym.databinding.HeaderForMensesPapaStateChoose1Binding
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.telvilia.framework.ui.widget.listview.ExpandedGridView
import com.telvilia.framework.utils.view.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentMensesPapaStateChoose : BaseFragment() {

    companion object {
        const val TAG = "FragmentMensesPapaStateChoose"
    }

    /**
     * 页面视图绑定器
     */
    private val binder: FragmentMensesPapaStateChooseBinding by FragmentViewBinding(
        FragmentMensesPapaStateChooseBinding::class.java,
        this
    )

    /**
     * ActivityViewModel
     */
    private val recordAddViewModel: MensesRecordAddViewModel by viewModels({ requireActivity() })

    /**
     * 气泡提示信息是否显示
     */
    private var isBubbleMessageVisible: Boolean = false

    /**
     * Built once per fragment instance on first access and reused for later views, so its bubble
     * visibility and layout tweaks persist. On non-special screens the ratio "H,360:232" makes
     * height follow width, e.g. a 360 px wide image is 232 px tall, and a smaller image and bubble
     * margins match it.
     */
    private val header0Binder: HeaderForMensesPapaStateChoose0Binding by lazy {
        HeaderForMensesPapaStateChoose0Binding.inflate(layoutInflater).apply {
            if (requireActivity().isScreenSpecialAspect().not()) {
                // 特殊处理顶部插画视图
                imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:232"
                }
                imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_4_small)
                tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_126)
                }
                tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_69)
                }
            }
        }
    }

    /**
     * Header for the arrived case, built the same way as header0Binder but with its own image and
     * bubble margins.
     */
    private val header1Binder: HeaderForMensesPapaStateChoose1Binding by lazy {
        HeaderForMensesPapaStateChoose1Binding.inflate(layoutInflater).apply {
            if (requireActivity().isScreenSpecialAspect().not()) {
                // 特殊处理顶部插画视图
                imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:232"
                }
                imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_4_small_1)
                tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_55)
                }
                tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_61)
                }
            }
        }
    }

    /**
     * EventBus 是否打开
     */
    override val isEventBusEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binder.apply {
            // 读取标题文字内容
            loadPageTitleAndSubTitle()
            // The title is pushed down only on non-special screens; special screens keep the
            // layout's own margin.
            if (requireActivity().isScreenSpecialAspect().not()) {
                // 特殊处理标题视图
                binder.tvPapaTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_19)
                }
            }

            // Both headers get the same handler, so whichever one is mounted toggles the shared
            // isBubbleMessageVisible flag.
            header0Binder.imgBgTopper.setOnClickListener { showOrHideBubbleMessage() }
            header1Binder.imgBgTopper.setOnClickListener { showOrHideBubbleMessage() }

            // 填充顶部页眉View
            setHeaderViewContent(recordAddViewModel.mensesIsComingValue)

            // 加载 GridView Adapter
            val dataSource: MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo> =
                recordAddViewModel.papaChoice.value?.infos?.toMutableList() ?: mutableListOf()
            // toMutableList copies the list but not its items, so isSelected changes made on click
            // are seen by the items held in the view model. With no papaChoice the grid is empty.
            binder.gvContent
                .apply {
                    // gridview 边距指标配置
                    horizontalSpacing = DensityUtils.toPxDimensionOffset(
                        if (context.isScreenSpecialAspect()) R.dimen.dp_36 else R.dimen.dp_34
                    )
                    // Special screens get 36/30 spacing, others 34/21, both horizontal/vertical.
                    verticalSpacing = DensityUtils.toPxDimensionOffset(
                        if (context.isScreenSpecialAspect()) R.dimen.dp_30 else R.dimen.dp_21
                    )
                    // 加载 Adapter
                    adapter = MensesPapaChoiceAdapter(requireContext(), dataSource)
                    // 设置 ItemClick
                    setOnItemClickListener { _, _, position, _ ->
                        onItemClick(this, position, dataSource)
                    }
                }
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Titles are read again here from papaMessage, as they were in onCreateView.
        super.onViewCreated(view, savedInstanceState)

        // 读取标题文字内容
        loadPageTitleAndSubTitle()
    }

    /**
     * 显示主标题，副标题
     */
    private fun loadPageTitleAndSubTitle() {
        // When papaMessage is null the title views keep whatever text they had.
        recordAddViewModel.papaMessage?.apply {
            binder.tvTitle.text = title
            binder.tvSubTitle.text = content
        }
    }

    /**
     * 设置页眉内容
     *
     * @param isMensesComing Boolean true-姨妈将至，否则为姨妈已至
     */
    private fun setHeaderViewContent(isMensesComing: Boolean) {
        binder.clHeaderContainer
            .apply {
                // Clearing first keeps at most one header in the container.
                removeAllViews()

                val headerView: View = if (isMensesComing) {
                    header0Binder.root
                } else {
                    header1Binder.root
                }
                // Full width with wrapped height, pinned to the container's top and bottom.
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = R.id.cl_header_container
                    bottomToBottom = R.id.cl_header_container
                }
                // A header kept from an earlier view may still sit in that view's container.
                (headerView.parent as? ViewGroup)?.removeView(headerView)
                addView(headerView, params)
            }
    }

    /**
     * GridView Item Click
     *
     * @param gridView ExpandedGridView
     * @param position Int
     * @param list MutableList<MensesRecordChoiceItemInfo>
     */
    private fun onItemClick(
        gridView: ExpandedGridView,
        position: Int,
        list: MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>
    ) {
        // The click is tracked for every position, including ones outside the handled groups.
        AnalyticsTracker.singleton().trackUserPapaChoiceClick(position)
        // Positions form single-choice groups {0,1}, {2,3} and {4,5,6}; a tap toggles the tapped
        // item and clears the others in its group. Example: with 4 selected, tapping 5 gives
        // 4=false, 5=true, 6=false; tapping 5 again leaves all three false. Each group's indices
        // must exist in the list. Positions from 7 up change nothing but still refresh the
        // adapter.
        when (position) {
            in 0..1 -> {
                if (position == 0) {
                    list[0].isSelected = !list[0].isSelected
                    list[1].isSelected = false
                } else {
                    list[0].isSelected = false
                    list[1].isSelected = !list[1].isSelected
                }
            }
            in 2..3 -> {
                if (position == 2) {
                    list[2].isSelected = !list[2].isSelected
                    list[3].isSelected = false
                } else {
                    list[2].isSelected = false
                    list[3].isSelected = !list[3].isSelected
                }
            }
            in 4..6 -> {
                when (position) {
                    4 -> {
                        list[4].isSelected = !list[4].isSelected
                        list[5].isSelected = false
                        list[6].isSelected = false
                    }
                    5 -> {
                        list[4].isSelected = false
                        list[5].isSelected = !list[5].isSelected
                        list[6].isSelected = false
                    }
                    else -> {
                        list[4].isSelected = false
                        list[5].isSelected = false
                        list[6].isSelected = !list[6].isSelected
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
        (gridView.adapter as MensesPapaChoiceAdapter).notifyDataSetChanged()
    }

    /**
     * 显示/隐藏气泡提示文本
     */
    private fun showOrHideBubbleMessage() {
        // All four bubble views take their visibility from the flag before it flips, so both
        // headers stay in step even after a swap.
        binder.apply {
            header0Binder.tvGirlBubbleMsg.visibility =
                if (isBubbleMessageVisible) View.GONE else View.VISIBLE
            header0Binder.tvRabbitBubbleMsg.visibility =
                if (isBubbleMessageVisible) View.GONE else View.VISIBLE
            header1Binder.tvGirlBubbleMsg.visibility =
                if (isBubbleMessageVisible) View.GONE else View.VISIBLE
            header1Binder.tvRabbitBubbleMsg.visibility =
                if (isBubbleMessageVisible) View.GONE else View.VISIBLE
            // Flipped only after the views are set; afterwards true means the bubbles are showing.
            isBubbleMessageVisible = !isBubbleMessageVisible
            // The second argument is the negation of the new flag, which is the state before the
            // tap: showing the bubbles passes false.
            AnalyticsTracker.singleton().trackUserAddRecordShowBubbleMessage(
                3,
                isBubbleMessageVisible.not()
            )
        }
    }

    /**
     * 注册事件总线，用于判断当姨妈将至或已至切换后，将页内容置响应修改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedChooseMensesStateChanged(event: OnChooseMensesStateChanged) {
        // The event's isComing chooses header0Binder when true and header1Binder when false.
        if (event.isComing) {
            setHeaderViewContent(true)
        } else {
            setHeaderViewContent(false)
        }
        // 标题信息和副标题信息置响应改变
        recordAddViewModel.papaMessage?.apply {
            binder.tvTitle.text = title
            binder.tvSubTitle.text = content
        }
    }

}
