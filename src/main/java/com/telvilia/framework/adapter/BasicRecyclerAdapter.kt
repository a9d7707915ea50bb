/*
 * Generic RecyclerView adapter base that owns the item list and declares view holder creation and
 * binding abstract for subclasses to supply. Mutators are synchronized on the adapter instance and
 * change the list before any notify call. Most notify only when isRefresh is true, but
 * resetDataSource and replaceItemSource always notify. getItemObject reads by index without taking
 * the lock.
 */
package com.telvilia.framework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 自定义RecyclerView.Adapter
 * 不允许请求数据、创建ViewHolder
 * 数据集操作添加锁，线程安全
 */
abstract class BasicRecyclerAdapter<E, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    val context: Context,
    dataSource: MutableList<E>? = null
) : RecyclerView.Adapter<VH>() {
    // 需要渲染的数据
    var dataSource: MutableList<E> = dataSource ?: mutableListOf()
        /**
         * Only subclasses can replace the list reference, but callers can still change the
         * returned list directly without any notify call.
         */
        protected set
    // 布局加载器
    protected val layoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * These are declared abstract again so each subclass must build and bind holders of its own
     * type VH.
     */
    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract override fun onBindViewHolder(holder: VH, position: Int)
    override fun getItemCount(): Int = dataSource.size

    /**
     * 查
     */
    fun getItemObject(position: Int): E = dataSource[position]

    /**
     * 增
     */
    @JvmOverloads
    @Synchronized
    fun add(item: E, isRefresh: Boolean = false) {
        dataSource.add(item)
        if (isRefresh) notifyItemInserted(dataSource.size - 1)
    }

    /**
     * 增
     */
    @JvmOverloads
    @Synchronized
    fun add(item: E, position: Int, isRefresh: Boolean = false) {
        dataSource.add(position, item)
        if (isRefresh) notifyItemInserted(position)
    }

    /**
     * 增
     */
    @JvmOverloads
    @Synchronized
    fun add(items: Collection<E>, isRefresh: Boolean = false) {
        // The start is the old size, which is 0 when the list is empty; for example, 4 items plus
        // 3 sends a range of (4, 3).
        val startPosition = if (dataSource.isEmpty()) 0 else dataSource.size
        dataSource.addAll(items)
        if (isRefresh) notifyItemRangeInserted(startPosition, items.size)
    }

    /**
     * 增
     */
    @JvmOverloads
    @Synchronized
    fun add(vararg items: E, isRefresh: Boolean = false) {
        val startPosition = if (dataSource.isEmpty()) 0 else dataSource.size
        dataSource.addAll(items)
        if (isRefresh) notifyItemRangeInserted(startPosition, items.size)
    }

    /**
     * 删
     */
    @JvmOverloads
    @Synchronized
    fun remove(item: E, isRefresh: Boolean = false) {
        // The index is captured before removal so the notice names the slot that the removed first
        // match used to occupy.
        val position = dataSource.indexOf(item)
        if (position != -1) {
            dataSource.remove(item)
            if (isRefresh) notifyItemRemoved(position)
        }
    }

    /**
     * 删
     */
    @JvmOverloads
    @Synchronized
    fun remove(position: Int, isRefresh: Boolean = false) {
        dataSource.removeAt(position)
        if (isRefresh) notifyItemRemoved(position)
    }

    /**
     * 删
     */
    @JvmOverloads
    @Synchronized
    fun remove(items: MutableList<E>, isRefresh: Boolean = false) {
        // A full refresh is sent because the removed items need not be next to each other.
        dataSource.removeAll(items)
        if (isRefresh) notifyDataSetChanged()
    }


    /**
     * 改
     */
    @JvmOverloads
    @Synchronized
    fun update(item: E, position: Int, isRefresh: Boolean = false) {
        dataSource[position] = item
        if (isRefresh) notifyItemChanged(position)
    }

    /**
     * 删
     */
    @JvmOverloads
    @Synchronized
    fun clear(isRefresh: Boolean = false) {
        dataSource.clear()
        if (isRefresh) notifyDataSetChanged()
    }

    /**
     * The incoming items are copied before clear, so passing dataSource itself keeps its items;
     * null resets to an empty list.
     */
    @Synchronized
    fun resetDataSource(newSources: Collection<E>?) {
        val items = ArrayList<E>(newSources ?: mutableListOf())
        dataSource.clear()
        dataSource.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * 改：刷新某个child的数据到UI
     */
    @Synchronized
    fun replaceItemSource(position: Int, newItemSource: E) {
        // Unlike update, this always notifies, and a position outside the list throws.
        dataSource[position] = newItemSource
        notifyItemChanged(position)
    }
}
