/*
 * Shows a titled report page with previous and next arrows above a ViewPager2, and forwards arrow
 * taps and page changes to the host through three nullable callbacks. Each constructor calls
 * initializer. It reads the optional XML attributes, fills in the title and period, and wires the
 * arrows. It also passes the pager's inner RecyclerView to setNotSupportsChangeAnimations and
 * sizes the pager height from the image count and size. The host then supplies adapter and moves
 * pages through currentItemPosition or setCurrentItemPosition, while the page callback keeps the
 * previous position in mPagePosition.
 */
package com.valmevik.dym.ui.common.widget.project

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hi.dhl.binding.viewbind.ViewGroupViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.ItemForReportInfoStatusBinding
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setNotSupportsChangeAnimations
import com.telvilia.framework.utils.view.setOnSingleTapListener

/**
 * 报告中心  成长状态  -- 页面
 */
class ReportInfoStatusItemView : FrameLayout {

    /**
     * Runs on a single tap of imgPre; this view does not change the page itself, so the host must.
     */
    var onPreClick: (() -> Unit)? = null

    var onNextClick: (() -> Unit)? = null

    /**
     * Receives the previously selected position followed by the newly selected one.
     */
    var onPageChanged: ((fromPage: Int, toPage: Int) -> Unit)? = null

    private val binding: ItemForReportInfoStatusBinding by ViewGroupViewBinding(
        ItemForReportInfoStatusBinding::class.java,
        LayoutInflater.from(this.context)
    )

    /**
     * Number of image rows the pager height is sized for; stays 1 when the attribute is absent.
     */
    private var mImageCount: Int = 1

    private var mImageDimenSize: Float = 0F

    /**
     * Last page reported to onPageChanged; starts at 0, matching ViewPager2's initial item.
     */
    private var mPagePosition: Int = 0

    /**
     * Reads and writes go straight to the TextView, with no separate backing value.
     */
    var title: CharSequence?
        set(value) {
            binding.tvItemTitle.text = value
        }
        get() = binding.tvItemTitle.text

    var timePeriod: CharSequence?
        set(value) {
            binding.tvTimePeriod.text = value
        }
        get() = binding.tvTimePeriod.text


    constructor(context: Context) : super(context) {
        initializer(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initializer(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initializer(context, attrs)
    }

    private fun initializer(context: Context, attrs: AttributeSet? = null) {

        // The layout editor gets placeholder text, while at runtime the default is empty.
        var title = if (isInEditMode) "标题" else ""

        var timePeriod = if (isInEditMode) "2021年10月1日-2021年10月7日" else ""

        mImageDimenSize = DensityUtils.getPxDimensionById(context, R.dimen.dp_38)
        attrs?.also {

            // Indexes are positions in the ReportInfoStatusItemView styleable array: 3 is the
            // image count, 2 the title, 1 the period and 0 the image size. Each falls back to the
            // value set above when absent.
            context.obtainStyledAttributes(
                it, R.styleable.ReportInfoStatusItemView
            )?.also { typedArray ->

                mImageCount = typedArray.getInteger(3, mImageCount)

                title = typedArray.getString(2) ?: ""

                timePeriod = typedArray.getString(1) ?: ""

                mImageDimenSize = typedArray.getDimension(0, mImageDimenSize)

            }?.recycle()

        }

        // Makes the inflated content fill this frame.
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )

        binding.tvItemTitle.text = title

        binding.tvTimePeriod.text = timePeriod

        binding.imgPre.setOnSingleTapListener {
            onPreClick?.invoke()
        }

        binding.imgNext.setOnSingleTapListener {
            onNextClick?.invoke()
        }

        binding.vpData.also { view ->

            // ViewPager2 keeps its inner RecyclerView private
            val recyclerViewField = view.javaClass.getDeclaredField("mRecyclerView")
            // The cast with as? skips the call if the field's value is not a RecyclerView.
            recyclerViewField.isAccessible = true
            (recyclerViewField.get(view) as? RecyclerView)?.also { rv ->

                rv.setNotSupportsChangeAnimations()
            }

            // Height is count times image size, plus dp_5 times (count + 2), plus dp_24. With
            // count 3, size 38, gap 5 and extra 24, that gives 114 + 25 + 24 = 163, truncated by
            // toInt. The unchecked cast requires vpData to carry ConstraintLayout params.
            view.layoutParams = (view.layoutParams as ConstraintLayout.LayoutParams).also { params ->
                params.height = ((mImageDimenSize * mImageCount) + (DensityUtils.getPxDimensionById(
                    context, R.dimen.dp_5
                ) * (mImageCount + 2)) + DensityUtils.getPxDimensionById(context, R.dimen.dp_24)).toInt()
            }
        }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Fires before mPagePosition is updated, so the callback still sees the old page.
                // A jump from 0 to 2 reports (0, 2) and then stores 2.
                onPageChanged?.invoke(mPagePosition, position)
                mPagePosition = position
            }
        })

    }

    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
        set(value) {
            binding.vpData.adapter = value
        }
        get() = binding.vpData.adapter

    var currentItemPosition: Int
        set(value) {
            binding.vpData.currentItem = value
        }
        get() = binding.vpData.currentItem

    /**
     * Defaults to no smooth scroll, unlike the currentItemPosition setter, which uses ViewPager2's
     * single-argument setCurrentItem.
     */
    fun setCurrentItemPosition(position: Int, smoothScroll: Boolean = false) {
        binding.vpData.setCurrentItem(position, smoothScroll)
    }
}
