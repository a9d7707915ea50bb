/*
 * Draws a square gauge: a grey 300-degree track arc with a shadow, and a 180-degree sweep-gradient
 * arc over it. onMeasure fixes the side length to the smaller measured dimension. Both drawing
 * steps use that size for their bounds and for their rotation centre. The single Paint is reset
 * before each frame, and each arc sets every stroke property it needs.
 */
package com.valmevik.dym.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

class ArcProgressBar : View {
    /**
     * Both arcs share this Paint. resetPaint clears any shader and shadow left from the previous
     * frame.
     */
    private var mPaint: Paint = Paint()
    /**
     * Side length in pixels, set in onMeasure and used for the arc bounds and the rotation centre.
     */
    private var mCtlSize: Float = 0.toFloat()
    private var mStrokeColor: Int = Color.LTGRAY
    /**
     * Arc thickness, loaded from dp_15. It stays 0 when no context is given.
     */
    private var mStrokeSize: Float = 0.toFloat()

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

    private fun init(context: Context?, attrs: AttributeSet? = null) {

        mStrokeSize = context?.run {
            DensityUtils.getPxDimensionById(this, R.dimen.dp_15)
        } ?: 0f
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Passes bounds trimmed to the measured square size instead of the bounds the parent
        // assigned.
        super.onLayout(changed, left, top, left + mCtlSize.toInt(), top + mCtlSize.toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Takes the smaller side, so 400 by 300 gives a 300 by 300 view. The mode of each spec is
        // ignored.
        val size = widthSize.coerceAtMost(heightSize)

        mCtlSize = size.toFloat()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            super.onDraw(this)

            resetPaint()
            drawArc(this)
            drawProgressArc(this)
        }
    }

    private fun resetPaint() {
        this.mPaint.run {
            reset()
            isAntiAlias = true
        }
    }

    private fun drawArc(canvas: Canvas) {
        mPaint.run {
            color = mStrokeColor
            style = Paint.Style.STROKE
            strokeWidth = mStrokeSize
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            setShadowLayer(3.0f, 0.0f, 3.0f, Color.GRAY)
        }
        val halfStrokeSize = mStrokeSize / 2

        canvas.run {
            save()
            // Insetting by half the stroke keeps the thick stroke inside the view. Rotating 30
            // degrees about the centre moves the start from 90 to 120 degrees, at the lower left.
            // The 300-degree sweep then ends at 60 degrees, which leaves a 60-degree gap at the
            // bottom.
            rotate(30.0f, mCtlSize / 2, mCtlSize / 2)
            drawArc(
                /*left = */halfStrokeSize + 0.0f,
                /*top = */halfStrokeSize + 0.0f,
                /*right = */mCtlSize - halfStrokeSize,
                /*bottom = */mCtlSize - halfStrokeSize,
                /*startAngle = */90.0f,
                /*sweepAngle = */300.0f,
                /*useCenter = */false,
                /*paint = */mPaint
            )
            restore()
        }
        // Clears the shadow so the progress arc is drawn without one.
        mPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
    }

    private fun drawProgressArc(canvas: Canvas) {
        mPaint.run {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = mStrokeSize
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // The sweep gradient is centred on the view, so the colour changes with the angle
            // around the centre, not along the arc's length.
            shader = SweepGradient(
                mCtlSize / 2, mCtlSize / 2,
                intArrayOf(Color.GREEN, Color.RED, Color.green(0xFFFF00)), null
            )
        }

        val halfStrokeSize = mStrokeSize / 2
        canvas.run {
            save()
            rotate(30.0f, mCtlSize / 2, mCtlSize / 2)
            // Uses the same bounds and rotation as the track, so the 180-degree sweep runs from
            // 120 to 300 degrees: from the lower left, over the left side, to the upper right.
            drawArc(
                /*left = */halfStrokeSize + 0.0f,
                /*top = */halfStrokeSize + 0.0f,
                /*right = */mCtlSize - halfStrokeSize,
                /*bottom = */mCtlSize - halfStrokeSize,
                /*startAngle = */90.0f,
                /*sweepAngle = */180.0f,
                /*useCenter = */false,
                /*paint = */mPaint
            )
            restore()
        }
        mPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0)
    }
}
