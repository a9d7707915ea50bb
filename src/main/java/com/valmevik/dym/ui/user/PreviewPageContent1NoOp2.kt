package com.valmevik.dym.ui.user

/**
 * Stateless singleton; calling it any number of times has no effect.
 */
private object PreviewPageContent1NoOp2 : () -> Unit {
    override fun invoke() {}
}
