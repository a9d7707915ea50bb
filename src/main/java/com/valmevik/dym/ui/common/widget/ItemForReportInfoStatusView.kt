/*
 * Builds a full-size card from an inflated binding: a title, a time-period text, previous and next
 * tap targets, and a paged data view whose adapter comes from outside. Each constructor passes
 * into init. init reads the XML attributes, fills the texts, wires the taps to the optional
 * onPreClick and onNextClick callbacks, and sets the pager height once from the card count. After
 * that, the title, timePeriod and adapter properties read and write the bound views directly.
 */
package com.valmevik.dym.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.viewbind.ViewGroupViewBinding
import com.valmevik.dym.R
import com.valmevik.dym.databinding.ItemForReportInfoStatusBinding
import com.telvilia.framework.utils.app.AppUtils
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.setOnSingleTapListener

class ItemForReportInfoStatusView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    private val binding: ItemForReportInfoStatusBinding by ViewGroupViewBinding(
        ItemForReportInfoStatusBinding::class.java,
        LayoutInflater.from(context)
    )

    /**
     * 用于描述当前视图包含的卡片数量
     */
    private var mImageCount: Int = 1

    var title: CharSequence?
        get() = binding.tvItemTitle.text
        set(value) {
            binding.tvItemTitle.text = value
        }

    var timePeriod: CharSequence?
        get() = binding.tvTimePeriod.text
        set(value) {
            binding.tvTimePeriod.text = value;
        }

    /**
     * Runs at the end of every constructor, after the property initializers, so mImageCount
     * already holds its default of 1. The layout editor preview gets placeholder texts, and XML
     * attributes override them when present.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        var title = ""
        var timePeriod = ""
        if (isInEditMode) {
            title = "标题"
            timePeriod = "2021年10月1日-2021年10月7日"
        }
        //当attrs为非空时，解析自定义属性
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ItemForReportInfoStatusView
            )
            // Styleable index 2 holds the card count, and a missing attribute keeps 1. A null
            // string at index 1 or 0 becomes an empty text instead of null.
            mImageCount =
                typeArray.getInteger(2, mImageCount)
            title = typeArray.getString(1) ?: ""
            timePeriod =
                typeArray.getString(0) ?: ""
            // Recycled only after every read, because the TypedArray must not be used after
            // recycle.
            typeArray.recycle()
        }

        // The inflated root fills this FrameLayout in both directions.
        binding.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        binding.tvItemTitle.text = title
        binding.tvTimePeriod.text = timePeriod

        // The callback field is read when the tap happens, so callbacks assigned after
        // construction still fire, and a null callback makes the tap do nothing.
        binding.imgPre.setOnSingleTapListener {
            onPreClick?.invoke()
        }

        binding.imgNext.setOnSingleTapListener {
            onNextClick?.invoke()
        }

        //根据卡片数量计算ViewPager的高度
        binding.vpData.apply {
            // The cast requires vpData's parent in the layout to be a ConstraintLayout, or
            // construction throws ClassCastException. Height is two dp_4 plus dp_24 plus
            // (mImageCount - 1) dp_5 gaps plus a seventh of the screen width, minus two dp_5
            // offsets. For example, mImageCount 3 adds two dp_5 gaps, while 1 adds none. It is
            // computed only here, so it does not follow later changes.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                height = (DensityUtils.getPxDimensionById(context, R.dimen.dp_4) * 2
                        + DensityUtils.getPxDimensionById(context, R.dimen.dp_24)
                        + (mImageCount - 1) * DensityUtils.getPxDimensionById(
                    context,
                    R.dimen.dp_5
                )
                        + AppUtils.getScreenWidth(context) / 7
                        - DensityUtils.getPxDimensionOffsetById(
                    context,
                    R.dimen.dp_5
                ) * 2
                        ).toInt()
            }
        }
    }

    var onNextClick: (() -> Unit)? = null
    var onPreClick: (() -> Unit)? = null

    /**
     * Setting replaces the pager's adapter, and the getter reads it back from the pager, so no
     * separate reference is kept here.
     */
    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
        set(value) {
            binding.vpData.adapter = value
        }
        get() = binding.vpData.adapter

}
