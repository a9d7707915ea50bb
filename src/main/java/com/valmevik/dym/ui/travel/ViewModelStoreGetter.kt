/*
 * Reads the activity's ViewModelStore again each time it is invoked.
 */
package com.valmevik.dym.ui.travel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
