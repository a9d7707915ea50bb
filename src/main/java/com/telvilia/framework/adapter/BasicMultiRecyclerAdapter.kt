/*
 * Base RecyclerView adapter that owns a mutable item list and offers synchronized add, remove,
 * update, clear and reset operations on it, while subclasses create and bind the view holders.
 * Each mutator changes the list first. Only when isRefresh is true does it then send the matching
 * notify call, so the item count already matches when RecyclerView reacts. resetDataSource always
 * notifies. getItemViewType sends non-negative positions to fetchItemViewType, which subclasses
 * override to return more than one view type.
 */
package com.telvilia.framework.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 处理多种ItemViewType的RecyclerView.Adapter
 * 不允许请求数据、创建ViewHolder
 * 所有的数据集操作都应是线程安全的
 * @params context: Context 托管的Activity
 * @params dataSource: MutableList<E> 需要托管的数据集
 */
abstract class BasicMultiRecyclerAdapter<E : Any>(
    val context: Context,
    dataSource: MutableList<E>? = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /*--------------------------Field--------------------------*/
    // 需要渲染的数据
    var dataSource: MutableList<E> = dataSource ?: mutableListOf()
        /**
         * Only subclasses can swap the list reference, but outside callers still get the live list
         * and can change it without any notify call.
         */
        protected set
    // 布局加载器
    protected val layoutInflater by lazy { LayoutInflater.from(context) }
    /*--------------------------Override Method--------------------------*/
    override fun getItemViewType(position: Int): Int {
        // A negative position falls back to the base implementation instead of reaching subclass
        // code.
        return when {
            // 异常处理
            position < 0 -> super.getItemViewType(position)
            else -> fetchItemViewType(position)
        }
    }

    /**
     * 如果带有多种ItemViewType,需要重写此方法
     */
    open fun fetchItemViewType(position: Int): Int {
        // The base implementation returns 0, so every row shares one view type unless a subclass
        // overrides this.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }
    /*--------------------------Public Method--------------------------*/
    /**
     * 增:默认追加,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun addOne(item: E, isRefresh: Boolean = false) {
        dataSource.add(item)
        // After an append the new item sits at size - 1; for example, 3 items become 4 and the
        // notice names position 3.
        if (isRefresh) notifyItemInserted(dataSource.size - 1)
    }

    /**
     * 增:默认追加,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun add(item: E, isRefresh: Boolean = false) {
        dataSource.add(item)
        if (isRefresh) notifyItemInserted(dataSource.size - 1)
    }

    /**
     * 增:指定位置插入,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun add(item: E, position: Int, isRefresh: Boolean = false) {
        // The position must be in 0..size, or add throws before any notify is sent.
        dataSource.add(position, item)
        if (isRefresh) notifyItemInserted(position)
    }

    /**
     * 增:追加,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun add(items: Collection<E>, isRefresh: Boolean = false) {
        // Both branches give the old size, which is 0 for an empty list; for example, 5 items plus
        // 2 sends a range of (5, 2).
        val startPosition = if (dataSource.isEmpty()) 0 else dataSource.size
        dataSource.addAll(items)
        if (isRefresh) notifyItemRangeInserted(startPosition, items.size)
    }

    /**
     * 增:追加,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun add(vararg items: E, isRefresh: Boolean = false) {
        val startPosition = if (dataSource.isEmpty()) 0 else dataSource.size
        dataSource.addAll(items)
        if (isRefresh) notifyItemRangeInserted(startPosition, items.size)
    }

    /**
     * 增:追加,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun addAll(items: Collection<E>, isRefresh: Boolean = false) {
        val startPosition = if (dataSource.isEmpty()) 0 else dataSource.size
        dataSource.addAll(items)
        if (isRefresh) notifyItemRangeInserted(startPosition, items.size)
    }

    /**
     * 删:移除,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun remove(position: Int, isRefresh: Boolean = false) {
        // removeAt throws for an out-of-range position, so no notify follows.
        dataSource.removeAt(position)
        if (isRefresh) notifyItemRemoved(position)
    }

    /**
     * 删:移除,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun remove(item: E, isRefresh: Boolean = false) {
        // The index is taken before removal; remove(item) drops the first equal element, which is
        // the one indexOf found.
        val position = dataSource.indexOf(item)
        if (position != -1) {
            dataSource.remove(item)
            if (isRefresh) notifyItemRemoved(position)
        }
    }

    /**
     * 删:移除,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun remove(items: MutableList<E>, isRefresh: Boolean = false) {
        // The removed items may come from scattered positions, so one full refresh is sent instead
        // of a range notice.
        dataSource.removeAll(items)
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * 改:替换指定位置的数据,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun update(item: E, position: Int, isRefresh: Boolean = false) {
        // Set replaces an existing slot only, and an index outside the list throws.
        dataSource[position] = item
        if (isRefresh) notifyItemChanged(position)
    }

    /**
     * 删:清空数据,线程安全
     */
    @JvmOverloads
    @Synchronized
    fun clear(isRefresh: Boolean = false) {
        dataSource.clear()
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * 改:修改数据源,线程安全
     */
    @Synchronized
    open fun resetDataSource(newSource: MutableList<E>?) {
        // The list is copied first, so passing this adapter's own dataSource is not emptied by
        // clear before addAll; null leaves an empty list.
        val items = ArrayList<E>(newSource ?: mutableListOf())
        dataSource.clear()
        dataSource.addAll(items)
        notifyDataSetChanged()
    }
}
