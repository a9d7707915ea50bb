/*
 * Draws a Material button as a pill with a stroked outline on top. Border colour and width come
 * from XML attributes or from the properties, whose setters invalidate. onMeasure sets the corner
 * radius to half the height before measuring, and draw strokes a rounded rectangle with that
 * radius over the normal button.
 */
package com.valmevik.dym.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import com.google.android.material.button.MaterialButton
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

/**
 * 带边框的圆角按钮
 */
class RoundBorderMaterialButton : MaterialButton {

    private var mBorderColor: Int = 0
    private var mBorderSize: Float = 0f

    var borderColor: Int
        get() = mBorderColor
        set(value) {
            mBorderColor = value
            invalidate()
        }

    var borderSize: Float
        get() = mBorderSize
        set(value) {
            mBorderSize = value
            invalidate()
        }

    private var mPaint: Paint = Paint()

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
        // The 1 dp default is loaded first so the attribute read below falls back to it; the
        // colour stays 0 unless attribute 0 is set.
        mBorderSize = DensityUtils.getPxDimensionById(context, R.dimen.dp_1)
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundBorderMaterialButton)
        mBorderSize = array.getDimension(1, mBorderSize)
        mBorderColor = array.getColor(0, mBorderColor)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Set before super.onMeasure so the button is measured with the half-height corner; it
        // uses the spec size, not the final measured height.
        cornerRadius = height / 2
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        val paint = mPaint
        // The same Paint is reused on every draw, so reset clears anything set on it before.
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = mBorderSize
        paint.color = mBorderColor
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // view. For example, size 2 on a 200×80 button gives the rectangle 1,1,199,79 with corners
        // of 40.
        val halfBorderSize = mBorderSize / 2
        canvas?.drawRoundRect(
            halfBorderSize,
            halfBorderSize,
            measuredWidth - halfBorderSize,
            measuredHeight - halfBorderSize,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            mPaint
        )
    }
}
