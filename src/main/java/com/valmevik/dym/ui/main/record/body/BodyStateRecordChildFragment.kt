/*
 * Splits the item list of a parcelled choice into pages of eight and builds one
 * BodyStateRecordChildItemFragment per page. It shows those pages in a ViewPager banner whose
 * height comes from the arguments, with a dot indicator that follows the selected page.
 * newInstance writes the arguments, and the lazy properties read them on first use inside
 * onCreateView, so the fragment must carry these keys before its view is created.
 */
package com.valmevik.dym.ui.main.record.body

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.core.ui.BaseFragment
import com.valmevik.dym.data.http.record.MensesRecordChoiceInfo
import com.valmevik.dym.databinding.FragmentBodyStateRecordChildBinding
import com.telvilia.framework.adapter.FragmentPagerAdapter
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils

class BodyStateRecordChildFragment : BaseFragment() {

    private val binding: FragmentBodyStateRecordChildBinding by FragmentViewBinding(FragmentBodyStateRecordChildBinding::class.java, this)

    private val isScreenSpecialAspect by lazy {
        requireArguments().getBoolean("isScreenSpecialAspect", false)
    }

    private val bannerHeight by lazy {
        requireArguments().getInt("bannerHeight", 0)
    }

    private val choice by lazy {
        requireArguments().getParcelable<MensesRecordChoiceInfo>("choice")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ConstraintLayout {

        // 将数据每8个分为一段
        val dataSource = choice?.infos?.toMutableList() ?: mutableListOf()
        // Each inner list is one page. For example, 19 items give pages of 8, 8 and 3, and an
        // empty or null item list gives no pages at all.
        val spiltList = mutableListOf<MutableList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>>()
        dataSource.forEachIndexed { index, info ->
            if (index % 8 == 0) {
                spiltList.add(mutableListOf(info))
            } else {
                // index / 8 always names an existing page, because that page was added at its
                // first index, where index % 8 == 0 (for example, index 13 joins the page opened
                // at index 8).
                spiltList[index / 8].add(info)
            }
        }

        // 设置banner的内容
        val fragments = spiltList.map {
            // Each page is wrapped in an ArrayList because the item fragment stores it as a
            // parcelable array list in its arguments; the whole choice travels with it so the page
            // can read the title.
            BodyStateRecordChildItemFragment.newInstance(choice, ArrayList<MensesRecordChoiceInfo.MensesRecordChoiceItemInfo>(it))
        }.toMutableList()
        val banner = binding.bannerChoice
        banner.isClickable = false

        // 这里需要修改下banner的高度
        banner.layoutParams = (banner.layoutParams as FrameLayout.LayoutParams).apply {
            // The cast requires the banner's parent to be a FrameLayout. A special-aspect screen
            // gets 1.5 times the passed height, for example 200 becomes 300; otherwise the height
            // is used as is.
            height = if (!isScreenSpecialAspect) {
                bannerHeight
            } else {
                (bannerHeight / 2.00f * 3.00f).toInt()
            }
        }

        // banner设置适配器
        banner.adapter = FragmentPagerAdapter(childFragmentManager, fragments)
        // The indicator is not bound to the pager, so each page change pushes the new position
        // into its config and invalidates it to redraw.
        banner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.bannerIndicator.apply {
                    indicatorConfig.setCurrentPosition(position)
                    invalidate()
                }
            }
        })
        // There is one dot per page and the first dot starts selected, which matches the pager's
        // initial page; with no pages the indicator has zero dots.
        binding.bannerIndicator.indicatorConfig
            .setIndicatorSize(fragments.size)
            .setNormalColor(AppUtils.getColorById(actInstance, R.color.grey_400))
            .setSelectedColor(AppUtils.getColorById(actInstance, R.color.pink_500))
            .setIndicatorSpace(DensityUtils.toPxDimensionSize(R.dimen.dp_12))
            .setSelectedWidth(DensityUtils.toPxDimensionSize(R.dimen.dp_6))
            .setNormalWidth(DensityUtils.toPxDimensionSize(R.dimen.dp_6))
            .setCurrentPosition(0)

        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(
            isScreenSpecialAspect: Boolean,
            bannerHeight: Int,
            choice: MensesRecordChoiceInfo?,
        ) = BodyStateRecordChildFragment().apply {
            // These keys must match the ones the lazy properties read; a missing key falls back to
            // false, 0 or null.
            arguments = bundleOf(
                "isScreenSpecialAspect" to isScreenSpecialAspect,
                "bannerHeight" to bannerHeight,
                "choice" to choice,
            )
        }
    }
}
