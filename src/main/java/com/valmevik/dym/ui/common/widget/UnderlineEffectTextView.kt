/*
 * Makes a text view that paints a filled, rounded bar along its bottom edge, under the text. The
 * bar's colour and height are read from XML attributes, with fallbacks. Setting either property
 * redraws the view.
 */
package com.valmevik.dym.ui.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

class UnderlineEffectTextView : AppCompatTextView {

    private var mUnderlineColor = Color.parseColor("#FFFFDF93")

    private var mUnderlineHeight: Float = 0f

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
        // This pixel value is only the default, and the rect_height attribute replaces it when
        // present.
        mUnderlineHeight = DensityUtils.getPxDimensionById(context, R.dimen.dp_7)
        // With null attrs, the lookups fall back to the defaults passed in.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineEffectTextView)
        mUnderlineColor = typedArray.getColor(
            R.styleable.UnderlineEffectTextView_rect_color,
            mUnderlineColor
        )
        mUnderlineHeight =
            typedArray.getDimension(R.styleable.UnderlineEffectTextView_rect_height, mUnderlineHeight)
        typedArray.recycle()
    }

    var underlineColor: Int
        set(value) {
            mUnderlineColor = value
            invalidate()
        }
        get() = mUnderlineColor

    var underlineHeight: Float
        set(value) {
            mUnderlineHeight = value
            invalidate()
        }
        get() = mUnderlineHeight

    override fun onDraw(canvas: Canvas) {
        canvas?.let {
            // The bar spans the full measured width and ends at the bottom edge. With a 100px-tall
            // view and a 20px underline, it runs from y 80 to 100, with a 10px corner radius that
            // rounds the ends.
            it.drawRoundRect(
                RectF(
                    0f,
                    measuredHeight.toFloat() - mUnderlineHeight,
                    measuredWidth.toFloat(),
                    measuredHeight.toFloat()
                ),
                mUnderlineHeight / 2,
                mUnderlineHeight / 2,
                Paint().apply {
                    isAntiAlias = true
                    color = mUnderlineColor
                }
            )
        }
        // The text is drawn after the bar, so it sits on top of it.
        super.onDraw(canvas)
    }
}
