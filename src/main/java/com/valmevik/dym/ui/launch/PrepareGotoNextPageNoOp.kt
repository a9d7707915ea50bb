/*
 * Postcard hook that leaves the postcard untouched, for callers that need no extras.
 */
package com.valmevik.dym.ui.launch

import com.alibaba.android.arouter.facade.Postcard

internal object PrepareGotoNextPageNoOp : (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) = Unit
}
