/*
 * Lets the user drag the content sideways and reports a long enough drag as a left or right
 * refresh. onInterceptTouchEvent watches moves over the children and takes over the gesture once
 * it is clearly horizontal. After that, onTouchEvent shifts every child by half the finger's
 * travel. On release it animates the children back and compares that halved offset with
 * refreshDistance. Both handlers share downX and isDragging, so the press point recorded at
 * intercept time is the point later offsets are measured from.
 */
package com.valmevik.dym.core.widget.refresher

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 横向拖动刷新容器：内容向右拖过阈值触发左侧刷新（上一页），向左拖过阈值触发右侧刷新（下一页）。
 * 拖动时内容跟随手指移动（阻尼一半），松手后回弹。
 */
class HorizontalRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnHorizontalRefresh {
        fun OnRightRefresh(view: HorizontalRefreshView?)
        fun OnLeftRefresh(view: HorizontalRefreshView?)
    }

    private var onHorizontalRefresh: OnHorizontalRefresh? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false

    /** 触发刷新所需的拖动距离（像素） */
    var refreshDistance: Float = 80f * resources.displayMetrics.density

    fun setOnHorizontalRefresh(listener: OnHorizontalRefresh?) {
        onHorizontalRefresh = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Only a clearly horizontal drag is taken from the children.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy) * 2) {
                    isDragging = true
                }
            }
        }
        // Returning true takes the rest of the gesture: the children receive ACTION_CANCEL, and
        // the following events go to onTouchEvent.
        return isDragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // A press that no child consumes arrives here directly, and returning true keeps
                // the rest of the gesture coming to this view.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                isDragging = true
                moveContent((event.x - downX) / 2)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Example: at a density of 2, refreshDistance is 160 px. A release 340 px right of
                // the press gives an offset of 170 and calls OnLeftRefresh, and the same distance
                // to the left calls OnRightRefresh.
                val offset = (event.x - downX) / 2
                resetContent()
                // A cancelled gesture springs back without calling the listener.
                if (isDragging && event.actionMasked == MotionEvent.ACTION_UP) {
                    when {
                        offset >= refreshDistance -> onHorizontalRefresh?.OnLeftRefresh(this)
                        offset <= -refreshDistance -> onHorizontalRefresh?.OnRightRefresh(this)
                    }
                }
                isDragging = false
            }
        }
        return true
    }

    private fun moveContent(offset: Float) {
        for (i in 0 until childCount) {
            getChildAt(i).translationX = offset
        }
    }

    private fun resetContent() {
        for (i in 0 until childCount) {
            // Each child animates back to its resting position over 200 ms, even when a refresh is
            // reported.
            getChildAt(i).animate().translationX(0f).setDuration(200L).start()
        }
    }
}
