/*
 * Lays out its children evenly on a circle inside a square and lets the user spin them by
 * dragging. onMeasure makes the view a square of the smaller spec size, stores that side in radius
 * and sizes every child to a fixed 55 dp square. onLayout then places the children around the
 * centre, starting at startAngle. dispatchTouchEvent turns drag movement into changes of
 * startAngle and requests a new layout. On release it may post AutoFlingRunnable, which keeps
 * adding to startAngle on a 30 ms timer while the speed decays; startAngle, isFling and
 * flingRunnable are shared between the touch handling and that runnable.
 */
package com.valmevik.dym.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.view.children

import com.telvilia.framework.utils.view.DensityUtils
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * 圆形菜单布局
 */
class CircleMenuLayout : ViewGroup {

    /**
     * Side length of the square view, set in onMeasure; the layout and touch maths both use radius
     * / 2 as the centre.
     */
    private var radius = 0

    /**
     * Angle in degrees of the first child, measured clockwise on screen from the right of the
     * centre, because screen y grows downward.
     */
    private var startAngle = 0f
    private var isFling = false
    /**
     * Speed in degrees per second that a release must exceed to start a fling.
     */
    private var flingableValue = 300
    private var lastX = 0f
    private var lastY = 0f
    private var downTime = 0L
    /**
     * Total angle turned since the last ACTION_DOWN, used both for the fling speed and to block
     * clicks.
     */
    private var tmpAngle = 0f

    /** 自动滚动的Runnable  */
    private var flingRunnable: AutoFlingRunnable? = null

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    /**
     * Each child centre sits on a circle of radius radius / 2 - halfWidth, so the child stays
     * inside the square. For example, radius 400 with a 110 px child gives an orbit of 145, so at
     * angle 0 left = 200 + 145 - 55 = 290 and top = 200 - 55 = 145.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val childCount = childCount
        if (childCount > 0) {
            val width = DensityUtils.convertDip2px(context, 55f)
            // With 4 children each one gets 90°.
            val perAngle = 360f / childCount
            for (view in children) {
                val halfWidth = width / 2
                val top = radius / 2 + sin(Math.toRadians(startAngle.toDouble())) * (radius / 2 - halfWidth) - halfWidth
                val left = radius / 2 + cos(Math.toRadians(startAngle.toDouble())) * (radius / 2 - halfWidth) - halfWidth
                view.layout(left.toInt(), top.toInt(), (left + width).toInt(), (top + width).toInt())
                // After the loop startAngle has grown by childCount * perAngle = 360°, which
                // leaves every position the same on the next pass because sin and cos repeat every
                // 360°.
                startAngle += perAngle
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val minSize = min(widthSize, heightSize)

        radius = minSize
        setMeasuredDimension(radius, radius)

        val childCount = childCount
        if (childCount > 0) {
            for (view in children) {
                val width = DensityUtils.convertDip2px(context, 55f).toInt()
                view.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                        DensityUtils.convertDip2px(context, 55f).toInt(),
                        MeasureSpec.EXACTLY
                    )
                )
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                downTime = System.currentTimeMillis()
                tmpAngle = 0f

                // 如果当前已经在快速滚动   
                if (isFling) {
                    // A touch during a fling stops it, and returning true keeps this down from
                    // reaching the children, so the tap that stops the spin is not a click.
                    removeCallbacks(flingRunnable)
                    isFling = false
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val start = getAngle(lastX, lastY)
                val end = getAngle(x, y)

                // 如果是一、四象限，则直接end-start，角度值都是正值
                if (getQuadrant(x, y) == 1 || getQuadrant(x, y) == 4) {
                    // getAngle only returns -90..90°, so on the left half a clockwise move lowers
                    // it and the difference is negated. For example, with radius 400, moving from
                    // (300,200) to (300,300) goes from 0° to 45° in quadrant 4 and adds 45°.
                    startAngle += end - start
                    tmpAngle += end - start
                } else {
                    // 二、三象限，色角度值是付值
                    startAngle += start - end
                    tmpAngle += start - end
                }
                // 重新布局   
                requestLayout()
                // Each move is measured against the previous event, so the angle builds up step by
                // step.
                lastX = x
                lastY = y
            }

            // For example, 90° turned in 200 ms gives 450°/s, which is above 300, so a fling
            // starts.
            MotionEvent.ACTION_UP -> {
                // 计算，每秒移动的角度  
                val anglePerSecond = tmpAngle * 1000 / (System.currentTimeMillis() - downTime)
                // 如果达到该值认为是快速移动  
                if (abs(anglePerSecond) > flingableValue && !isFling) {
                    // post一个任务，去自动滚动  
                    flingRunnable = AutoFlingRunnable(anglePerSecond)
                    post(flingRunnable)
                    return true
                }

                // 如果当前旋转角度超过3.0f屏蔽点击   
                if (abs(tmpAngle) > 3) {
                    // Returning without calling super means the children never get this ACTION_UP.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获得当前的角度
     */
    private fun getAngle(xTouch: Float, yTouch: Float): Float {
        // Only the sine of the touch direction is used, so mirrored points left and right of the
        // centre give the same value; getQuadrant tells them apart.
        val x: Double = xTouch - (radius / 2.0)
        val y: Double = yTouch - (radius / 2.0)
        // 因为只需要计算正负个数，所以只要任意坐标x,y与中心坐标相比就相当于中心点为原点直角坐标系  
        return (asin(y / hypot(x, y)) * 180 / Math.PI).toFloat()
    }

    /**
     * 根据当前位置计算象限
     */
    private fun getQuadrant(x: Float, y: Float): Int {
        // 把坐标原点移动到中心点 
        val tmpX = (x - radius / 2).toInt()
        val tmpY = (y - radius / 2).toInt()
        // tmpY >= 0 means at or below the centre on screen, which this code numbers as quadrant 4
        // or 3.
        return if (tmpX >= 0) {
            // 如果在第一或者第四象限 
            if (tmpY >= 0) 4 else 1
        } else {
            // 如果在第二或者第三象限
            if (tmpY >= 0) 3 else 2
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Claiming every event makes this layout the target of the gesture even over empty space,
        // so later MOVE and UP events keep reaching dispatchTouchEvent.
        return true
    }

    /**
     * Each run turns by a thirtieth of the speed, divides the speed by 1.0666 and reposts itself
     * 30 ms later, until the speed drops under 20°/s. Starting at 450°/s the first step is 15°,
     * and it stops after about 49 runs, roughly 1.5 s.
     */
    private inner class AutoFlingRunnable(private var angelPerSecond: Float) : Runnable {
        override fun run() {
            // 如果小于20,则停止   
            if (abs(angelPerSecond) < 20) {
                isFling = false
                return
            }
            // isFling only becomes true on the first run, and it marks a fling in progress for
            // ACTION_DOWN to cancel.
            isFling = true
            // 不断改变mStartAngle，让其滚动，/30为了避免滚动太快   
            startAngle += (angelPerSecond / 30)
            // 逐渐减小这个值   
            angelPerSecond /= 1.0666f
            postDelayed(this, 30)
            // 重新布局   
            requestLayout()
        }
    }
}
