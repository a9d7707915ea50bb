package com.valmevik.dym.ui.user

/**
 * One shared instance, so the callback argument stays identical across recompositions.
 */
private object PreviewPageContent1NoOp1 : () -> Unit {
    override fun invoke() {}
}
