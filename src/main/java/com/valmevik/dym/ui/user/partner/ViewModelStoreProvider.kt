/*
 * Supplies the activity's ViewModelStore through a no-argument function, reading it at each call.
 */
package com.valmevik.dym.ui.user.partner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
