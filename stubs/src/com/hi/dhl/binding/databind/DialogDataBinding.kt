// Stand-in for hi-dhl Binding (not served here): a Dialog's DataBinding delegate that inflates the layout
// through DataBindingUtil and sets it as the dialog's content view.
package com.hi.dhl.binding.databind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogDataBinding<T : ViewDataBinding>(
    private val classes: Class<T>,
    private val inflater: LayoutInflater,
    @LayoutRes private val resId: Int
) : ReadOnlyProperty<Dialog, T> {

    private var viewBinding: T? = null

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T =
        viewBinding ?: DataBindingUtil.inflate<T>(inflater, resId, null, false).also {
            thisRef.setContentView(it.root)
            viewBinding = it
        }
}
