/*
 * Tap handler for the failed state that, like the empty-state one, calls autoRefresh on the
 * binding's refresher.
 */
package com.valmevik.dym.ui.user.partner

import android.view.View

import com.valmevik.dym.databinding.ActivityPartnerInteractBinding

internal class PartnerInteractActivityFailedTapRefresh(
    private val binding: ActivityPartnerInteractBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.refresher.autoRefresh()
    }
}
