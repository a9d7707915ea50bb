// Stand-in for hi-dhl Binding (not served here): a RecyclerView.ViewHolder's DataBinding delegate that
// binds the holder's itemView by the binding class's static bind(View).
package com.hi.dhl.binding.databind

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.hi.dhl.binding.bindBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewHolderDataBinding<T : ViewDataBinding>(
    private val classes: Class<T>
) : ReadOnlyProperty<RecyclerView.ViewHolder, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T =
        viewBinding ?: classes.bindBinding(thisRef.itemView).also { viewBinding = it }
}
