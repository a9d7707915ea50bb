/*
 * Stacks a set number of square ImageViews in a vertical LinearLayoutCompat and fills them from
 * the end with images looked up through ImageAssetManager. Construction reads the count, margin
 * and size from XML attributes, or from preview defaults in the layout editor, and creates the
 * children. setMaxImageCount later grows or trims the children. setImageProperties resizes,
 * re-margins and refills every child, casting each one to ImageView with LinearLayoutCompat
 * params.
 */
package com.valmevik.dym.ui.common.widget.imageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valmevik.dym.R
import com.valmevik.dym.utils.manager.ImageAssetManager
import com.telvilia.framework.utils.image.displayOvalImage
import com.telvilia.framework.utils.view.DensityUtils

class ImageGroupView : LinearLayoutCompat {

    /**
     * Side length in pixels of each child; it stays zero unless an attribute, a preview default or
     * setImageProperties sets it.
     */
    private var mImgSize: Int = 0
    private var mMaxImgCount: Int = 1
    private var mImgMargin: Int = 0

    constructor(context: Context) : super(context) {
        initializer(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializer(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initializer(context, attrs)
    }

    private fun initializer(ctx: Context, attrs: AttributeSet?) {
        orientation = LinearLayoutCompat.VERTICAL
        // Preview defaults for the layout editor; XML attributes read next still override them.
        if (isInEditMode) {
            mMaxImgCount = 2
            mImgMargin = DensityUtils.getPxDimensionSizeById(ctx, R.dimen.dp_5)
            mImgSize = DensityUtils.getPxDimensionSizeById(ctx, R.dimen.dp_38)
        }
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ImageGroupView)
            mMaxImgCount = array.getInteger(R.styleable.ImageGroupView_mgv_maxImgCount, mMaxImgCount)
            mImgMargin = array.getDimensionPixelOffset(R.styleable.ImageGroupView_mgv_imgMargin, mImgMargin)
            mImgSize = array.getDimensionPixelSize(R.styleable.ImageGroupView_mgv_imgSize, mImgSize)
            array.recycle()
        }
        // A count below one from XML is raised to one, so the group always starts with at least
        // one child.
        mMaxImgCount = if (mMaxImgCount < 1) 1 else mMaxImgCount
        repeat(mMaxImgCount) {
            addImageViewToGroup(it)
        }
    }

    /**
     * 获取最大的图片个数
     */
    fun getMaxImageCount(): Int {
        return mMaxImgCount
    }

    /**
     * 设置最大的图片个数
     */
    fun setMaxImageCount(value: Int) {
        // Growing appends views at indices at or past the old count, and the field is updated only
        // afterwards, so addImageViewToGroup gives them no margin until setImageProperties runs.
        // Shrinking from 4 to 2 removes children 3 and 2, starting from the end.
        if (mMaxImgCount < value) {
            val count = value - mMaxImgCount
            repeat(count) {
                addImageViewToGroup(mMaxImgCount + it)
            }
        } else {
            val startIndex = mMaxImgCount - value
            if (startIndex > 0) {
                for (i in (childCount - 1) downTo value) {
                    removeViewAt(i)
                }
            }
        }
        mMaxImgCount = value
    }

    /**
     * 设置头像信息
     */
    fun setImageProperties(imageSize: Int, imageMargin: Int, imageUrls: List<String>) {
        this.mImgSize = imageSize
        this.mImgMargin = imageMargin
        // Images are aligned to the end: with 3 slots and 1 URL the offset is 2, so children 0 and
        // 1 are cleared and child 2 shows URL 0. With more URLs than slots the offset clamps to 0
        // and only the first childCount URLs are shown.
        var offset = mMaxImgCount - imageUrls.size
        offset = if (offset < 0) 0 else offset
        var urlIndex = 0
        for (i in 0 until childCount) {
            val view = getChildAt(i) as ImageView
            if (i < offset) {
                view.setImageResource(0)
            } else {
                view.displayOvalImage(view.context, ImageAssetManager.getResourceId(imageUrls[urlIndex]))
                urlIndex += 1
            }
            with(view) {
                minimumWidth = mImgSize
                minimumHeight = mImgSize
            }
            val params = view.layoutParams as LayoutParams
            when (orientation) {
                HORIZONTAL -> {
                    // Every child index here is below the count, so each child, the first
                    // included, gets the margin.
                    params.leftMargin = if (i in 0 until mMaxImgCount) mImgMargin else 0
                    params.topMargin = 0
                }

                VERTICAL -> {
                    params.leftMargin = 0
                    params.topMargin = if (i in 0 until mMaxImgCount) mImgMargin else 0
                }
            }
            params.rightMargin = 0
            params.bottomMargin = 0
            params.width = mImgSize
            params.height = mImgSize
            updateViewLayout(view, params)
        }
    }

    private fun addImageViewToGroup(position: Int) {
        // Size and margin come from the current fields, so views made in the constructor use the
        // attribute values until setImageProperties changes them.
        val view: ImageView = ImageView(context)
        with(view) {
            scaleType = ImageView.ScaleType.CENTER_CROP
            if (isInEditMode) {
                displayOvalImage(context, R.mipmap.ic_launcher)
            }
            minimumWidth = mImgSize
            minimumHeight = mImgSize
            layoutParams = LayoutParams(mImgSize, mImgSize)
        }
        val params = view.layoutParams as LayoutParams
        when (orientation) {
            HORIZONTAL -> {
                params.leftMargin = if (position in 0 until mMaxImgCount) mImgMargin else 0
                params.topMargin = 0
            }

            VERTICAL -> {
                params.leftMargin = 0
                params.topMargin = if (position in 0 until mMaxImgCount) mImgMargin else 0
            }
        }
        params.rightMargin = 0
        params.bottomMargin = 0
        view.layoutParams = params
        addView(view)
    }
}
