/*
 * Lets the user reorder habits by long-pressing a row and dragging it up or down. Each step of the
 * drag moves the item in the adapter's data and then tells the RecyclerView, and swiping stays
 * off.
 */
package com.valmevik.dym.ui.adapter.habitus

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 习惯排序的拖动回调：长按上下拖动条目，松手处即新位置（不支持滑动删除）
 */
class HabitusManagerOrderItemDragCallback(
    private val adapter: HabitusManagerOrderAdapter
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // A holder without a position, such as one being removed, cancels this step of the drag.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false
        }
        // The data moves first so that the notified move matches the list.
        adapter.itemMove(fromPosition, toPosition)
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
