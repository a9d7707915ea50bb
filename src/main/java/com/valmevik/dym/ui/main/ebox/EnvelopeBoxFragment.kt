package com.valmevik.dym.ui.main.ebox

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.route.navigateForward
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.enums.EnvelopeMessageType
import com.valmevik.dym.data.enums.EnvelopeMessageType.Companion.toEnvelopeMessageType
import com.valmevik.dym.data.http.ebox.EnvelopeListInfo
import com.valmevik.dym.databinding.FragmentEnvelopeBoxBinding
import com.valmevik.dym.ui.adapter.ebox.EnvelopeMessageAdapter
import com.valmevik.dym.uim.main.ebox.EnvelopeBoxViewModel
import com.valmevik.dym.utils.base.communicateWithAdapter
import com.valmevik.dym.utils.base.toMensesAliasString
import com.telvilia.api.resp.ApiCallback
import com.telvilia.framework.ui.widget.container.LoaderState
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.app.HiLogger
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.addLinearItemDivider
import com.telvilia.framework.utils.view.applyLinearLayoutManager
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.showToastMessage
import kotlinx.coroutines.Job

/**
 * <pre>
 * @describe: 信封信件界面碎片视图
 * </pre>
 */
class EnvelopeBoxFragment : BaseFragment() {

    private var operatorItemIndex: Int? = null
    private val binding by FragmentViewBinding(FragmentEnvelopeBoxBinding::class.java, this)
    private val boxViewModel by viewModels<EnvelopeBoxViewModel>()
    private val envelopeAdapter by lazy {
        EnvelopeMessageAdapter(requireActivity(), boxViewModel.envelopeMsgList)
            .apply {
                onItemClick = { itemData: EnvelopeListInfo, position: Int ->
                    this@EnvelopeBoxFragment.onItemClick(itemData, position)
                }
                onItemDeleteClick = { itemData: EnvelopeListInfo, position: Int ->
                    AnalyticsTracker.singleton()
                        .trackUserDelEnvelope()
                    this@EnvelopeBoxFragment.onItemDeleteClick(itemData, position)
                }
            }
    }

    private val envelopeMessageType: EnvelopeMessageType by lazy {
        // When the argument is missing, the type falls back to Rabbit.
        val envelopeType = requireArguments().getString(
            KEY_ARG_ENVELOPE_TYPE,
            EnvelopeMessageType.Rabbit.value
        )
        envelopeType.toEnvelopeMessageType()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = binding
        val activity = requireActivity() as EnvelopeBoxActivity
        val boxViewModel = boxViewModel

        boxViewModel.setEnvelopeMessageType(envelopeMessageType)
        boxViewModel.envelopeMsgList.communicateWithAdapter(
            envelopeAdapter
        )
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        boxViewModel.rabbitMsgUnreadCount.observe(viewLifecycleOwner) {
            activity.setRabbitMsgUnreadCount(it)
        }
        boxViewModel.owlMsgUnreadCount.observe(viewLifecycleOwner) {
            activity.setOwlMsgUnreadCount(it)
        }
        boxViewModel.duckMsgUnreadCount.observe(viewLifecycleOwner) {
            activity.setDuckMsgUnreadCount(it)
        }

        /*设置空状态显示的文本*/
        binding.lcEmpty.tvDataLoadEmpty.text = when (envelopeMessageType) {
            EnvelopeMessageType.Rabbit ->
                getString(R.string.activity_envelope_box_empty_data_rabbit)
            EnvelopeMessageType.Duck ->
                getString(R.string.activity_envelope_box_empty_data_duck)
            EnvelopeMessageType.Owl ->
                getString(R.string.activity_envelope_box_empty_data_owl)
                    .toMensesAliasString()
        }

        /*RecyclerView 基础设置*/
        binding.rvMessage.apply {
            applyLinearLayoutManager()
            setNotSupportsChangeAnimations()
            addLinearItemDivider(
                dividerHeight = DensityUtils.getPx2dip(DensityUtils.toPxDimensionSize(R.dimen.dp_22))
            )
            adapter = envelopeAdapter
        }

        /*对下拉刷新控件布局进行调整*/
        (binding.refresher.layoutParams as ConstraintLayout.LayoutParams).apply {
            /*按屏幕宽度计算 marginBottom*/
            val adjustValue = (AppUtils.getScreenWidth(activity) / 3.4285715f / 3f).toInt()
            // Start, top and end margins are kept, and only the bottom is replaced. For a 1080 px
            // screen width: 1080 / 3.4285715 ≈ 315, then / 3 = 105.
            updateMarginsRelative(marginStart, topMargin, marginEnd, adjustValue)
        }.run {
            // Assigning the params back applies the new margin.
            binding.refresher.layoutParams = this
        }

        /*设置下拉刷新事件监听*/
        binding.refresher.setOnRefreshListener { getEnvelopeMsgList(true) }
        /*设置加载更多事件监听*/
        binding.refresher.setOnLoadMoreListener { getEnvelopeMsgList(false) }

        return binding.root
    }

