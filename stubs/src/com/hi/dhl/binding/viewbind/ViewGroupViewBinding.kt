// Stand-in for hi-dhl Binding (not served here): a custom ViewGroup's ViewBinding delegate that inflates
// the binding class by its static inflate(LayoutInflater) and adds the binding's root to the ViewGroup.
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.inflateBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewGroupViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val inflater: LayoutInflater
) : ReadOnlyProperty<ViewGroup, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T =
        viewBinding ?: classes.inflateBinding(inflater).also {
            thisRef.addView(it.root)
            viewBinding = it
        }
}
