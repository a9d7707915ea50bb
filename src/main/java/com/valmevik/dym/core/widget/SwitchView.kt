/*
 * Draws a pill-shaped toggle whose round thumb the user drags sideways, at a fixed size taken from
 * dimension resources rather than from the layout. init sets the size, the thumb's travel and the
 * thumb's diameter. setChecked and touch dispatch change the thumb's position, and onDraw paints
 * the track and thumb from that position, the radius and isChecked. The checked state belongs to
 * the left end: distance 0 means checked, and a full travel of ctlWidth - ctlHeight means
 * unchecked.
 */
package com.valmevik.dym.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.valmevik.dym.R
import com.telvilia.framework.utils.view.DensityUtils

import kotlin.math.abs

class SwitchView : View {

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)

    private var ctlWidth = 0f
    private var ctlHeight = 0f
    /**
     * Thumb offset from the left end in px, kept between 0 (checked) and ctlWidth - ctlHeight
     * (unchecked).
     */
    private var distance = 0f
    private var isChecked: Boolean = false
    private var paint: Paint = Paint()
    private val RADIUS_SCALE = 0.8f
    /**
     * Thumb diameter despite the name; r halves it to get the radius passed to drawCircle.
     */
    private var radius = 0f
    private val r: Float
        get() {
            return radius / 2f
        }
    private var offsetSize = 0f//偏移量 默认1dp

    //手指x,y轴轨迹
    private var touchX = 0f
    private var touchY = 0f

    private fun init(ctx: Context?, attrs: AttributeSet?) {
        offsetSize = if (ctx == null) 0f else DensityUtils.getPxDimensionById(ctx, R.dimen.dp_1)
        ctlWidth = if (ctx == null) 0f else DensityUtils.getPxDimensionById(ctx, R.dimen.dp_65)
        // Height is 3/5 of width, so 65dp wide gives 39dp high and a thumb travel of 26dp.
        ctlHeight = ctlWidth * 3 / 5.0f
        this.distance = if (!isChecked) ctlWidth - ctlHeight else 0f
        // With 39dp height and a 1dp offset, a checked thumb gets diameter 31.2dp and an unchecked
        // one 29.6dp.
        radius = RADIUS_SCALE * if (isChecked) ctlHeight else ctlHeight - 2 * offsetSize
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        // Only the position changes here; radius keeps its last value until the next touch gesture
        // sets it.
        distance = if (isChecked) 0f else ctlWidth - ctlHeight
        invalidate()
    }

    fun getChecked(): Boolean {
        return isChecked
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure specs are ignored; the view always takes its resource-derived size.
        setMeasuredDimension(ctlWidth.toInt(), ctlHeight.toInt())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true keeps the later MOVE events of a gesture coming to this view.
        return true
    }

    override fun onDraw(canvas: Canvas?) {
        if (null == canvas) {
            super.onDraw(canvas)
            return
        }
        paint.reset()
        paint.isAntiAlias = true
        paint.color = if (isChecked) Color.GREEN else Color.LTGRAY
        val path = Path()
        // Left cap: a half circle sweeping 180 degrees from the bottom, round the left side, to
        // the top.
        path.arcTo(RectF(0f, 0f, ctlHeight, ctlHeight), 90f, 180f)
        path.lineTo(ctlWidth - ctlHeight, 0f)
        // The right cap is inset by offsetSize at top and bottom, so the track is slightly
        // narrower at the unchecked end.
        path.arcTo(RectF(ctlWidth - ctlHeight, 0f + offsetSize, ctlWidth, ctlHeight - offsetSize), 270f, 180f)
        path.lineTo(ctlHeight, ctlHeight)
        path.close()
        canvas.drawPath(path, paint)
        paint.color = if (isChecked) Color.RED else Color.GRAY
        // The thumb centre is distance + ctlHeight / 2, so at distance 0 it sits centred in the
        // left cap.
        canvas.drawCircle(distance + ctlHeight / 2f, ctlHeight / 2f, r, paint)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (null == event) {
            return super.dispatchTouchEvent(event)
        }
        //当前位置
        val currentX = event.x
        val currentY = event.y
        //位移
        val dx = currentX - touchX
        val dy = currentY - touchY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = currentX
                touchY = currentY
            }
            MotionEvent.ACTION_MOVE -> {
                var focusMove = dx
                // Dragging past the left end pins the thumb at 0 and marks it checked; zeroing
                // focusMove stops the += below from overshooting.
                if (distance + dx <= 0 && dx < 0) {
                    distance = 0f
                    isChecked = true
                    focusMove = 0f
                }
                // Dragging past the right end pins the thumb at full travel and marks it
                // unchecked.
                if (distance + dx >= ctlWidth - ctlHeight && dx > 0) {
                    distance = ctlWidth - ctlHeight
                    isChecked = false
                    focusMove = 0f
                }
                // The diameter shrinks linearly with position, using distance from before this
                // move: at 0 it is 0.8 * ctlHeight, and at full travel 0.8 * (ctlHeight - 2 *
                // offsetSize).
                radius = (ctlHeight - 2 * offsetSize * distance / (ctlWidth - ctlHeight)) * RADIUS_SCALE
                distance += focusMove
                invalidate()
                touchX = currentX
                touchY = currentY
            }
            MotionEvent.ACTION_UP -> {
                // Snaps to the nearer end: with 26dp travel, a thumb released at 10dp goes to 0
                // and becomes checked, while one at 13dp goes to the right end.
                if (abs(distance) < (ctlWidth - ctlHeight) / 2) {
                    distance = 0f
                    isChecked = true
                } else {
                    distance = ctlWidth - ctlHeight
                    isChecked = false
                }
                radius = if (isChecked) ctlHeight else ctlHeight - 2 * offsetSize
                radius *= RADIUS_SCALE
                invalidate()
                // Returning here skips super, so onTouchEvent never sees the UP event.
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
