/*
 * Draws a horizontal pill-shaped bar with two overlaid fills and a text label. The background fill
 * is sized by the progress-background value and the foreground fill by the progress value, both
 * mapped from the min-to-max range onto the width. Values come from XML attributes in init and
 * from the setters, and onDraw reads them on each frame. All layers share one Paint, so each step
 * sets its own style, colour and shadow. The drawing order puts the foreground fill and the label
 * above the background fill.
 */
package com.valmevik.dym.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils
import com.telvilia.framework.utils.view.getTextPaintSize

class DoubleLinearProgressBar : View {
    private var mCtlWidth: Float = 0f
    private var mCtlHeight: Float = 0f

    private var mBackgroundColor: Int = 0

    /**
     * Blur radius of each layer's shadow. The same amount is cut off the bottom of each shape,
     * leaving room for the shadow's downward offset of half this size.
     */
    private var mShadowSize: Float = 0f

    /**
     * Bounds of the value range. init swaps them if they are reversed, but the setters store
     * whatever they are given.
     */
    private var mMaxValue: Float = 100F
    private var mMinValue: Float = 0f
    private var mProgressBgValue: Float = 0f
    private var mProgressBgColor: Int = Color.LTGRAY
    private var mProgressValue: Float = 0f
    private var mProgressColor: Int = Color.RED
    /**
     * Label shown at the end of the foreground fill. When it is null or empty, the integer part of
     * the progress value is shown instead.
     */
    private var mProgressValueText: String? = null
    private var mProgressTextColor: Int = Color.WHITE
    private var mProgressTextSize: Float = 0f

