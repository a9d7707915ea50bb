/*
 * Shows a fixed number of square images in a centered column, each an ImageView created in code
 * and kept in mImageViews. init takes the size, gap and count from defaults of 45dp, 5dp and 1,
 * lets XML attributes override them, then creates that many views at once. Setting imageUrls
 * copies the list and fills the views from the end, clearing the ones left over. imagePadding and
 * imageDimensionSize rewrite the existing views in place, while maxImageSize can only add views.
 */
package com.valmevik.dym.ui.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.valmevik.dym.R
import com.telvilia.framework.utils.image.displayImage
import com.telvilia.framework.utils.view.DensityUtils

/**
 * <pre>
 *     Desc   : 多图片视图
 * </pre>
 */
class MultiImageView : LinearLayoutCompat {

    /*
    * 图片最大展示数
    * */
    private var mMaxImageSize: Int = 1

    /*
    * 每张图片间的间距
    * 默认5dp
    * */
    private var mImagePadding: Float = 0f

    /*
    * 每张图片的尺寸（宽与高）
    * 默认45dp
    * */
    private var mImageDimensionSize: Float = 0f

    /**
     * Created views in child order, used as the source for re-padding, resizing and image loading.
     */
    private val mImageViews: MutableList<ImageView> = arrayListOf()

    /**
     * Own copy of the URLs last set; the imageUrls setter clears and refills it.
     */
    private val mImageUrls: MutableList<String> =  arrayListOf()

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

    private fun init(context: Context, attrs: AttributeSet?) {
        // Forced to VERTICAL before any view is created, overriding an orientation given in XML,
        // so createImageView puts the gaps on the top at construction.
        orientation = VERTICAL
        gravity = Gravity.CENTER
        mMaxImageSize = 1
        mImageDimensionSize = DensityUtils.getPxDimensionById(context, R.dimen.dp_45)
        mImagePadding = DensityUtils.getPxDimensionById(context, R.dimen.dp_5)
        //当attrs为非空时，解析自定义属性
        attrs?.let {
            // Indices into R.styleable.MultiImageView are 2 for the count, 0 for the size and 1
            // for the gap. Absent attributes keep the defaults set just above.
            val typeArray = context.obtainStyledAttributes(it, R.styleable.MultiImageView)
            mMaxImageSize =
                typeArray.getInteger(2, mMaxImageSize)
            mImageDimensionSize = typeArray.getDimension(
                0,
                mImageDimensionSize
            )
            mImagePadding =
                typeArray.getDimension(1, mImagePadding)
            typeArray.recycle()
        }
        //处理边界情况，若最大图片展示张数小于等于0，则不创建mImageViews中的视图
        if (mMaxImageSize > 0) {
            for (i in 0 until mMaxImageSize) {
                mImageViews.add(createImageView(i, mMaxImageSize))
            }
        }
    }

    /**
     * 动态创建视图
     *
     * @param position 当前视图索引
     * @param maxImageSize 最大图片展示数
     */
    private fun createImageView(position: Int, maxImageSize: Int): ImageView {
        // Adds the view as a child right away in a square box. Only views strictly between the
        // first and the last get a gap on the leading side, which is start when horizontal and top
        // when vertical. With maxImageSize 3, positions 0 and 2 get 0 and position 1 gets
        // mImagePadding. The gap is padding inside the fixed square, so it shrinks the image area
        // instead of moving the boxes apart.
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        LayoutParams(mImageDimensionSize.toInt(), mImageDimensionSize.toInt()).also {
            addView(imageView, it)
        }
        when (orientation) {
            LinearLayoutCompat.HORIZONTAL -> {
                //首尾图片不设间距
                imageView.setPaddingRelative(
                    if (position == 0 || position == maxImageSize - 1) 0 else mImagePadding.toInt(),
                    0,
                    0,
                    0)
            }
            LinearLayoutCompat.VERTICAL -> {
                //首尾图片不设间距
                imageView.setPaddingRelative(
                    0,
                    if (position == 0 || position == maxImageSize - 1) 0 else mImagePadding.toInt(),
                    0,
                    0)
            }
        }
        return imageView
    }

    /**
     * 更新图片间距
     */
    private fun updateImagePadding() {
        // Recomputes each view's gap from the current mImageViews.size and the current
        // orientation, so setting imagePadding also applies the gaps in a new direction after the
        // orientation changed.
        when (orientation) {
            LinearLayoutCompat.HORIZONTAL -> {
                for ((index, imageView) in mImageViews.withIndex()) {
                    //首尾图片不设间距
                    imageView.setPaddingRelative(
                        if ((index == 0 || index == mImageViews.size - 1)) 0 else mImagePadding.toInt(),
                        0,
                        0,
                        0
                    )
                }
            }
            LinearLayoutCompat.VERTICAL -> {
                for ((index, imageView) in mImageViews.withIndex()) {
                    //首尾图片不设间距
                    imageView.setPaddingRelative(
                        0,
                        if ((index == 0 || index == mImageViews.size - 1)) 0 else mImagePadding.toInt(),
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * 更新图片列表
     */
    private fun updateImageUrls() {
        // Right-aligns the URLs. With mMaxImageSize 3 and 2 URLs, index is 1, so view 0 is cleared
        // and views 1 and 2 show URLs 0 and 1. With 5 URLs, index clamps to 0 and only the first 3
        // are shown.
        var index = mMaxImageSize - mImageUrls.size
        if (index < 0) index = 0
        var urlIndex = 0
        mImageViews.forEachIndexed { i, imageView ->
            if (i >= index && urlIndex < mImageUrls.size) {
                imageView.displayImage(context, mImageUrls[urlIndex])
                urlIndex += 1
            } else {
                // Resource id 0 clears the drawable, so a view does not keep an image from an
                // earlier list.
                imageView.setImageResource(0)
            }
        }
    }

    /**
     * 更新每张图片的宽高尺寸
     */
    private fun updateImageDimensionSize() {
        for (imageView in mImageViews) {
            // The cast holds because createImageView added each view with this class's
            // LayoutParams. Assigning them back makes the view lay out again with the new size.
            val layoutParams = imageView.layoutParams as LayoutParams
            layoutParams.width = mImageDimensionSize.toInt()
            layoutParams.height = mImageDimensionSize.toInt()
            imageView.layoutParams = layoutParams
        }
    }

    var maxImageSize: Int
        get() = mMaxImageSize
        set(value) {
            // Only growth creates views. New ones take positions after the old count and are
            // padded against the new count. A lower value only changes the count used by
            // updateImageUrls, and the existing views stay. Images are not reloaded here, so set
            // imageUrls afterwards to refresh them.
            val maxImageSize = mMaxImageSize
            if (value > maxImageSize) {
                for (i in 0 until value - maxImageSize) {
                    mImageViews.add(createImageView(i + mMaxImageSize, value))
                }
            }
            mMaxImageSize = value
        }

    var imagePadding: Float
        get() = mImagePadding
        set(value) {
            mImagePadding = value
            updateImagePadding()
        }

    var imageDimensionSize: Float
        get() = mImageDimensionSize
        set(value) {
            mImageDimensionSize = value
            updateImageDimensionSize()
        }

    var imageUrls: List<String>
        get() = mImageUrls
        set(value) {
            // Copies the elements, so later changes to the caller's list do not show here until
            // the list is set again.
            mImageUrls.clear()
            mImageUrls.addAll(value)
            updateImageUrls()
        }

}
