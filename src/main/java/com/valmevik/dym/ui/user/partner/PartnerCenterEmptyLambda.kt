/*
 * Supplies a shared zero-argument callback that does nothing when invoked.
 */
package com.valmevik.dym.ui.user.partner

internal object PartnerCenterEmptyLambda : Function0<Unit> {
    override fun invoke() = Unit
}
