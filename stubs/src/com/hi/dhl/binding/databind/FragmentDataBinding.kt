// Stand-in for hi-dhl Binding (not served here): a Fragment's DataBinding delegate. Before the fragment
// has a view it inflates the binding class by its static inflate(LayoutInflater), afterwards it binds the
// fragment's view; the fragment's view lifecycle owns the binding, which is unbound with that view.
package com.hi.dhl.binding.databind

import android.os.Handler
import android.os.Looper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.hi.dhl.binding.bindBinding
import com.hi.dhl.binding.inflateBinding
import com.hi.dhl.binding.observeDestroy
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentDataBinding<T : ViewDataBinding>(
    private val classes: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null
    private var observing = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        viewBinding?.let { return it }
        if (!observing) {
            observing = true
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                viewBinding?.lifecycleOwner = owner
                observeDestroy(owner) {
                    Handler(Looper.getMainLooper()).post {
                        viewBinding?.unbind()
                        viewBinding = null
                    }
                }
            }
        }
        val view = thisRef.view
        return (if (view == null) classes.inflateBinding(thisRef.layoutInflater) else classes.bindBinding(view))
            .also { viewBinding = it }
    }
}
