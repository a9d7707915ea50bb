package com.valmevik.dym.ui.user.partner

internal class GetProtectionCenterInfo_2_1_1_2(
    private val activity: PartnerCenterActivity
) : () -> Unit {
    /**
     * Each run asks the activity to fetch protection center info again.
     */
    override fun invoke() {
        activity.getProtectionCenterInfo()
    }
}
