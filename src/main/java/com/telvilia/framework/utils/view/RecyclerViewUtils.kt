/*
 * RecyclerView extensions that set layout managers, turn off change animations and add spacing
 * decorations. Each divider size is converted from dip to px once, when the decoration is added,
 * rounding half up. The private decorations then work out offsets from adapter positions at layout
 * time.
 */
package com.telvilia.framework.utils.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Always lays out in normal order (reverseLayout is false).
 */
fun RecyclerView.applyLinearLayoutManager(orientation: Int = RecyclerView.VERTICAL) {
    layoutManager = LinearLayoutManager(context, orientation, false)
}

/**
 * spanCount sets the number of columns in a vertical grid, or rows in a horizontal one.
 */
fun RecyclerView.applyGridLayoutManager(spanCount: Int, orientation: Int = RecyclerView.VERTICAL) {
    layoutManager = GridLayoutManager(context, spanCount, orientation, false)
}

/**
 * 禁止局部刷新（notifyItemChanged）时的闪烁动画
 */
fun RecyclerView.setNotSupportsChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/**
 * 列表项之间的分割线（不含最后一项之后）
 * @param orientation 列表方向
 * @param dividerHeight 分割线粗细，单位 dip
 * @param dividerColor 分割线颜色，0 为透明（只留间距）
 */
fun RecyclerView.addLinearItemDivider(
    orientation: Int = RecyclerView.VERTICAL,
    dividerHeight: Number = 1,
    @ColorInt dividerColor: Int = Color.TRANSPARENT
) {
    // For example, 1 dip at density 2.75 gives 2.75 + 0.5 = 3.25, which becomes 3 px.
    val size = (dividerHeight.toFloat() * resources.displayMetrics.density + 0.5f).toInt()
    addItemDecoration(LinearItemDivider(orientation, size, dividerColor))
}

/**
 * 竖直列表项之间的间距，单位 dip
 */
fun RecyclerView.addVerticalItemDivider(space: Number) =
    addLinearItemDivider(RecyclerView.VERTICAL, space, Color.TRANSPARENT)

/**
 * 网格项之间的间距（行与列之间，不含外边），单位 dip
 */
fun RecyclerView.addGridItemDivider(space: Number) {
    val size = (space.toFloat() * resources.displayMetrics.density + 0.5f).toInt()
    addItemDecoration(GridItemDivider(size))
}

/**
 * Reserves size px after each item except the last, and fills that gap with the colour.
 */
private class LinearItemDivider(
    private val orientation: Int,
    private val size: Int,
    @ColorInt color: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Colour 0 (transparent) makes onDraw skip drawing.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, and the last item get no
        // offset.
        if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) return
        // The gap goes below items in a vertical list and to the right in a horizontal one.
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    /**
     * Draws beneath the items, into the space that getItemOffsets reserved.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == Color.TRANSPARENT) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                // The strip starts at the child's bottom edge and spans its width, covering
                // exactly the reserved gap.
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + size, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, child.top.toFloat(), left + size, child.bottom.toFloat(), paint)
            }
        }
    }
}

/**
 * Spaces grid cells by space px between rows and columns, with none at the outer edges.
 */
private class GridItemDivider(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Any other layout manager counts as one span, so each item is its own column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // This column number is correct only when every item takes one span.
        val column = position % spanCount
        // each item gives up the same share of the gaps, so all columns stay equally wide
        outRect.left = column * space / spanCount
        // Example with space 30 and 3 columns: column 0 gets left 0, right 20; column 1 gets 10,
        // 10; column 2 gets 20, 0. Each column gives up 20 px, and each gap sums to 30.
        outRect.right = space - (column + 1) * space / spanCount
        // Every row but the first gets the gap above it.
        if (position >= spanCount) outRect.top = space
    }
}
