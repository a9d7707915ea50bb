/*
 * Mood-state step of the add-menses-record flow. It reads and writes a view model scoped to the
 * host activity, so choices and messages are shared with the rest of the flow. onCreateView fits
 * the layout to the screen aspect and picks one of two lazily inflated headers based on whether
 * menses has come. It shows the selected mood's image and splits the mood choices into six-item
 * banner pages. Tapping a header background toggles its bubble messages. An EventBus event swaps
 * the header and refreshes the title and subtitle.
 */
package com.valmevik.dym.ui.main.record.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.plugin.analysis.AnalyticsTracker
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.adapter.record.MensesTextChoiceAdapter
import com.valmevik.dym.data.event.OnChooseMensesStateChanged
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.FragmentMensesMoodStateChooseBinding
import com.valmevik.dym.databinding.HeaderForMensesMoodStateChoose0Binding
import com.valmevik.dym.databinding.HeaderForMensesMoodStateChoose1Binding
import com.valmevik.dym.uim.main.record.MensesRecordAddViewModel
import com.valmevik.dym.utils.app.isScreenSpecialAspect
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新增经期记录-选择流程 - 心情状态选择
 */
class FragmentMensesMoodStateChoose : BaseFragment() {

    companion object {
        const val TAG = "FragmentMensesMoodStateChoose"
    }

    private val binder: FragmentMensesMoodStateChooseBinding by FragmentViewBinding(
        FragmentMensesMoodStateChooseBinding::class.java, this
    )
    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    private val recordAddActivity by lazy { requireActivity() as MensesRecordAddActivity }
    private val inflater by lazy { LayoutInflater.from(recordAddActivity) }
    /**
     * The owner is the activity, so this instance is the same one the activity and other fragments
     * of the flow use, and it outlives this fragment's view.
     */
    private val recordAddViewModel: MensesRecordAddViewModel by viewModels({ requireActivity() })
    /**
     * One flag serves both headers, so it is not reset when the header is swapped.
     */
    private var isBubbleMessageVisible: Boolean = false
    override val isEventBusEnabled: Boolean
        get() = true

