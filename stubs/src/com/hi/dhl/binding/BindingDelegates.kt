// Stand-in for hi-dhl Binding (com.hi.dhl:binding, not served here): the top-level delegates
// `viewbind()` and `databind(layoutId)` for activities, written from the app's calls.
package com.hi.dhl.binding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.databind.ActivityDataBinding
import com.hi.dhl.binding.viewbind.ActivityViewBinding

inline fun <reified T : ViewBinding> Activity.viewbind() = ActivityViewBinding(T::class.java, this)

fun <T : ViewDataBinding> Activity.databind(@LayoutRes resId: Int) = ActivityDataBinding<T>(this, resId)

/** The binding class's static `inflate(LayoutInflater)`, as the generated classes have it. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Class<T>.inflateBinding(inflater: LayoutInflater): T =
    getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T

/** The binding class's static `bind(View)`. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Class<T>.bindBinding(view: View): T =
    getMethod("bind", View::class.java).invoke(null, view) as T

/** Runs [onDestroy] once when [owner] reaches ON_DESTROY. */
internal fun observeDestroy(owner: LifecycleOwner?, onDestroy: () -> Unit) {
    owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                onDestroy()
            }
        }
    })
}
