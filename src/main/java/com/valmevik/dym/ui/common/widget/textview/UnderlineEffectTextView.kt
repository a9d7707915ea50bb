/*
 * TextView that paints a rounded bar along its bottom edge before drawing the text, so the text
 * appears over a highlight. The color and height come from the UnderlineEffectTextView styleable
 * attributes, with defaults set in code. Both can be changed later through the properties, whose
 * setters invalidate the view so it redraws.
 */
package com.valmevik.dym.ui.common.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 带有背景的TextView
 *
 */
class UnderlineEffectTextView : AppCompatTextView {

    private var mUnderlineColor = Color.parseColor("#FFFFDF93")

    private var mUnderlineHeight = 0f

    var underlineHeight: Float
        get() = mUnderlineHeight
        set(value) {
            mUnderlineHeight = value
            invalidate()
        }

    var underlineColor: Int
        get() = mUnderlineColor
        set(value) {
            mUnderlineColor = value
            invalidate()
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init(context, set)
    }

    constructor(
        context: Context,
        set: AttributeSet?, defStyleAttr: Int
    ) : super(context, set, defStyleAttr) {
        init(context, set)
    }

    private fun init(context: Context, attr: AttributeSet?) {
        // The 7dp default is converted to pixels and is used when the attribute at index 1 is
        // absent.
        mUnderlineHeight = DensityUtils.getPxDimensionById(context, R.dimen.dp_7)
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.UnderlineEffectTextView)
        // Indexes 0 and 1 are the positions of the color and height in the styleable array, and
        // each read falls back to the value already held in the field.
        mUnderlineColor = typedArray.getColor(0, mUnderlineColor)
        mUnderlineHeight = typedArray.getDimension(1, mUnderlineHeight)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.run {
            val underlineRect = RectF(0f, measuredHeight - mUnderlineHeight, measuredWidth.toFloat(), measuredHeight.toFloat())
            // Using half the bar height as the corner radius rounds the ends fully. For example, a
            // 7dp bar at density 3 is 21px tall with a 10.5px radius.
            val underLineRadius = mUnderlineHeight / 2
            val mUnderlinePaint = Paint()
            mUnderlinePaint.isAntiAlias = true
            mUnderlinePaint.color = mUnderlineColor
            drawRoundRect(underlineRect, underLineRadius, underLineRadius, mUnderlinePaint)
        }
        // The bar is drawn first so that super.onDraw paints the text on top of it.
        super.onDraw(canvas)
    }
}
