/*
 * Draws a dashed line of small rectangles, either horizontal or vertical. Dash length, thickness,
 * gap and colour start from dimension resources, may be overridden by XML attributes in init, and
 * can be changed later through properties whose setters invalidate. onMeasure sets the view's
 * thickness to the dash thickness and its length to the spec size, storing both in mCtlWidth and
 * mCtlHeight. draw then reads those two values to repeat dashes along the length.
 */
package com.valmevik.dym.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 笔杆分割线
 */
class StrokeDividerView : View {

    enum class Orientation {
        // 横向
        Linear,

        // 纵向
        Vertical
    }

    private var mOrientation = Orientation.Linear
    /**
     * Length of one dash along the line.
     */
    private var mStrokeWidth: Float = 3f
    /**
     * Thickness of the line across its direction.
     */
    private var mStrokeHeight: Float = 1f
    private var mStrokeColor: Int = Color.BLACK
    /**
     * Gap between two dashes.
     */
    private var mStrokePadding: Float = 2f

    var orientation: Orientation
        get() = mOrientation
        set(value) {
            mOrientation = value
            invalidate()
        }

    var strokeWidth: Float
        get() = mStrokeWidth
        set(value) {
            mStrokeWidth = value
            invalidate()
        }

    var strokeHeight: Float
        get() = mStrokeHeight
        set(value) {
            mStrokeHeight = value
            invalidate()
        }

    var strokePadding: Float
        get() = mStrokePadding
        set(value) {
            mStrokePadding = value
            invalidate()
        }

    @get:ColorInt
    var strokeColor: Int
        get() = mStrokeColor
        set(value) {
            mStrokeColor = value
            invalidate()
        }

    private var mPaint: Paint = Paint()
    /**
     * Size of the drawn area, set by onMeasure and read by draw; it is zero until the first
     * measure.
     */
    private var mCtlWidth = 0f
    private var mCtlHeight = 0f

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // Without a context each default becomes 0 and no attributes are read.
        mStrokeWidth = context?.run {
            DensityUtils.getPxDimensionById(this, R.dimen.dp_3)
        } ?: 0f

        mStrokeHeight = context?.run {
            DensityUtils.getPxDimensionById(this, R.dimen.dp_1)
        } ?: 0f

        mStrokePadding = context?.run {
            DensityUtils.getPxDimensionById(this, R.dimen.dp_2)
        } ?: 0f

        context?.apply {
            val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeDividerView)
            array?.apply {
                // Attribute 0 equal to 0, or not set, gives Linear; any other value gives
                // Vertical.
                mOrientation = if (getInt(0, 0) == 0) {
                    Orientation.Linear
                } else {
                    Orientation.Vertical
                }

                mStrokeWidth = getDimension(1, mStrokeWidth)
                mStrokeHeight = getDimension(3, mStrokeHeight)
                mStrokePadding = getDimension(4, mStrokePadding)
                mStrokeColor = getColor(2, mStrokeColor)

                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == Orientation.Linear) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Thickness comes from the truncated dash height; for example, 2.6 px becomes 2.
            var height = strokeHeight.toInt()
            // In the layout editor preview 5 dp is added, so the thin line takes more space there.
            if (isInEditMode) {
                height += this.context?.run {
                    DensityUtils.getPxDimensionOffsetById(this, R.dimen.dp_5)
                } ?: 0
            }
            mCtlWidth = width.toFloat()
            mCtlHeight = height.toFloat()
            setMeasuredDimension(width, height)
        } else {
            var height = strokeHeight.toInt()
            // Vertical uses the same steps with the axes swapped: the height spec sets the length,
            // and the measured width is the thickness.
            val width = MeasureSpec.getSize(heightMeasureSpec)
            if (isInEditMode) {
                height += this.context?.run {
                    DensityUtils.getPxDimensionOffsetById(this, R.dimen.dp_5)
                } ?: 0
            }
            mCtlWidth = height.toFloat()
            mCtlHeight = width.toFloat()
            setMeasuredDimension(height, width)
        }
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas ?: return
        val paint = this.mPaint
        // The Paint is shared across draws, so reset clears any earlier settings before the colour
        // is applied.
        paint.reset()
        paint.isAntiAlias = true
        paint.color = strokeColor
        when (orientation) {
            Orientation.Linear -> {
                val offset = strokeWidth + strokePadding
                // The inclusive range draws count + 1 dashes. For example, a length of 100 with an
                // offset of 5 gives count 21 and 22 dashes, the last one starting at 105, past the
                // end.
                val count = (mCtlWidth / offset).toInt() + 1
                for (i in 0..count) {
                    // Dash i starts at i * (strokeWidth + strokePadding); with 3 and 2 they
                    // start at 0, 5, 10. Each is centred across mCtlHeight.
                    canvas.drawRect(newRectF(
                        offset * i,
                        (mCtlHeight - strokeHeight) / 2,
                        strokeWidth,
                        strokeHeight
                    ), mPaint)
                }
            }

            Orientation.Vertical -> {
                // Same steps on the y axis: tops at i * (strokeWidth + strokePadding),
                // centred across mCtlWidth.
                val offset = strokeWidth + strokePadding
                val count = (mCtlHeight / offset).toInt() + 1
                for (i in 0..count) {
                    canvas.drawRect(newRectF(
                        (mCtlWidth - strokeHeight) / 2,
                        offset * i,
                        strokeHeight,
                        strokeWidth
                    ), mPaint)
                }
            }
        }
    }

    /**
     * Converts left, top, width and height into the edge coordinates RectF takes.
     */
    private fun newRectF(left: Float, top: Float, width: Float, height: Float): RectF {
        return RectF(left, top, left + width, top + height)
    }
}
