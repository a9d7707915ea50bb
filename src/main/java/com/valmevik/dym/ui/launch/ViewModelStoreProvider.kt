/*
 * Reads the activity's ViewModelStore at call time rather than at construction.
 */
package com.valmevik.dym.ui.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
