/*
 * Zero-argument callback that opens the activity's add-confidante dialog through
 * showAddConfidanteDialog.
 */
package com.valmevik.dym.ui.user.partner

internal class AddConfidanteDialogAction(
    private val activity: PartnerCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.showAddConfidanteDialog()
    }
}
