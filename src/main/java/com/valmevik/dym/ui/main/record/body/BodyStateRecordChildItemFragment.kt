/*
 * Shows one page of choice items in a four-column grid, with spacing that depends on the screen
 * aspect. A tap plays a sound, flips the tapped item's selection, refreshes the grid and, if the
 * item has a weigh value, reports it to analytics under a method chosen by the choice title. An
 * event-bus subscriber clears every selection on this page when the clear event arrives.
 */
package com.valmevik.dym.ui.main.record.body

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.event.OnBodyStateRecordSelectedStateCleared
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.ItemForBannerGridStyleBinding
import com.valmevik.dym.ui.adapter.record.BodyStateRecordChildAdapter
import com.valmevik.dym.utils.app.AppUtils
import com.valmevik.dym.utils.sound.SoundEffectsTool
import com.telvilia.framework.utils.view.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BodyStateRecordChildItemFragment : BaseFragment() {

    private val binding: ItemForBannerGridStyleBinding by FragmentViewBinding(ItemForBannerGridStyleBinding::class.java, this)

    private val choice by lazy {
        requireArguments().getParcelable<MensesRecordChoiceInfo>("choice")
    }

    private val dataSource by lazy {
        requireArguments().getParcelableArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>("dataSource")
    }

    override val isEventBusEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {

        binding.gvContent.apply {
            numColumns = 4
            // Special-aspect screens get wider and taller gaps between cells.
            horizontalSpacing = DensityUtils.toPxDimensionOffset(if (AppUtils.isScreenSpecialAspect(context)) R.dimen.dp_36 else R.dimen.dp_34)
            verticalSpacing = DensityUtils.toPxDimensionOffset(if (AppUtils.isScreenSpecialAspect(context)) R.dimen.dp_30 else R.dimen.dp_21)
            // A null item list gives an empty grid, so the click listener can never fire with a
            // null dataSource.
            adapter = BodyStateRecordChildAdapter(context, ArrayList(dataSource ?: emptyList()), true)
            setOnItemClickListener { _, _, position, _ ->
                // 音效
                SoundEffectsTool.singleton().playNoteRecordTapSoundEffect()
                // The position indexes the argument list directly, which relies on the adapter
                // having been built from that same list in the same order.
                dataSource!![position].apply {
                    isSelected = !isSelected
                    (adapter as BodyStateRecordChildAdapter).notifyDataSetChanged()
                    // With a null weigh nothing is tracked, and a title outside the four listed
                    // ones also sends nothing.
                    weigh?.let {
                        val tracker = AnalyticsTracker.singleton()
                        when (choice?.title) {
                            "身体" -> tracker.trackUserBodyChoiceClick(it)
                            "胸部" -> tracker.trackUserChestLevel(it)
                            "习惯" -> tracker.trackUserLifeHabit(it)
                            "生理" -> tracker.trackUserPhysiologyChoiceClick(it)
                        }
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * 选择状态清除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedBodyStateRecordSelectedStateCleared(e: OnBodyStateRecordSelectedStateCleared) {
        // The adapter is checked for null because the event can arrive before onCreateView has set
        // it. Delivery on the main thread lets the grid be touched directly; the adapter's own
        // list is cleared and then redrawn.
        if (binding.gvContent.adapter != null) {
            (binding.gvContent.adapter as BodyStateRecordChildAdapter).dataSource.forEach {
                it.isSelected = false
            }
            (binding.gvContent.adapter as BodyStateRecordChildAdapter).notifyDataSetChanged()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            info: MensesRecordChoiceInfo?,
            dataSource: ArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>,
        ) =
            BodyStateRecordChildItemFragment().apply {
                // The keys must match those read by the choice and dataSource properties.
                arguments = bundleOf(
                    "choice" to info,
                    "dataSource" to dataSource,
                )
            }

    }
}
