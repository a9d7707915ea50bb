/*
 * Collection helpers that split a list into fixed-size pages, replace a list's or queue's contents
 * in place, and link an ObservableArrayList to a RecyclerView adapter. Once linked, each change
 * event of the list goes to the matching notify call.
 */
package com.valmevik.dym.utils.base

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 分页数据清单
 * @receiver List<T>
 * @param countOfPerPage Int
 * @return List<List<T>>
 */
inline fun <reified T> List<T>.toPagination(countOfPerPage: Int): List<List<T>> {
    val pagination = mutableListOf<MutableList<T>>()

    // An index that is a multiple of countOfPerPage opens a new page; any other index goes onto
    // page index / countOfPerPage. Example: five items at 2 per page give [[a,b],[c,d],[e]]. An
    // empty list gives no pages. countOfPerPage must be positive, because 0 throws on the first
    // modulo.
    forEachIndexed { index, t ->
        if (index % countOfPerPage == 0) {
            pagination.add(mutableListOf(t))
        } else {
            pagination[index / countOfPerPage].add(t)
        }
    }

    return pagination
}

/**
 * 使用集合元素交换集合自身数据
 * @receiver MutableList<T>
 * @param elements Collection<T>
 */
fun <T> MutableList<T>.swap(elements: Collection<T>) {
    // Clear runs first, so passing the receiver itself as elements leaves it empty.
    clear()
    addAll(elements)
}

/**
 * 使用可变参数元素交换集合自身数据
 * @receiver MutableList<T>
 * @param elements Array<out T>
 */
fun <T> MutableList<T>.swap(elements: Array<out T>) {
    clear()
    addAll(elements)
}

/**
 * Clear and addAll are separate steps, so other threads can see the queue empty or half filled in
 * between.
 */
fun <T> ConcurrentLinkedQueue<T>.swap(elements: Collection<T>) {
    clear()
    addAll(elements)
}

/**
 * 注意：该方法很关键
 * 作用是：让observableList的代理方法, 告诉adapter该更新了
 * 作用相当于自动调用 notify...
 */
fun <T> ObservableArrayList<T>.communicateWithAdapter(adapter: RecyclerView.Adapter<*>) {

    // Each call adds another callback, so linking the same list twice makes every change notify
    // the adapter twice.
    addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<*>>() {
        override fun onChanged(sender: ObservableList<*>) {
            // 相当于 notifyDataSetChanged
            adapter.notifyDataSetChanged()
        }

        override fun onItemRangeChanged(
            sender: ObservableList<*>,
            positionStart: Int,
            itemCount: Int
        ) {
            // 相当于 notifyItemRangeChanged
            adapter.notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(
            sender: ObservableList<*>,
            positionStart: Int,
            itemCount: Int
        ) {
            // 相当于 notifyItemRangeInserted
            adapter.notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(
            sender: ObservableList<*>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            // 相当于 notifyItemMoved
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(
            sender: ObservableList<*>,
            positionStart: Int,
            itemCount: Int
        ) {
            // 相当于 notifyItemRangeRemoved
            adapter.notifyItemRangeRemoved(positionStart, itemCount)
        }
    })
}
