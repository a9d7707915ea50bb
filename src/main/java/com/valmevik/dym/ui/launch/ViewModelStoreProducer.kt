/*
 * Supplies the activity's ViewModelStore as a no-argument function, reading it on each call.
 */
package com.valmevik.dym.ui.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke() = activity.viewModelStore

}