    /**
     * Inflated on first access and then kept, so its listener and layout tweaks run once. On
     * screens that are not the special aspect, a smaller background is used and the three bubbles'
     * top margins are moved to match it.
     */
    private val header0Binder: HeaderForMensesMoodStateChoose0Binding by lazy {
        HeaderForMensesMoodStateChoose0Binding.inflate(inflater).apply {
            imgBgTopper.setOnClickListener {
                showOrHideBubbleMessage()
            }

            if (!requireActivity().isScreenSpecialAspect()) {
                imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_3_small)
                imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // "H," makes height follow width: at a width of 360dp the image becomes 326dp
                    // tall.
                    dimensionRatio = "H,360:326"
                }
                tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_97)
                }
                tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_72)
                }
                tvMonsterBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_208)
                }
            }
        }
    }

    /**
     * Same as header0Binder but for the not-come state, with only two bubbles and a different
     * background and rabbit margin.
     */
    private val header1Binder: HeaderForMensesMoodStateChoose1Binding by lazy {
        HeaderForMensesMoodStateChoose1Binding.inflate(inflater).apply {
            imgBgTopper.setOnClickListener {
                showOrHideBubbleMessage()
            }

            if (!requireActivity().isScreenSpecialAspect()) {
                imgBgTopper.setImageResource(R.mipmap.bg_for_menses_record_add_3_1_small)
                imgBgTopper.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:326"
                }
                tvGirlBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_97)
                }
                tvRabbitBubbleMsg.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_69)
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder.apply {
            loadPageTitleAndSubTitle()
            // The placeholder gets the same ratio as the small header image, so the header fills
            // it without distortion.
            if (!recordAddActivity.isScreenSpecialAspect()) {
                vPlaceholder.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "H,360:326"
                }
                tvMoodTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DensityUtils.toPxDimensionSize(R.dimen.dp_5)
                }
            }
            // This must run before any tap, because showOrHideBubbleMessage touches the lazy
            // headers directly.
            setHeaderViewContent(recordAddViewModel.mensesIsComingValue)
            // Shows the first selected choice's image. If nothing is selected or its URL is null
            // or empty, imgMood is left unchanged.
            recordAddViewModel.moodChoice.value?.infos?.firstOrNull { it.isSelected }?.run {
                if (!imgUrl.isNullOrEmpty()) {
                    imgMood.displayImage(this@FragmentMensesMoodStateChoose, imgUrl)
                }
            }
            // split the choices into pages of 6 items each
            val dataSource =
                recordAddViewModel.moodChoice.value?.infos?.let { infos ->
                    val pages =
                        mutableListOf<MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>>()
                    // Page index / 6 always exists when reached, because index % 6 == 0 created it
                    // earlier. For 14 items the pages hold 6, 6 and 2, and index 13 goes to
                    // pages[2]. Null infos gives no pages.
                    infos.forEachIndexed { index, item ->
                        if (index % 6 == 0) {
                            pages.add(mutableListOf(item))
                        } else {
                            pages[index / 6].add(item)
                        }
                    }
                    pages
                } ?: mutableListOf()
            bannerChoice.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Fixed height: twice dp_43 plus dp_14, converted to pixels.
                    height =
                        2 * DensityUtils.toPxDimensionSize(R.dimen.dp_43) + DensityUtils.toPxDimensionSize(
                            R.dimen.dp_14
                        )
                }
                adapter = MensesTextChoiceAdapter(
                    requireActivity(),
                    dataSource
                ).apply {
                    // Unlike the initial load, this passes item.imgUrl without an empty check.
                    onSelectedItemChanged = { item ->
                        imgMood.displayImage(
                            this@FragmentMensesMoodStateChoose,
                            item.imgUrl
                        )
                    }
                }
                setIndicator(bannerIndicator, false)
            }
        }
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set again after view creation; both calls do nothing when moodMessage is
        // null.
        loadPageTitleAndSubTitle()
    }

    /**
     * Copies title and content from the shared view model into the two text views; when
     * moodMessage is null they keep their current text.
     */
    private fun loadPageTitleAndSubTitle() {
        recordAddViewModel.moodMessage?.run {
            binder.tvTitle.text = title
            binder.tvSubTitle.text = content
        }
    }

    private fun showOrHideBubbleMessage() {
        val mensesIsComing = recordAddViewModel.mensesIsComingValue
        // Only the header for the current state is changed; bubbles on the other header keep
        // whatever visibility they had.
        if (mensesIsComing) {
            //经期来了的弹出文案
            header0Binder.tvGirlBubbleMsg.visibility =
                if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
            header0Binder.tvRabbitBubbleMsg.visibility =
                if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
            header0Binder.tvMonsterBubbleMsg.visibility =
                if (isBubbleMessageVisible) View.GONE else View.VISIBLE
        } else {
            //经期没来的弹出文案
            header1Binder.tvGirlBubbleMsg.visibility =
                if (!isBubbleMessageVisible) View.VISIBLE else View.GONE
            header1Binder.tvRabbitBubbleMsg.visibility =
                if (isBubbleMessageVisible) View.GONE else View.VISIBLE
        }
        // The flag flips after the visibilities are set. Visibilities are read from the old value:
        // false shows the bubbles, true hides them.
        isBubbleMessageVisible = !isBubbleMessageVisible
        // After the flip, !isBubbleMessageVisible is the pre-tap value, so true is passed when
        // this tap hid the bubbles.
        AnalyticsTracker.singleton()
            .trackUserAddRecordShowBubbleMessage(2, !isBubbleMessageVisible)
    }

    private fun setHeaderViewContent(isComing: Boolean) {
        binder.vPlaceholder.run {
            // A view can have only one parent. Each header is inflated once and reused, so it is
            // detached from any previous parent before adding, or addView would throw.
            removeAllViews()
            val header = when (isComing) {
                true -> header0Binder.root
                else -> header1Binder.root
            }
            (header.parent as? ViewGroup)?.removeView(header)
            // -1 is MATCH_PARENT, so the header fills vPlaceholder in both directions.
            addView(header, FrameLayout.LayoutParams(-1, -1))
        }
    }

    /**
     * Delivered on the main thread because it changes views. It swaps the header for the new state
     * and repeats loadPageTitleAndSubTitle's copy; the bubble flag is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedChooseMensesStateChanged(event: OnChooseMensesStateChanged) {
        setHeaderViewContent(event.isComing)
        recordAddViewModel.moodMessage?.run {
            binder.tvTitle.text = title
            binder.tvSubTitle.text = content
        }
    }
}
