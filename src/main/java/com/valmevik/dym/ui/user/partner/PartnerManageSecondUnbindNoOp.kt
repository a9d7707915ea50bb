package com.valmevik.dym.ui.user.partner

/**
 * This is also a no-op, kept apart from PartnerManageFirstUnbindNoOp.
 */
internal val PartnerManageSecondUnbindNoOp: () -> Unit = {}
