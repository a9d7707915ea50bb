package com.valmevik.dym.ui.user

/**
 * Doing nothing is intended; it fills a required callback in a preview.
 */
private object PreviewPageContentNoOp3 : () -> Unit {
    override fun invoke() {}
}
