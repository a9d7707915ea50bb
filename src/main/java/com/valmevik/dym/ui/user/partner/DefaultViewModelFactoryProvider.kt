/*
 * Supplies the activity's default ViewModel factory through a no-argument function.
 */
package com.valmevik.dym.ui.user.partner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // The factory is read from the activity at each call, not cached.
    return activity.defaultViewModelProviderFactory
  }
}
