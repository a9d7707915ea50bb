/*
 * Supplies the activity's default ViewModel factory as a no-argument function, reading it afresh
 * on each call.
 */
package com.valmevik.dym.ui.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke() = activity.defaultViewModelProviderFactory

}
