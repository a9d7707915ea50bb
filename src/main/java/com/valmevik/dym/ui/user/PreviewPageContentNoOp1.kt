package com.valmevik.dym.ui.user

/**
 * As an object it is one shared instance, so passing it never changes between recompositions.
 */
private object PreviewPageContentNoOp1 : () -> Unit {
    override fun invoke() {}
}
