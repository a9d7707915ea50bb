// Stand-in for hi-dhl Binding (not served here): an Activity's DataBinding delegate that sets the layout
// as content view through DataBindingUtil, makes the activity the binding's lifecycle owner and unbinds
// it on ON_DESTROY.
package com.hi.dhl.binding.databind

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.hi.dhl.binding.observeDestroy
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityDataBinding<T : ViewDataBinding>(
    private val activity: Activity,
    @LayoutRes private val resId: Int
) : ReadOnlyProperty<Activity, T> {

    private var viewBinding: T? = null

    init {
        observeDestroy(activity as? LifecycleOwner) {
            viewBinding?.unbind()
            viewBinding = null
        }
    }

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        viewBinding ?: DataBindingUtil.setContentView<T>(thisRef, resId).also {
            it.lifecycleOwner = thisRef as? LifecycleOwner
            viewBinding = it
        }
}
