/*
 * Tap handler for the empty state that ignores the tapped view and starts the binding's refresher
 * through autoRefresh.
 */
package com.valmevik.dym.ui.user.partner

import android.view.View

import com.valmevik.dym.databinding.ActivityPartnerInteractBinding

internal class PartnerInteractActivityEmptyTapRefresh(
    private val binding: ActivityPartnerInteractBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.refresher.autoRefresh()
    }
}
