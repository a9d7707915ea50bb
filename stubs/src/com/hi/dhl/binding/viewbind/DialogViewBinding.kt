// Stand-in for hi-dhl Binding (not served here): a Dialog's ViewBinding delegate that inflates the
// binding class by its static inflate(LayoutInflater) and sets it as the dialog's content view.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.inflateBinding
import com.hi.dhl.binding.observeDestroy
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    lifecycle: Lifecycle? = null
) : ReadOnlyProperty<Dialog, T> {

    private var viewBinding: T? = null

    init {
        lifecycle?.let { lc -> observeDestroy(object : LifecycleOwner { override val lifecycle = lc }) { viewBinding = null } }
    }

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T =
        viewBinding ?: classes.inflateBinding(thisRef.layoutInflater).also {
            thisRef.setContentView(it.root)
            viewBinding = it
        }
}
