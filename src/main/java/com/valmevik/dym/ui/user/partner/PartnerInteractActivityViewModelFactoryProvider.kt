/*
 * Supplies the activity's default ViewModelProvider.Factory on each call, in the shape a
 * factory-producer lambda needs.
 */
package com.valmevik.dym.ui.user.partner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PartnerInteractActivityViewModelFactoryProvider(
    val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
