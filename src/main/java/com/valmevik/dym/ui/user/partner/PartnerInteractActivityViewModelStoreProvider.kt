/*
 * Returns the activity's ViewModelStore, so view models are kept in that activity's store.
 */
package com.valmevik.dym.ui.user.partner

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PartnerInteractActivityViewModelStoreProvider(
    val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
