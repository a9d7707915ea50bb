/*
 * Returns a lambda that fetches the activity's viewModelStore on each call.
 */
package com.valmevik.dym.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("FunctionName")
fun ViewModelStoreProvider(activity: ComponentActivity): () -> ViewModelStore = {
    activity.viewModelStore
}
