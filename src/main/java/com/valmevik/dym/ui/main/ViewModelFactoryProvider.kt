/*
 * Returns a lambda that reads the activity's default ViewModel factory on each call, instead of
 * capturing it once.
 */
package com.valmevik.dym.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("FunctionName")
fun ViewModelFactoryProvider(activity: ComponentActivity): () -> ViewModelProvider.Factory = {
    activity.defaultViewModelProviderFactory
}
