/*
 * Builds a list screen from one layout id and a binding lambda. Each row is inflated from layoutId
 * and wrapped in a SimpleViewHolder, whose helpers look up child views by id and fill in text or
 * images, while the lambda does all per-row binding.
 */
package com.telvilia.framework.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.telvilia.framework.utils.image.displayImage

open class SimpleRecyclerAdapter<E>(
    context: Context,
    private val layoutId: Int,
    dataSource: MutableList<E>? = mutableListOf(),
    private val onBindValue: (SimpleViewHolder, Int, E) -> Unit
) : BasicRecyclerAdapter<E, SimpleRecyclerAdapter.SimpleViewHolder>(context, dataSource) {

    open class SimpleViewHolder(private val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun <C : View> findViewById(@IdRes id: Int): C = itemView.findViewById(id)

        fun setText(@IdRes id: Int, text: String) {
            itemView.findViewById<TextView>(id).text = text
        }

        fun setText(@IdRes id: Int, @StringRes textId: Int, vararg params: Any?) {
            val textView = itemView.findViewById<TextView>(id)
            // With no params the string is read without format arguments; otherwise they are
            // spread into getString as its format arguments.
            val text = params.takeIf { it.isNotEmpty() }?.let {
                context.getString(textId, *it)
            } ?: context.getString(textId)
            textView.text = text
        }

        fun setImage(@IdRes id: Int, uri: Any?, requestOptions: RequestOptions = RequestOptions()) {
            val imgView = itemView.findViewById<ImageView>(id)
            imgView.displayImage(imgView, uri, requestOptions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder =
        SimpleViewHolder(context, layoutInflater.inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // The callback receives position, but the item itself is read at bindingAdapterPosition.
        onBindValue.invoke(holder, position, dataSource[holder.bindingAdapterPosition])
    }
}
