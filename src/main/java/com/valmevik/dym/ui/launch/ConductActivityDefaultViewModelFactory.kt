/*
 * Supplies the activity's default ViewModel factory on demand, reading it from the activity each
 * time invoke runs.
 */
package com.valmevik.dym.ui.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ConductActivityDefaultViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
