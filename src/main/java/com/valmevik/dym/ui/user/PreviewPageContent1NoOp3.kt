package com.valmevik.dym.ui.user

/**
 * Empty callback shared by every use as a single object instance.
 */
private object PreviewPageContent1NoOp3 : () -> Unit {
    override fun invoke() {}
}
