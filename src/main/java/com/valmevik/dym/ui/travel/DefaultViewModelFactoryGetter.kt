/*
 * Reads the activity's default ViewModel factory again each time it is invoked.
 */
package com.valmevik.dym.ui.travel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
