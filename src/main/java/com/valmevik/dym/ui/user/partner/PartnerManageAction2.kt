package com.valmevik.dym.ui.user.partner

/**
 * This is also a no-op, kept apart from PartnerManageAction1.
 */
internal val PartnerManageAction2: () -> Unit = {}