    override fun initLoad() {
        super.initLoad()
        // autoRefresh fires the refresh listener, which makes the first call to
        // getEnvelopeMsgList(true).
        binding.refresher.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the detail page are handled, which is opened with this same request
        // code in onItemClick. The recorded index is cleared afterwards whether or not data came
        // back.
        if (requestCode == 65538) {
            /*判断是否传递了文档发生操作更改*/
            if (operatorItemIndex != null && data != null && data.hasExtra("data")) {
                val itemData = data.getParcelableExtra<EnvelopeListInfo>("data")
                if (itemData != null) {
                    // The index was recorded when the item was clicked. The item there is replaced
                    // with the copy the detail page returned.
                    envelopeAdapter.replaceItemSource(operatorItemIndex!!, itemData)
                }
            }
            operatorItemIndex = null
        }
    }

    fun onItemClick(itemData: EnvelopeListInfo, position: Int) {
        AnalyticsTracker.singleton()
            .trackShowEnvelopeContent()

        /*记录操作的数据索引*/
        operatorItemIndex = position

        /*未读时标记为已读*/
        if (itemData.isRead == null || itemData.isRead != 1) {
            setEnvelopeContentToRead(itemData, position)
        }

        /*跳转到信件详情页*/
        navigateForward(
            "/app/ebox/detail",
            65538
        ) {
            withParcelable(
                "content_info", itemData
            )
            withTransition(R.anim.fade_in, 0)
        }
    }

    fun onItemDeleteClick(itemData: EnvelopeListInfo, position: Int) {
        boxViewModel.deleteEnvelope(itemData.id) { result ->
            if (result is ApiCallback.Success) {
                /*当前如果是只剩下一条数据时，就不再分别发送某一项被移除通知，而是直接刷新*/
                if (envelopeAdapter.dataSource.size == 1) {
                    envelopeAdapter.dataSource.clear()
                    envelopeAdapter.notifyDataSetChanged()

                    /*显示本地空数据状态视图*/
                    binding.loaderContainer.setLoaderState(LoaderState.Empty)
                } else {
                    // Position is the adapter index from the click, so it must still match the
                    // list when the delete result arrives.
                    envelopeAdapter.dataSource.removeAt(position)
                    envelopeAdapter.notifyItemRemoved(position)
                }
                showToastMessage("删除成功")
            } else {
                showToastMessage(result.message)
            }
        }
    }

    private fun setEnvelopeContentToRead(itemData: EnvelopeListInfo, position: Int): Job {
        return boxViewModel.setEnvelopeContentRead(itemData.id) { result ->
            if (result is ApiCallback.Success) {
                /*未读消息数量递减*/
                when (itemData.type?.let { it.toEnvelopeMessageType() }) {
                    EnvelopeMessageType.Rabbit -> boxViewModel.rabbitMsgUnreadCount.apply {
                        // The count is clamped so it never goes below zero. For example, 0 - 1 =
                        // -1 is stored as 0.
                        val value = boxViewModel.rabbitMsgUnreadCountValue - 1
                        setValue(if (value < 0) 0 else value)
                    }
                    EnvelopeMessageType.Duck -> boxViewModel.duckMsgUnreadCount.apply {
                        val value = boxViewModel.duckMsgUnreadCountValue - 1
                        setValue(if (value < 0) 0 else value)
                    }
                    EnvelopeMessageType.Owl -> boxViewModel.owlMsgUnreadCount.apply {
                        val value = boxViewModel.owlMsgUnreadCountValue - 1
                        setValue(if (value < 0) 0 else value)
                    }
                    null -> {}
                }
                // itemData is changed in place before it replaces the adapter item.
                envelopeAdapter.replaceItemSource(position, itemData.apply { isRead = 1 })
            }
        }
    }

    private fun getEnvelopeMsgList(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh resets paging before fetching, so the first page is loaded again.
            boxViewModel.setPageToInit()
        }
        boxViewModel.getEnvelopeList { success, message ->
            try {
                // The result can arrive after the fragment has left its activity. If so,
                // requireActivity throws, and the exception is caught and logged below.
                if (requireActivity().isFinishing ||
                    !isViewAttached
                ) return@getEnvelopeList
                if (!success) {
                    showToastMessage(message)
                } else {
                    // The "no more data" toast is shown only after a successful load-more that
                    // reached the last page.
                    if (success && !isRefresh && boxViewModel.isLastPage) {
                        showToastMessage(R.string.app_default_data_no_more)
                    }
                }

                /*下拉刷新或是加载更多事件的结束*/
                if (isRefresh) binding.refresher.finishRefresh()
                else binding.refresher.finishLoadMore()

                /*调整状态视图的更改*/
                binding.loaderContainer.setLoaderState(when {
                    /*没有数据时区分空数据与加载失败*/
                    !boxViewModel.hasEnvelopeMsg -> {
                        // An empty list counts as Empty only when the request succeeded. Otherwise
                        // it shows Failed.
                        if (success) LoaderState.Empty
                        else LoaderState.Failed
                    }
                    else -> LoaderState.Succeed
                })
            } catch (e: Exception) {
                HiLogger.singleton().printStackTrace(e)
            }
        }
    }

    companion object {
        private const val KEY_ARG_ENVELOPE_TYPE = "envelope_type"

        @JvmStatic
        fun newInstance(type: EnvelopeMessageType): EnvelopeBoxFragment = EnvelopeBoxFragment().apply {
            // This key must match KEY_ARG_ENVELOPE_TYPE, which is what envelopeMessageType reads.
            arguments = bundleOf("envelope_type" to type.value)
        }
    }
}