    private var mPaint: Paint = Paint()

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?)
            : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    fun getMinValue(): Float {
        return mMinValue
    }

    fun setMinValue(minValue: Float) {
        mMinValue = minValue
        invalidate()
    }

    fun getMaxValue(): Float {
        return mMaxValue
    }

    fun setMaxValue(maxValue: Float) {
        mMaxValue = maxValue
        invalidate()
    }

    fun getProgressBgValue(): Float {
        return mProgressBgValue
    }

    fun setProgressBgValue(progressBgValue: Float) {
        // This setter and setProgressBgColor store the value without calling invalidate, so the
        // change appears only on the next redraw.
        mProgressBgValue = progressBgValue
    }

    fun getProgressBgColor(): Int {
        return mProgressBgColor
    }

    fun setProgressBgColor(progressBgColor: Int) {
        mProgressBgColor = progressBgColor
    }

    fun getProgressValue(): Float {
        return mProgressValue
    }

    fun setProgressValue(progressValue: Float) {
        mProgressValue = progressValue
        invalidate()
    }

    fun getProgressValueText(): String? {
        return mProgressValueText
    }

    fun setProgressValueText(progressValueText: String?) {
        mProgressValueText = progressValueText
        invalidate()
    }

    fun getProgressColor(): Int {
        return mProgressColor
    }

    fun setProgressColor(progressColor: Int) {
        mProgressColor = progressColor
        invalidate()
    }

    fun getBarBackgroundColor(): Int {
        return mBackgroundColor
    }

    fun setBarBackgroundColor(backgroundColor: Int) {
        mBackgroundColor = backgroundColor
        invalidate()
    }

    fun getShadowSize(): Float {
        return mShadowSize
    }

    fun setShadowSize(shadowSize: Float) {
        mShadowSize = shadowSize
        invalidate()
    }

    private fun init(context: Context?, attrs: AttributeSet? = null) {
        // Preview values for the layout editor. They are set before the attributes are read, so
        // XML can still override them.
        if (isInEditMode) {
            mProgressBgValue = 60f
            mProgressValue = 50f
            mShadowSize = 10f
        }

        // Default text size from sp_12, used as the fallback when the attribute is absent.
        mProgressTextSize = context?.run {
            val size: Float = DensityUtils.getPxDimensionById(this, R.dimen.sp_12)
            size
        } ?: 0f

        // Each attribute falls back to the current field value, so the defaults above survive when
        // XML omits one. recycle releases the TypedArray and must come after the last read.
        context?.obtainStyledAttributes(attrs, R.styleable.DoubleLinearProgressBar)?.run {
            //设置参数
            mMinValue = getFloat(R.styleable.DoubleLinearProgressBar_dlpb_min, mMinValue)
            mMaxValue = getFloat(R.styleable.DoubleLinearProgressBar_dlpb_max, mMaxValue)
            mProgressValue =
                getFloat(R.styleable.DoubleLinearProgressBar_dlpb_progress_value, mProgressValue)
            mProgressBgValue = getFloat(R.styleable.DoubleLinearProgressBar_dlpb_progress_bg_value, mProgressBgValue)
            mProgressValueText =
                getString(R.styleable.DoubleLinearProgressBar_dlpb_progress_value_str)
            mProgressBgColor =
                getColor(R.styleable.DoubleLinearProgressBar_dlpb_progress_bg_color, mProgressBgColor)
            mProgressTextColor =
                getColor(R.styleable.DoubleLinearProgressBar_dlpb_progress_text_color, mProgressTextColor)
            mProgressTextSize =
                getDimension(R.styleable.DoubleLinearProgressBar_dlpb_progress_text_size, mProgressTextSize)
            mProgressColor =
                getColor(R.styleable.DoubleLinearProgressBar_dlpb_progress_color, mProgressColor)
            mBackgroundColor = getColor(R.styleable.DoubleLinearProgressBar_dlpb_bar_bg_color, mBackgroundColor)
            mShadowSize = getDimension(R.styleable.DoubleLinearProgressBar_dlpb_shadow_size, mShadowSize)
            recycle()
        }

        // Keeps min below max so the range divisor used in drawing is not negative. For example,
        // min 100 and max 0 become min 0 and max 100.
        if (mMinValue > mMaxValue) {
            val tempMin = mMaxValue
            mMaxValue = mMinValue
            mMinValue = tempMin
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // In the editor, a preview taller than it is wide is shrunk to dp_20 high.
        if (isInEditMode && heightSize > widthSize) {
            heightSize = DensityUtils.getPxDimensionById(context, R.dimen.dp_20).toInt()
        }

        mCtlWidth = widthSize.toFloat()
        mCtlHeight = heightSize.toFloat()

        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            resetPaint()
            drawBackground(this)
            drawProgressBar(this)
        }
    }

    private fun resetPaint() {
        mPaint.run {
            reset()
            isAntiAlias = true
        }
    }

    private fun drawBackground(canvas: Canvas) {
        mPaint.run {
            style = Paint.Style.FILL
            color = mBackgroundColor
            // The shadow is offset down by half its radius, and the shapes end mShadowSize above
            // the bottom so the shadow stays inside the view.
            setShadowLayer(mShadowSize, 0f, mShadowSize / 2, Color.GRAY)
        }

        canvas.run {
            val bgRect = RectF(0F, 0F, mCtlWidth, mCtlHeight - mShadowSize)
            // A corner radius of half the view height rounds both ends into semicircles.
            drawRoundRect(bgRect, mCtlHeight / 2, mCtlHeight / 2, mPaint)
        }
        mPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
    }

    private fun drawProgressBar(canvas: Canvas) {
        //progress background
        mPaint.run {
            style = Paint.Style.FILL
            color = mProgressBgColor
            setShadowLayer(mShadowSize, 0f, mShadowSize / 2, Color.GRAY)
        }

        canvas.run {
            // The fraction subtracts min and divides by the range, e.g. range 0 to 100 with
            // value 60 fills 0.6 of the width; equal min and max give a zero divisor, which in
            // Float yields Infinity or NaN rather than an exception.
            val pgWidth = (mProgressBgValue - mMinValue) / (mMaxValue - mMinValue)
            val pgRect = RectF(0F, 0F, pgWidth * mCtlWidth, mCtlHeight - mShadowSize)
            drawRoundRect(pgRect, mCtlHeight / 2, mCtlHeight / 2, mPaint)
        }

        //progress value
        mPaint.run {
            style = Paint.Style.FILL
            color = mProgressColor
            setShadowLayer(mShadowSize, 0f, mShadowSize / 2, Color.GRAY)
        }

        // Right edge of the foreground fill, which also anchors the label. For example, width 300,
        // range 0 to 100 and value 50 give 150.
        val pgLeft: Float = mCtlWidth * ((mProgressValue - mMinValue) / (mMaxValue - mMinValue))

        canvas.run {
            val pgRect =
                RectF(0F, 0F, pgLeft, mCtlHeight - mShadowSize)
            drawRoundRect(pgRect, mCtlHeight / 2, mCtlHeight / 2, mPaint)
        }

        //draw progress value text
        mPaint.run {
            // Clears the shadow so the label is drawn without one.
            setShadowLayer(0.0f, 0.0f, 0.0f, 0)
            style = Paint.Style.FILL
            typeface = Typeface.SERIF
            color = mProgressTextColor
            textSize = mProgressTextSize
        }

        val shouldDrawProgressValueStrText = if (mProgressValueText.isNullOrEmpty())
            // toInt truncates, so 49.9 is shown as 49.
            mProgressValue.toInt().toString()
        else
            mProgressValueText.toString()

        val textPaintSize = mPaint.getTextPaintSize(shouldDrawProgressValueStrText)

        canvas.run {
            // The label ends half the bar height left of the fill's right edge, keeping it clear
            // of the rounded end. If the fill is shorter than that, x goes negative and the text
            // starts off the left side. The baseline centres the text in the bar above the shadow
            // band. For example, height 40, shadow 10, ascent -12 and descent 3 give
            // (40-10+12-3)/2 = 19.5, and the glyph middle lands at 19.5-4.5 = 15, the bar's
            // middle.
            drawText(
                shouldDrawProgressValueStrText,
                pgLeft - textPaintSize.width - mCtlHeight / 2,
                (mCtlHeight - mShadowSize - mPaint.fontMetrics.ascent - mPaint.fontMetrics.descent) / 2,
                mPaint
            )
        }
    }
}
