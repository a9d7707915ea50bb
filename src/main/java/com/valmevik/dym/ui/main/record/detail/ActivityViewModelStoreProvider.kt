/*
 * Returns the host activity's ViewModelStore on every call, so the view models it holds are shared
 * across the activity. requireActivity throws if the fragment is not attached.
 */
package com.valmevik.dym.ui.main.record.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
