/*
 * Hands out the activity's ViewModelStore when invoked, looking it up on the activity at each call
 * instead of keeping a copy.
 */
package com.valmevik.dym.ui.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ConductActivityViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
