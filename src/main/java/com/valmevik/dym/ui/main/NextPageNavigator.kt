/*
 * Postcard hook that does nothing, so the postcard passes through unchanged.
 */
package com.valmevik.dym.ui.main

import com.alibaba.android.arouter.facade.Postcard

val NextPageNavigator: (postcard: Postcard) -> Unit
    get() = { _ -> }
