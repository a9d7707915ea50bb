/*
 * Base for ListView-style adapters that keep items in a mutable list and leave per-row binding to
 * subclasses. Mutators are synchronized on the adapter and call notifyDataSetChanged only when
 * isRefresh is true, so a caller batching changes passes true on the last one. getView gets a
 * ViewHolder, either the one stored in a recycled view's tag or a new one that inflates layoutId,
 * then calls bindValue with that position's item. The holder's setters return the holder so
 * bindings can be chained.
 */
package com.telvilia.framework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.telvilia.framework.utils.image.displayImage

abstract class BasicListAdapter<E : Any> : BaseAdapter {
    var layoutId: Int = -1
        protected set
    var context: Context
        protected set
    var dataSource: MutableList<E>
        protected set

    /*------------------ constructors -------------------*/
    @JvmOverloads
    constructor(context: Context, layoutId: Int, dataSource: MutableList<E>? = null) {
        // A non-null list is kept by reference, so later changes made through it show up in the
        // adapter.
        this.dataSource = if (dataSource != null) dataSource else ArrayList()
        this.layoutId = layoutId
        this.context = context
    }

    /* -------------------------- data source operation ---------------------*/
    /**
     * it is not recommend to modify the data source by reference, instead please apply the
     * [add], [remove]
     *
     * @param isRefresh true to notify the adapter that the data set has changed
     */
    @JvmOverloads
    @Synchronized
    fun add(e: E, isRefresh: Boolean = false) {
        dataSource.add(e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun add(e: E, index: Int, isRefresh: Boolean = false) {
        // index must be in 0..size, or add throws IndexOutOfBoundsException.
        dataSource.add(index, e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun add(elements: Collection<E>, isRefresh: Boolean = false) {
        dataSource.addAll(elements)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun add(vararg es: E, isRefresh: Boolean = false) {
        // The vararg array is copied into a list before being appended.
        dataSource.addAll(es.toMutableList())

        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun remove(e: E, isRefresh: Boolean = false) {
        // Removes only the first equal element; nothing happens if it is absent.
        dataSource.remove(e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun remove(index: Int, isRefresh: Boolean = false) {
        dataSource.removeAt(index)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun remove(elements: MutableList<E>, isRefresh: Boolean = false) {
        // Removes every occurrence of each element found in elements.
        dataSource.removeAll(elements)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    @JvmOverloads
    @Synchronized
    fun update(index: Int, e: E, isRefresh: Boolean = false) {
        // Throws if index is outside 0 until size.
        dataSource.set(index, e)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }


    /**
     * clear the data from the Adapter
     *
     * @param isRefresh true to inform adapter that there has been a change in data set
     */
    @JvmOverloads
    @Synchronized
    fun clear(isRefresh: Boolean = false) {
        dataSource.clear()
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * replace the content of the data source and refresh
     */
    @Synchronized
    fun resetDataSource(newDataSource: MutableList<E>?) {
        // Copying first matters: if the caller passes this adapter's own dataSource, clearing it
        // next would otherwise wipe the new items too. Null leaves the adapter empty.
        val items: List<E> = if (newDataSource == null) ArrayList<E>() else ArrayList<E>(newDataSource)
        dataSource.clear()
        dataSource.addAll(items)
        // Unlike the other mutators, this always notifies.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(i: Int): Any? {
        return dataSource.get(i)
    }

    /**
     * The position doubles as the id, so ids shift after inserts or removals.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * implement to bind the view components of an item
     */
    abstract fun bindValue(holder: ViewHolder, data: E, position: Int)

    override fun getView(position: Int, oldView: View?, parent: ViewGroup): View? {
        // oldView is non-null only when the list recycles a row, and then it must carry a
        // ViewHolder tag.
        val holder = ViewHolder.getInstance(context, position, oldView, parent, layoutId)
        bindValue(holder, dataSource.get(position), position)
        return holder.itemView
    }

    class ViewHolder(context: Context, position: Int, oldView: View?, parent: ViewGroup?, layoutId: Int) {
        val itemView: View?
        protected val position: Int
        var context: Context

        init {
            this.context = context
            this.position = position
            // Inflating with a null root drops the layout_ attributes on the layout's root view,
            // since there is no parent to build layout params from.
            this.itemView = if (oldView != null) oldView else LayoutInflater.from(context).inflate(layoutId, null, false)
            // The tag is how getInstance finds this holder again when the view is recycled.
            this.itemView?.setTag(this)
        }

        fun <T : View> findViewById(viewId: Int): T? {
            return itemView?.findViewById<T>(viewId)
        }

        fun setText(viewId: Int, text: CharSequence): ViewHolder {
            val textView = findViewById<TextView>(viewId)
            textView?.text = text
            return this
        }

        fun setText(viewId: Int, textId: Int): ViewHolder {
            // Resolves the string resource with the holder's context, then delegates to the
            // CharSequence overload.
            setText(viewId, context.getString(textId))
            return this
        }

        fun setImage(viewId: Int, image: Any): ViewHolder {
            val imageView = findViewById<ImageView>(viewId)
            // If the id is not found in the row, the image is silently skipped.
            if (imageView != null) imageView.displayImage(imageView.context, image)
            return this
        }

        companion object {
            @JvmStatic
            fun getInstance(context: Context, position: Int, oldView: View?, parent: ViewGroup?, layoutId: Int): ViewHolder {
                // A recycled view returns its tagged holder unchanged, so its position still holds
                // the row it was first created for. The cast throws if the tag holds anything
                // else.
                return if (oldView != null) oldView.tag as ViewHolder else ViewHolder(context, position, oldView, parent, layoutId)
            }
        }
    }
}
