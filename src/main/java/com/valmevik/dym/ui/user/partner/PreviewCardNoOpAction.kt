/*
 * Does nothing when invoked, filling a () -> Unit slot with no effect.
 */
package com.valmevik.dym.ui.user.partner

private object PreviewCardNoOpAction : () -> Unit {
    override fun invoke() {}
}
