// Stand-in for hi-dhl Binding (not served here): an Activity's ViewBinding delegate that inflates the
// binding class by its static inflate(LayoutInflater), sets it as the content view and drops it on ON_DESTROY.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.inflateBinding
import com.hi.dhl.binding.observeDestroy
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val activity: Activity
) : ReadOnlyProperty<Activity, T> {

    private var viewBinding: T? = null

    init {
        observeDestroy(activity as? LifecycleOwner) { viewBinding = null }
    }

    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        viewBinding ?: classes.inflateBinding(thisRef.layoutInflater).also {
            thisRef.setContentView(it.root)
            viewBinding = it
        }
}

/** `ActivityViewBinding<XBinding>(activity)`: the binding class taken from the type argument. */
inline fun <reified T : ViewBinding> ActivityViewBinding(activity: Activity) =
    ActivityViewBinding(T::class.java, activity)
