// Stand-in for hi-dhl Binding (not served here): a Fragment's ViewBinding delegate. Before the fragment
// has a view (in onCreateView) it inflates the binding class by its static inflate(LayoutInflater);
// afterwards it binds the fragment's view; it is dropped when the fragment's view is destroyed.
package com.hi.dhl.binding.viewbind

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.bindBinding
import com.hi.dhl.binding.inflateBinding
import com.hi.dhl.binding.observeDestroy
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {

    private var viewBinding: T? = null
    private var observing = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        viewBinding?.let { return it }
        if (!observing) {
            observing = true
            // each view the fragment gets: drop the binding when that view is destroyed
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
                observeDestroy(owner) { Handler(Looper.getMainLooper()).post { viewBinding = null } }
            }
        }
        val view = thisRef.view
        return (if (view == null) classes.inflateBinding(thisRef.layoutInflater) else classes.bindBinding(view))
            .also { viewBinding = it }
    }
}
