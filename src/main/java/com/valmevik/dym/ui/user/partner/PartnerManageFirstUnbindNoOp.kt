/*
 * Holds an empty action, so invoking it has no effect.
 */
package com.valmevik.dym.ui.user.partner

internal val PartnerManageFirstUnbindNoOp: () -> Unit = {}
